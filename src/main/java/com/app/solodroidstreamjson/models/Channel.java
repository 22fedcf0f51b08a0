/*
 * One channel of the data; id keys its favorite row, and url is played and shared.
 */
package com.app.solodroidstreamjson.models;

import java.io.Serializable;

/**
 * Serializable, since it travels to ActivityChannelDetail in the "EXTRA_OBJC" extra.
 */
public class Channel implements Serializable {

    public String id;
    public String name;
    public String category;
    public String url;
    public String description;

}
