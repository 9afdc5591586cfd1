package com.dalrerel.social.im;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dalrerel.social.im.domain.ImUser;

import java.util.Map;

/**
 * The current IM login and its contacts. init gives it the app's context; the login name and token
 * (the IM password) are kept in the ImModel, so they survive a restart. users holds the contacts
 * that ImContactManager.loadUsers read for the current login; it is dropped when the login
 * changes or ends.
 */
public class ImUserCache {

    /** The stored IM account (an ImModel); null until init. */
    public ImModel model;
    /** Contacts by IM username; null until loaded for the current login. */
    public Map<String, ImUser> users;

    public void init(Context context) {
        model = new ImModel(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        users = null;
    }

    /** The IM user name of the current login, or null when none is logged in. */
    public String getLoginName() {
        return model == null ? null : model.getUserName();
    }

    public void setLoginName(String loginName) {
        if (loginName == null ? getLoginName() != null : !loginName.equals(getLoginName())) {
            users = null;
        }
        model.setUserName(loginName);
    }

    public void setToken(String token) {
        model.setPassword(token);
    }

    /**
     * Leaves the IM service on a background thread and forgets the login and its contacts;
     * callback (may be null) then hears of it on that thread.
     */
    public void logout(final EMCallBack callback) {
        users = null;
        if (model != null) {
            model.setUserName(null);
            model.setPassword(null);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().logout();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, "im-logout").start();
    }
}
