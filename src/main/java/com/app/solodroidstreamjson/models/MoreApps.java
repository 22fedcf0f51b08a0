/*
 * A name and link pair read from the bundled data.
 */
package com.app.solodroidstreamjson.models;

public class MoreApps {

    public String name;
    public String url;

}
