/*
 * Receives the user-info reply that UserInfoListener posts, saves the QQ nickname into the SDK's
 * MemData when present, then closes the login activity with RESULT_OK.
 */
package com.dalrerel.sdk.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.dalrerel.sdk.MemData;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginHandler extends Handler {

    final QQLoginActivity activity;

    LoginHandler(QQLoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message 0 carries the raw JSONObject from UserInfoListener; this handler is built in the
        // activity constructor, so it runs on that thread's looper rather than the callback's
        // thread.
        if (msg.what == 0) {
            JSONObject response = (JSONObject) msg.obj;
            String nickName = null;
            if (response.has("nickname")) {
                try {
                    nickName = response.getString("nickname");
                    MemData memData = activity.sdk.memData;
                    memData.qqNickName = nickName;
                    activity.sdk.saveMemData(memData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the nickname is absent or unreadable, so such a login still reports
            // success.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (msg.what == 1) {
            Object obj = msg.obj;
        }
    }

}
