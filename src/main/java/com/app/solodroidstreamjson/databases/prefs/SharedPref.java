/*
 * Wraps the "setting" preferences file. saveList stores the data lists as raw JSON strings, and
 * the typed getters parse them back through the one generic getList. Settings are single int or
 * boolean keys with defaults. Every write uses apply. Instances opened on the same file name share
 * one underlying store, so a value written through one instance is seen by the others.
 */
package com.app.solodroidstreamjson.databases.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.solodroidstreamjson.models.Ads;
import com.app.solodroidstreamjson.models.Apps;
import com.app.solodroidstreamjson.models.Category;
import com.app.solodroidstreamjson.models.Channel;
import com.app.solodroidstreamjson.models.MoreApps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The data's lists, stored as JSON by the app's start, and the user's settings.
 */
public class SharedPref {

    private final SharedPreferences sharedPreferences;
    private final Gson gson = new Gson();

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void saveList(String key, JsonElement list) {
        // toString gives the element's compact JSON text; any JSON element is accepted, not only
        // arrays.
        sharedPreferences.edit().putString(key, list.toString()).apply();
    }

    /**
     * Returns null when the key was never saved, not an empty list, so callers must check for
     * null. For Channel, getParameterized builds List<Channel>; stored JSON that is not an array
     * of that shape makes fromJson throw.
     */
    private <T> List<T> getList(String key, Class<T> type) {
        String json = sharedPreferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public List<Apps> getAppsList() {
        return getList("apps", Apps.class);
    }

    public List<Ads> getAdList() {
        return getList("ads", Ads.class);
    }

    public List<Category> getCategoryList() {
        return getList("categories", Category.class);
    }

    /**
     * Reads the "channels" key.
     */
    public List<Channel> getPostList() {
        return getList("channels", Channel.class);
    }

    public List<MoreApps> getMoreAppsList() {
        return getList("more_apps", MoreApps.class);
    }

    /**
     * 0 is list, 1 is a two-column grid and 2 is a three-column grid.
     */
    public Integer getChannelColumnPosition() {
        return sharedPreferences.getInt("channel_column_position", 0);
    }

    public void setChannelColumnPosition(int position) {
        sharedPreferences.edit().putInt("channel_column_position", position).apply();
    }

    /**
     * Uses the same encoding as the channel setting, with default 0; AdapterCategory treats any
     * value other than 0 as grid.
     */
    public Integer getCategoryColumnPosition() {
        return sharedPreferences.getInt("category_column_position", 0);
    }

    public void setCategoryColumnPosition(int position) {
        sharedPreferences.edit().putInt("category_column_position", position).apply();
    }

    public boolean getIsDarkTheme() {
        // false, the default, means the light theme.
        return sharedPreferences.getBoolean("theme", false);
    }

    public void setIsDarkTheme(boolean isDarkTheme) {
        sharedPreferences.edit().putBoolean("theme", isDarkTheme).apply();
    }

    public boolean getIsLandscapeMode() {
        // false by default; ActivityChannelDetail reads it once, in onCreate.
        return sharedPreferences.getBoolean("landscape", false);
    }

    public void setIsLandscape(boolean isLandscape) {
        sharedPreferences.edit().putBoolean("landscape", isLandscape).apply();
    }

    public void savePostId(String id) {
        // Stored under "post_id".
        sharedPreferences.edit().putString("post_id", id).apply();
    }

    public int getInAppReviewToken() {
        // 0 until updateInAppReviewToken has been called.
        return sharedPreferences.getInt("in_app_review_token", 0);
    }

    public void updateInAppReviewToken(int token) {
        sharedPreferences.edit().putInt("in_app_review_token", token).apply();
    }

}
