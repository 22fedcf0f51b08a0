/*
 * A SQLiteOpenHelper for the database file "app.db" at version 1; onCreate builds the table the
 * first time the file is opened. Every getDb call makes a new helper with its own DAO, and get
 * returns that DAO.
 */
package com.app.solodroidstreamjson.databases.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favorites database.
 */
public class AppDatabase extends SQLiteOpenHelper {

    /**
     * Created while the helper is being constructed, passing the helper itself to the DAO.
     */
    private final DAO dao = new DAO(this);

    private AppDatabase(Context context) {
        super(context, "app.db", null, 1);
    }

    public static AppDatabase getDb(Context context) {
        // The application context keeps the helper from holding on to an activity.
        return new AppDatabase(context.getApplicationContext());
    }

    public DAO get() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so one channel can be stored only once; saved_date orders
        // getAllFavorite.
        db.execSQL("CREATE TABLE favorite (id TEXT PRIMARY KEY, name TEXT, category TEXT, url TEXT, description TEXT, saved_date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
