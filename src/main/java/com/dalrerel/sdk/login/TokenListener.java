/*
 * Handles the login reply by copying the access token, expiry and open id into the Tencent client
 * and the SDK's MemData. It then requests the user's profile when the session is valid, or shows
 * an error dialog otherwise.
 */
package com.dalrerel.sdk.login;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dalrerel.sdk.MemData;
import com.dalrerel.sdk.helper.DialogUtil;
import com.litesuits.android.b.a_2;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

final class TokenListener extends QQLoginActivity.JsonUiListener {

    final QQLoginActivity activity;

    TokenListener(QQLoginActivity activity) {
        // JsonUiListener is an inner class, so the qualified super call binds this activity as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    protected final void handleJson(JSONObject doComplete) {
        a_2.b("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
        QQLoginActivity qq = this.activity;
        // A missing key makes getString throw and the catch swallows it; the values are stored
        // only when all three are non-empty.
        try {
            String token = doComplete.getString("access_token");
            String expires = doComplete.getString("expires_in");
            String openId = doComplete.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                qq.tencent.setAccessToken(token, expires);
                qq.tencent.setOpenId(openId);
                final MemData memData = qq.sdk.memData;
                memData.qqToken = token;
                memData.qqExpires = expires;
                memData.qqOpenId = openId;
                qq.sdk.saveMemData(memData);
            }
        } catch (Exception e) {
        }

        // This check runs whether or not the parse succeeded, so the outcome depends on the
        // client's session state and not on this reply alone.
        if (null != qq.tencent && qq.tencent.isSessionValid()) {
            IUiListener listener = new UserInfoListener(qq);
            qq.userInfo = new UserInfo(qq, qq.tencent.getQQToken());
            qq.userInfo.getUserInfo(listener);

        } else {
            String info = "授权信息非法";
            DialogUtil.showMessageDialog(qq, info, "授权失败");
        }
    }
}
