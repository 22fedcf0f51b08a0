/*
 * Reads and writes the favorite table. Every read goes through query, which maps each cursor row
 * to a Channel. Writes build ContentValues. Each method opens the database from the helper and
 * closes it in a try-with-resources block.
 */
package com.app.solodroidstreamjson.databases.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.solodroidstreamjson.models.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites table. Each call closes its connection, as AppDatabase.getDb hands out a new
 * helper every time.
 */
public class DAO {

    private final AppDatabase database;

    DAO(AppDatabase database) {
        this.database = database;
    }

    /**
     * Newest favorite first.
     */
    public List<Channel> getAllFavorite() {
        // An empty argument array, because the statement has no placeholders.
        return query("SELECT * FROM favorite ORDER BY saved_date DESC", new String[]{});
    }

    public Channel getFavorite(String id) {
        List<Channel> channels = query("SELECT * FROM favorite WHERE id = ?", new String[]{id});
        // id is the primary key, so there is at most one row; null means the channel is not a
        // favorite, which is what callers test.
        return channels.isEmpty() ? null : channels.get(0);
    }

    public void insertFavorite(Channel channel) {
        ContentValues values = new ContentValues();
        values.put("id", channel.id);
        values.put("name", channel.name);
        values.put("category", channel.category);
        values.put("url", channel.url);
        values.put("description", channel.description);
        // Milliseconds since the epoch, used only for ordering; query does not copy it back into
        // Channel.
        values.put("saved_date", System.currentTimeMillis());
        try (SQLiteDatabase db = database.getWritableDatabase()) {
            // A second insert with the same id breaks the primary key. SQLiteDatabase.insert
            // returns -1 and does not throw, so the first saved row and its date stay.
            db.insert("favorite", null, values);
        }
    }

    public void deleteFavorite(Channel channel) {
        try (SQLiteDatabase db = database.getWritableDatabase()) {
            // Only the id is used; deleting an id that is not stored changes nothing.
            db.delete("favorite", "id = ?", new String[]{channel.id});
        }
    }

    private List<Channel> query(String sql, String[] args) {
        List<Channel> channels = new ArrayList<>();
        // Resources close in reverse order, so the cursor closes before the database.
        try (SQLiteDatabase db = database.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Channel channel = new Channel();
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent
                // from the result.
                channel.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                channel.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                channel.category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                channel.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                channel.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                channels.add(channel);
            }
        }
        return channels;
    }

}
