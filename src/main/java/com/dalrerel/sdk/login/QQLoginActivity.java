/*
 * Runs the QQ login. The constructor takes the shared Tencent client from the BongSdk singleton
 * and creates the LoginHandler and TokenListener that point back to this activity. onCreate starts
 * login only when there is no valid session. TokenListener then stores the token and requests user
 * info, and UserInfoListener hands that reply to LoginHandler, which sets RESULT_OK and finishes.
 * Errors and cancels finish the activity without setting a result.
 */
package com.dalrerel.sdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalrerel.sdk.helper.DialogUtil;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.b.a_2;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginActivity extends Activity {
    static final String TAG = QQLoginActivity.class.getSimpleName();
    Tencent tencent;
    BongSdk sdk = BongSdk.getInstance();
    UserInfo userInfo;
    Handler handler;
    IUiListener loginListener;

    public QQLoginActivity() {
        tencent = sdk.tencent;
        handler = new LoginHandler(this);
        loginListener = new TokenListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", loginListener);
            a_2.b("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
            // Only log whether a token exists, never the token itself.
            a_2.c("SDKQQAgentPref", "token:" + (TextUtils.isEmpty(tencent.getAccessToken()) ? "empty" : "set"));
            a_2.c("SDKQQAgentPref", "ex:" + tencent.getExpiresIn());
            a_2.c("SDKQQAgentPref", "oid:" + tencent.getOpenId());
        } else {
            // An already valid session ends the activity at once with no result set, so the caller
            // sees Activity's default RESULT_CANCELED.
            finish();
            return;
        }
    }

    /**
     * Base callback that drops null or empty JSON replies and passes the rest to handleJson, which
     * does nothing here and is overridden by TokenListener; a reply that is not a JSONObject fails
     * the cast.
     */
    class JsonUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            this.handleJson(jsonResponse);
        }

        protected void handleJson(JSONObject doComplete) {
        }

        @Override
        public void onError(UiError e) {
            DialogUtil.dismissDialog();
            finish();
        }

        @Override
        public void onCancel() {
            DialogUtil.dismissDialog();
            finish();
        }
    }
}
