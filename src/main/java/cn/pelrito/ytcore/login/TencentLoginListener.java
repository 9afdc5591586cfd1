/*
 * Turns the QQ sign-in outcome into a FAILED or SUCCESS message for ResultHandler. A usable result
 * needs a JSON object with both access_token and openid. They are handed to activity.tencent and
 * then copied into the activity's fields.
 */
package cn.pelrito.ytcore.login;

import android.util.Log;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The QQ sign-in result: keeps the session in AuthActivity.tencent and ends the sign-in.
 */
final class TencentLoginListener implements com.tencent.tauth.b_2 {
    final AuthActivity activity;

    TencentLoginListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        // A response that is not a JSONObject gives empty strings and so fails. optString also
        // gives "" for a missing key, so both values are never null.
        JSONObject json = response instanceof JSONObject ? (JSONObject) response : null;
        String token = json == null ? "" : json.optString("access_token");
        String openId = json == null ? "" : json.optString("openid");
        if (token.length() == 0 || openId.length() == 0) {
            activity.resultHandler.sendEmptyMessage(ResultHandler.FAILED);
            return;
        }
        // This runs only when json is non-null. expires_in is passed on unchecked and may be "".
        activity.tencent.a(token, json.optString("expires_in"));
        activity.tencent.a(openId);
        // The fields are set before SUCCESS is posted, because ResultHandler reads them when it
        // handles the message.
        activity.accessToken = token;
        activity.openId = openId;
        activity.resultHandler.sendEmptyMessage(ResultHandler.SUCCESS);
    }

    @Override
    public void onError(UiError error) {
        // An error and a cancel both count as a failed sign-in.
        Log.w("AuthActivity", "QQ login failed: " + error);
        activity.resultHandler.sendEmptyMessage(ResultHandler.FAILED);
    }

    @Override
    public void onCancel() {
        activity.resultHandler.sendEmptyMessage(ResultHandler.FAILED);
    }
}
