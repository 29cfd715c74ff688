/*
 * Keeps the logged-in user in the user_info table as a single row. A write replaces the whole
 * table, a read takes the first row, and deletion matches on the token. MyApplication.getUserInfo
 * and setUserInfo both go through these methods.
 */
package com.bridatix.txy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridatix.txy.entity.user.UserInfo;

/**
 * Keeps the logged-in user (one row) so the login survives restarts.
 */
public class UserInfoManager {

    /**
     * Replaces whatever user was stored with this one.
     */
    public static void insertOrReplaceUserInfo(Context context, UserInfo userInfo) {
        SQLiteDatabase db = DbHelper.get(context);
        ContentValues values = new ContentValues();
        values.put("id", userInfo.getId());
        values.put("nick_name", userInfo.getNickName());
        values.put("portrait", userInfo.getPortrait());
        values.put("token", userInfo.getToken());
        values.put("user_type", userInfo.getUserType());
        // The delete and the insert run in one transaction and commit together; an exception
        // before setTransactionSuccessful rolls back the delete and keeps the old user.
        db.beginTransaction();
        try {
            db.delete(DbHelper.TABLE_USER, null, null);
            db.insert(DbHelper.TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the stored user, or null when none is stored
     */
    public static UserInfo queryUserInfo(Context context) {
        // The limit "1" reads a single row; writes made through insertOrReplaceUserInfo leave at
        // most one.
        try (Cursor c = DbHelper.get(context).query(DbHelper.TABLE_USER,
                new String[]{"id", "nick_name", "portrait", "token", "user_type"}, null, null, null, null, null, "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            UserInfo info = new UserInfo();
            // id is nullable, so a NULL column maps to null rather than a number.
            info.setId(c.isNull(0) ? null : c.getInt(0));
            info.setNickName(c.getString(1));
            info.setPortrait(c.getString(2));
            info.setToken(c.getString(3));
            info.setUserType(c.getString(4));
            return info;
        }
    }

    /**
     * Removes the stored login of this user (matched by its token).
     */
    public static void deleteUserInfo(Context context, UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // A null token is matched with IS NULL, because "token = ?" never matches a stored NULL.
        if (userInfo.getToken() == null) {
            DbHelper.get(context).delete(DbHelper.TABLE_USER, "token IS NULL", null);
        } else {
            DbHelper.get(context).delete(DbHelper.TABLE_USER, "token = ?", new String[]{userInfo.getToken()});
        }
    }
}
