/*
 * Turns the Sina Weibo authorisation outcome into a FAILED or SUCCESS message for ResultHandler.
 * On success it first copies the token, uid and name into the activity, where ResultHandler reads
 * them.
 */
package cn.pelrito.ytcore.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * The Sina Weibo authorisation result (bundle keys access_token, uid, userName) ends the sign-in.
 */
final class SinaAuthListener implements com.sina.weibo.sdk.a.c {
    final AuthActivity activity;

    SinaAuthListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        // A null bundle or a missing or empty token counts as a failure, so values is known to be
        // non-null below.
        String token = values == null ? null : values.getString("access_token");
        if (TextUtils.isEmpty(token)) {
            activity.resultHandler.sendEmptyMessage(ResultHandler.FAILED);
            return;
        }
        activity.accessToken = token;
        // uid and userName are not checked. A result with a token but no uid still counts as
        // success, with openId null.
        activity.openId = values.getString("uid");
        activity.userName = values.getString("userName");
        activity.resultHandler.sendEmptyMessage(ResultHandler.SUCCESS);
    }

    @Override
    public void onWeiboException(Exception e) {
        // An exception and a cancel both end the same way as a missing token.
        Log.w("AuthActivity", "Weibo login failed: " + e);
        activity.resultHandler.sendEmptyMessage(ResultHandler.FAILED);
    }

    @Override
    public void onCancel() {
        activity.resultHandler.sendEmptyMessage(ResultHandler.FAILED);
    }
}
