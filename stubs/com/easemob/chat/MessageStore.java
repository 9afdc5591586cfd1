// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the device's message history of one
// account, in its own SQLite file (easemob_<user>.db), so conversations survive a restart and stay
// apart per user. Table msg: id, conv (the other user or group), time, unread, acked, json (the
// message's JSON form).
package com.easemob.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonParser;

import java.util.Hashtable;

final class MessageStore extends SQLiteOpenHelper {

    MessageStore(Context context, String user) {
        super(context, "easemob_" + user.replaceAll("[^A-Za-z0-9_.-]", "_") + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msg (id TEXT PRIMARY KEY, conv TEXT NOT NULL, time INTEGER NOT NULL,"
                + " unread INTEGER NOT NULL, acked INTEGER NOT NULL, json TEXT NOT NULL)");
        db.execSQL("CREATE INDEX msg_conv ON msg (conv, time)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void save(String conversation, EMMessage message, boolean unread) {
        ContentValues values = new ContentValues();
        values.put("id", message.msgId);
        values.put("conv", conversation);
        values.put("time", message.msgTime);
        values.put("unread", unread ? 1 : 0);
        values.put("acked", message.isAcked ? 1 : 0);
        values.put("json", message.toJson().toString());
        getWritableDatabase().insertWithOnConflict("msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void setRead(String conversation) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        getWritableDatabase().update("msg", values, "conv = ?", new String[]{conversation});
    }

    void setAcked(String msgId) {
        ContentValues values = new ContentValues();
        values.put("acked", 1);
        getWritableDatabase().update("msg", values, "id = ?", new String[]{msgId});
    }

    void deleteMessage(String msgId) {
        getWritableDatabase().delete("msg", "id = ?", new String[]{msgId});
    }

    void deleteConversation(String conversation) {
        getWritableDatabase().delete("msg", "conv = ?", new String[]{conversation});
    }

    /** All conversations with their messages in time order. */
    Hashtable<String, EMConversation> loadAll() {
        Hashtable<String, EMConversation> conversations = new Hashtable<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT conv, unread, acked, json FROM msg ORDER BY time, rowid", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                EMConversation conversation = conversations.get(name);
                if (conversation == null) {
                    conversation = new EMConversation(name, EMGroupManager.getInstance().getGroup(name) != null);
                    conversations.put(name, conversation);
                }
                EMMessage message = EMMessage.fromJson(JsonParser.parseString(cursor.getString(3)).getAsJsonObject());
                message.isAcked = cursor.getInt(2) != 0;
                conversation.addMessage(message, cursor.getInt(1) != 0);
            }
        } finally {
            cursor.close();
        }
        return conversations;
    }
}
