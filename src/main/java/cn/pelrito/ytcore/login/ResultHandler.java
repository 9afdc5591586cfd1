/*
 * Ends a sign-in on the activity's handler thread. The SinaAuthListener, TencentLoginListener and
 * ReconnectNoListener classes post SUCCESS or FAILED here once the outcome is known and the result
 * fields are filled.
 */
package cn.pelrito.ytcore.login;

import android.os.Handler;
import android.os.Message;

import cn.pelrito.ytcore.util.DialogUtil;

/**
 * Ends the sign-in: tells AuthActivity.loginCallback the result and closes the screen.
 */
final class ResultHandler extends Handler {
    static final int SUCCESS = 5;
    static final int FAILED = 6;

    final AuthActivity activity;

    ResultHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog goes away in both branches before the screen finishes.
        DialogUtil.dismissLoadingDialog();
        LoginCallback callback = AuthActivity.loginCallback;
        // Any code other than SUCCESS counts as a failure.
        if (msg.what == SUCCESS) {
            // loginState is set before the callback runs, so the callback already sees the new
            // value.
            AuthActivity.loginState = 1;
            if (callback != null) {
                callback.onLoginSuccess(activity, activity.accessToken, activity.openId, activity.userName);
            }
        } else {
            AuthActivity.loginState = 0;
            if (callback != null) {
                callback.onLoginFailed(activity);
            }
        }
        // The screen closes even when no callback is set.
        activity.finish();
    }
}
