package com.dalrerel.social.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrerel.social.im.ImContactManager;

/**
 * The IM screens' own database, one file per IM login ("im_<login>.db"): the table "uers" of IM
 * contacts (username, nick) and the table "new_friends_msgs" of contact applications and notices
 * (from, reason, time).
 */
public final class ImDbHelper {
    static final String USERS = "uers";
    static final String MESSAGES = "new_friends_msgs";

    public final SQLiteOpenHelper openHelper;

    public ImDbHelper(Context context) {
        String login = ImContactManager.getCurrentLoginName();
        openHelper = new OpenHelper(context, "im_" + (login == null ? "" : login) + ".db");
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + USERS + " (username TEXT PRIMARY KEY, nick TEXT)");
            db.execSQL("CREATE TABLE " + MESSAGES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "username TEXT, reason TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
