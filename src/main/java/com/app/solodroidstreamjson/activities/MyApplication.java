/*
 * Runs once per process start, before any activity. It reads the bundled asset as UTF-8 text and
 * parses it as a JSON object. It then writes each top-level member's JSON to SharedPref under that
 * member's name, and the screens read these lists back through SharedPref's typed getters.
 */
package com.app.solodroidstreamjson.activities;

import android.app.Application;

import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's start: stores each list of the bundled data file in SharedPref, under the file's own
 * section names, before any screen reads them.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPref sharedPref = new SharedPref(this);
        try (InputStream stream = getAssets().open("data.json")) {
            // The root must be a JSON object; getAsJsonObject throws for an array or primitive
            // root.
            JsonObject data = JsonParser.parseString(IOUtils.toString(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : data.keySet()) {
                // Each start overwrites the stored value for every key in the file; keys no longer
                // in the file keep their old stored value.
                sharedPref.saveList(key, data.get(key));
            }
        } catch (IOException e) {
            // An unreadable asset stops the app at launch instead of leaving every screen without
            // data.
            throw new IllegalStateException("The bundled data file cannot be read", e);
        }
    }

}
