/*
 * Reads and deletes rows of the messages table through the SQLiteOpenHelper of an ImDbHelper built
 * once in the constructor. ImDbHelper picks its database file from the IM login current at that
 * moment, so one DAO keeps using that login's file.
 */
package com.dalrerel.social.im.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrerel.social.im.domain.FriendMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact applications and notices of the current IM login (table new_friends_msgs).
 */
public final class ImApplyDao {
    private final ImDbHelper helper;

    public ImApplyDao(Context context) {
        helper = new ImDbHelper(context);
    }

    /** All applications, newest first. */
    public List<FriendMessage> getMessageList() {
        List<FriendMessage> messages = new ArrayList<FriendMessage>();
        SQLiteDatabase db = helper.openHelper.getReadableDatabase();
        // The selected columns follow the order username, reason, time, which the indices 0 to 2
        // below rely on.
        Cursor cursor = db.rawQuery("select username, reason, time from " + ImDbHelper.MESSAGES + " order by time desc", null);
        try {
            while (cursor.moveToNext()) {
                FriendMessage message = new FriendMessage();
                message.from = cursor.getString(0);
                message.reason = cursor.getString(1);
                message.time = cursor.getLong(2);
                messages.add(message);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return messages;
    }

    /** Removes the applications from one user. */
    public void delete(String from) {
        // Deletes every row with that username; when none match nothing changes.
        helper.openHelper.getWritableDatabase().delete(ImDbHelper.MESSAGES, "username = ?", new String[]{from});
    }
}
