/*
 * One category from the bundled data, identified only by its name.
 */
package com.app.solodroidstreamjson.models;

public class Category {

    public String name;

}
