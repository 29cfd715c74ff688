/*
 * Saves, finds and updates push messages in the push_data table, tagging each row with the id of
 * the user logged in at insert time. Every query filters by the current user's id from
 * MyApplication.getUserInfo, so with nobody logged in the lookups return an empty list or null.
 * toValues and fromCursor convert between PushData and rows, and fromCursor reads columns by their
 * position in COLUMNS. match builds the null-aware conditions used to find a stored copy of an
 * incoming message.
 */
package com.bridatix.txy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.entity.push.PushData;
import com.bridatix.txy.entity.user.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores the push messages shown to each user.
 */
public class PushDataManager {
    /**
     * fromCursor reads by index, so this order must match the positions it uses, from _id at 0 to
     * show_time at 10.
     */
    private static final String[] COLUMNS = {"_id", "user_id", "type", "jump_type", "jump_sign", "jump_param",
            "title", "content", "msg_img", "read_state", "show_time"};

    /**
     * Stores the message for the current user and sets its _id.
     */
    public static void insertPushData(Context context, PushData pushData) {
        // With nobody logged in the id is null, and the row is stored with a NULL user_id that no
        // query here returns.
        pushData.setUserId(currentUserId());
        ContentValues values = toValues(pushData);
        // user_id is put here because toValues leaves it out, so updatePushData never changes who
        // owns a row.
        values.put("user_id", pushData.getUserId());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value becomes
        // the message's _id.
        pushData.set_id(DbHelper.get(context).insert(DbHelper.TABLE_PUSH, null, values));
    }

    /**
     * The current user's messages, newest first.
     */
    public static List<PushData> queryUserAllPushData(Context context) {
        List<PushData> list = new ArrayList<>();
        Integer userId = currentUserId();
        if (userId == null) {
            return list;
        }
        // Sorting on the autoincrement _id in descending order lists the most recently inserted
        // message first.
        try (Cursor c = DbHelper.get(context).query(DbHelper.TABLE_PUSH, COLUMNS, "user_id = ?",
                new String[]{String.valueOf(userId)}, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    /**
     * Finds the current user's stored copy of a push (same type, jump and texts), the newest if
     * it arrived more than once; null when not stored.
     */
    public static PushData queryUserPushData(Context context, PushData pushData) {
        Integer userId = currentUserId();
        if (userId == null) {
            return null;
        }
        // type and jump_type are always compared with "="; the text fields go through match so
        // that a null field matches a stored NULL.
        StringBuilder where = new StringBuilder("user_id = ? AND type = ? AND jump_type = ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(userId));
        args.add(String.valueOf(pushData.getType()));
        args.add(String.valueOf(pushData.getJumpType()));
        match(where, args, "jump_sign", pushData.getJumpSign());
        match(where, args, "jump_param", pushData.getJumpParam());
        match(where, args, "title", pushData.getTitle());
        match(where, args, "content", pushData.getContent());
        match(where, args, "msg_img", pushData.getMsgImg());
        // The limit "1" together with "_id DESC" picks the newest matching row.
        try (Cursor c = DbHelper.get(context).query(DbHelper.TABLE_PUSH, COLUMNS, where.toString(),
                args.toArray(new String[0]), null, null, "_id DESC", "1")) {
            return c.moveToFirst() ? fromCursor(c) : null;
        }
    }

    /**
     * The current user's message with this _id, or null.
     */
    public static PushData queryUserPushDataById(Context context, long id) {
        Integer userId = currentUserId();
        if (userId == null) {
            return null;
        }
        // The user id is required too, so an _id that belongs to another user gives null.
        try (Cursor c = DbHelper.get(context).query(DbHelper.TABLE_PUSH, COLUMNS, "_id = ? AND user_id = ?",
                new String[]{String.valueOf(id), String.valueOf(userId)}, null, null, null)) {
            return c.moveToFirst() ? fromCursor(c) : null;
        }
    }

    /**
     * Saves the message's fields (e.g. its read state) under its _id.
     */
    public static void updatePushData(Context context, PushData pushData) {
        // The where clause uses only _id, and user_id is not among the values, so the row keeps
        // its owner.
        DbHelper.get(context).update(DbHelper.TABLE_PUSH, toValues(pushData), "_id = ?",
                new String[]{String.valueOf(pushData.get_id())});
    }

    private static Integer currentUserId() {
        UserInfo userInfo = MyApplication.getUserInfo();
        return userInfo == null ? null : userInfo.getId();
    }

    private static void match(StringBuilder where, List<String> args, String column, String value) {
        // In SQL "= NULL" is never true, so a null value becomes IS NULL and adds no argument,
        // which keeps args in step with the ? marks.
        if (value == null) {
            where.append(" AND ").append(column).append(" IS NULL");
        } else {
            where.append(" AND ").append(column).append(" = ?");
            args.add(value);
        }
    }

    private static ContentValues toValues(PushData p) {
        ContentValues values = new ContentValues();
        values.put("type", p.getType());
        values.put("jump_type", p.getJumpType());
        values.put("jump_sign", p.getJumpSign());
        values.put("jump_param", p.getJumpParam());
        values.put("title", p.getTitle());
        values.put("content", p.getContent());
        values.put("msg_img", p.getMsgImg());
        values.put("read_state", p.getReadState());
        // The date is stored as epoch milliseconds from getTime; a null date stays NULL.
        values.put("show_time", p.getShowTime() == null ? null : p.getShowTime().getTime());
        return values;
    }

    private static PushData fromCursor(Cursor c) {
        PushData p = new PushData();
        p.set_id(c.getLong(0));
        // isNull keeps a stored NULL as null, since getInt and getLong cannot return null.
        p.setUserId(c.isNull(1) ? null : c.getInt(1));
        p.setType(c.getInt(2));
        p.setJumpType(c.getInt(3));
        p.setJumpSign(c.getString(4));
        p.setJumpParam(c.getString(5));
        p.setTitle(c.getString(6));
        p.setContent(c.getString(7));
        p.setMsgImg(c.getString(8));
        p.setReadState(c.getInt(9));
        p.setShowTime(c.isNull(10) ? null : new Date(c.getLong(10)));
        return p;
    }
}
