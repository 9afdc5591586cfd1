package com.dalrerel.social.im;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM account kept on the phone: the IM user name and its password (token), in the
 * SharedPreferences file "im_account", so that the IM login survives a restart.
 */
public class ImModel {
    private static final String PREFS = "im_account";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";

    public final Context context;

    public ImModel(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The IM user name, or null when none is stored. */
    public String getUserName() {
        return prefs().getString(KEY_USERNAME, null);
    }

    public void setUserName(String userName) {
        prefs().edit().putString(KEY_USERNAME, userName).apply();
    }

    /** The IM password, or null when none is stored. */
    public String getPassword() {
        return prefs().getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, password).apply();
    }
}
