/*
 * Runs a QQ sign-in as an activity that sets no layout. onCreate goes straight to startLogin,
 * which passes loginListener to tencent.login unless tencent.a() already returns true, in which
 * case the activity finishes at once. The tencent object comes from the shared BongSdk in the
 * constructor, so it exists before onCreate runs. requestUserInfo and saveAuthInfo are not called
 * within this class; saveAuthInfo copies a token, its expiry and an openid into both tencent and
 * the SDK's MemData.
 */
package com.dalrerel.bong.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalrerel.bong.MemData;
import com.dalrerel.bong.dialog.DialogHelper2;
import com.dalrerel.bong.sdk.BongSdk;

import org.json.JSONObject;

public class QQLoginActivity extends Activity{
    static final String TAG = QQLoginActivity.class.getSimpleName();
    BongSdk sdk = BongSdk.getInstance();
    private com.tencent.tauth.c_2 tencent;
    private com.tencent.connect.a_2 qqApi;
    Handler handler = new LoginHandler(this);
    com.tencent.tauth.b_2 loginListener = new QQLoginListener(this);

    public QQLoginActivity() {
        tencent = sdk.getQqAuth();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startLogin();
    }

    private void startLogin() {
        if (!tencent.a()) {
            tencent.login(this, "all", loginListener);
            com.litesuits.a.b.a_2.b("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
            // Only whether b() is null reaches the log, never its value.
            com.litesuits.a.b.a_2.c("SDKQQAgentPref", "token:" + (tencent.b() != null ? "***" : "null"));
            com.litesuits.a.b.a_2.c("SDKQQAgentPref", "ex:" + tencent.c());
            com.litesuits.a.b.a_2.c("SDKQQAgentPref", "oid:" + tencent.d());
        } else {
            finish();
        }
    }

    final void requestUserInfo() {
        // Goes on only when tencent.a() returns true; otherwise shows a dialog saying the
        // authorization data is invalid and authorization failed.
        if (tencent != null && tencent.a()) {
            QQAuthorizeListener authorizeListener = new QQAuthorizeListener(this);
            qqApi = new com.tencent.connect.a_2(this, tencent.e());
            qqApi.a(authorizeListener);
        } else {
            DialogHelper2.show(this, "授权信息非法", "授权失败");
        }
    }

    public void saveAuthInfo(JSONObject jso) {
        try {
            String accessToken = jso.getString("access_token");
            String expiresIn = jso.getString("expires_in");
            String openId = jso.getString("openid");
            // A missing key makes getString throw before anything is written, and an empty value
            // skips this block, so in either case neither tencent nor MemData changes.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                tencent.a(accessToken, expiresIn);
                tencent.a(openId);
                MemData memData = sdk.getMemData();
                memData.qqToken = accessToken;
                memData.qqExpires = expiresIn;
                memData.qqOpenId = openId;
                sdk.setMemData(memData);
            }
        } catch (Exception exception) {
        }
    }
}
