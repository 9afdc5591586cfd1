/*
 * Holds the IM contacts of the current login. loadUsers reads the users table into the shared
 * static ImUserCache and gives each user an index header, and saveContact writes a row and drops
 * the cached map so the next loadUsers rereads it. Any first use of a static member runs class
 * initialisation, which builds the singleton. Its constructor calls cache.init with BongSdk's
 * context, so BongSdk must be usable by then. Login name, token and logout calls only forward to
 * the cache.
 */
package com.dalrerel.social.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.util.HanziToPinyin;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.im.db.ImDbHelper;
import com.dalrerel.social.im.domain.ImUser;

import java.util.HashMap;
import java.util.Map;

public final class ImContactManager {

    public static String currentUsername = "";

    public static ImUserCache cache = new ImUserCache();

    /**
     * Declared after cache, so cache already exists when this constructor calls cache.init during
     * class initialisation.
     */
    private static ImContactManager instance = new ImContactManager();

    /**
     * 用户名列
     */
    public final String usernameColumn;

    private ImContactManager() {
        usernameColumn = "username";
        cache.init(BongSdk.getInstance().context);
    }

    public static ImContactManager getInstance() {
        return instance;
    }

    /**
     * Reads the users table once per login and caches the result, giving each user an index header letter.
     */
    public static Map<String, ImUser> loadUsers() {
        ImUserCache cache = ImContactManager.cache;
        // The table is read only when a login name is set and no map is cached. Without a login
        // name, whatever cache.users holds is returned, possibly null, which is why addEntryRows
        // checks for null.
        if (cache.getLoginName() != null && cache.users == null) {
            ImModel model = (ImModel) cache.model;
            SQLiteDatabase database = new ImDbHelper(model.context).openHelper.getReadableDatabase();
            Map<String, ImUser> users = new HashMap<>();
            // If the database is not open, the empty map is cached and returned until saveContact
            // clears it.
            if (database.isOpen()) {
                Cursor cursor = database.rawQuery("select * from uers", null);
                while (cursor.moveToNext()) {
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String nickName = cursor.getString(cursor.getColumnIndex("nick"));
                    ImUser user = new ImUser();
                    user.setUsername(username);
                    user.setNick(nickName);
                    String displayName;
                    if (!TextUtils.isEmpty(user.getNick())) {
                        displayName = user.getNick();
                    } else {
                        displayName = user.getUsername();
                    }
                    // The two entry-row usernames get an empty header; every other user gets an
                    // upper-case letter or "#".
                    if (!username.equals("item_new_friends") && !username.equals("item_groups")) {
                        if (!Character.isDigit(displayName.charAt(0))) {
                            // Takes the pinyin token of the display name's first character and
                            // upper-cases its first letter. A display name starting with a digit
                            // such as "7" skips this and gets "#".
                            user.header = ((HanziToPinyin.Token) HanziToPinyin.getInstance().get(displayName.substring(0, 1)).get(0)).target
                                    .substring(0, 1).toUpperCase();
                            char first = user.header.toLowerCase().charAt(0);
                            // Anything outside a–z after lower-casing, such as a symbol, is
                            // grouped under "#".
                            if (first < 'a' || first > 'z') {
                                user.header = "#";
                            }
                        } else {
                            user.header = "#";
                        }
                    } else {
                        user.header = "";
                    }
                    // A username appearing twice keeps only the later row in the map.
                    users.put(username, user);
                }
                cursor.close();
            }
            cache.users = users;
        }
        return cache.users;
    }

    /** Keeps an IM contact (the entry rows of the contact list too) in the current login's users table. */
    public static void saveContact(String username, String nick) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("nick", nick);
        // With CONFLICT_REPLACE, a row that clashes on a unique or primary key is replaced instead
        // of making the insert fail.
        new ImDbHelper(cache.model.context).openHelper.getWritableDatabase()
                .insertWithOnConflict("uers", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Dropping the map makes the next loadUsers reread the table, including this row.
        cache.users = null;
    }

    public static String getCurrentLoginName() {
        return cache.getLoginName();
    }

    public static void setCurrentLoginName(String loginName) {
        cache.setLoginName(loginName);
    }

    public static void setCurrentToken(String token) {
        cache.setToken(token);
    }

    /**
     * 退出登录
     */
    public void logout(final EMCallBack callback) {
        cache.logout(callback);
    }
}
