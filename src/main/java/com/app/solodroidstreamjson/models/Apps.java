/*
 * App-wide switches from the bundled data; fields match its keys, e.g. enable_exit_dialog.
 */
package com.app.solodroidstreamjson.models;

public class Apps {

    public boolean enable_app_protection;
    public String base64_license_key;
    public boolean enable_exit_dialog;
    public String privacy_policy_url;

}
