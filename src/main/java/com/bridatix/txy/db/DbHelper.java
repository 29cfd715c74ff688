/*
 * Opens the app's SQLite database "txy.db" at version 1 and creates its two tables the first time
 * it is opened. The package-private get method gives the manager classes the writable database of
 * one shared helper.
 */
package com.bridatix.txy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: the logged-in user and the received push messages.
 */
class DbHelper extends SQLiteOpenHelper {
    static final String TABLE_USER = "user_info";
    static final String TABLE_PUSH = "push_data";

    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, "txy.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; the application context
     * is kept, so the singleton holds no activity.
     */
    static synchronized SQLiteDatabase get(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER, nick_name TEXT, portrait TEXT, token TEXT, user_type TEXT)");
        // _id autoincrements and is the id the push manager reads back; show_time holds epoch
        // milliseconds.
        db.execSQL("CREATE TABLE " + TABLE_PUSH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, type INTEGER,"
                + " jump_type INTEGER, jump_sign TEXT, jump_param TEXT, title TEXT, content TEXT, msg_img TEXT,"
                + " read_state INTEGER, show_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
