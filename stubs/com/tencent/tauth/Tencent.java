// Stand-in for the Tencent QQ SDK's entry point (not served as a jar; QQ sign-in is not rebuilt).
// Keeps the QQ session (token, expiry, open id) that the app sets and reads back. Sign-in is not
// available here: login() reports an error to its listener, never a made-up success.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    static final String TAG = "Tencent";
    /** Error code of calls that need the QQ service, which is not available here. */
    public static final int ERROR_NOT_AVAILABLE = -6;
    private static final Map<String, Tencent> instances = new HashMap<String, Tencent>();

    private final QQToken token;

    Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** The instance for appId, made on first use. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** Reports on the main thread, through listener.onError, that QQ sign-in is not available. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        Log.i(TAG, "login(" + scope + "): QQ sign-in is not available");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ sign-in is not available", null));
            }
        });
    }

    public void logout(Context context) {
        token.clear();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    /** Wall-clock ms when the session expires. */
    public long getExpiresIn() {
        return token.getExpiresAt();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    /** expiresIn is the token's lifetime in seconds. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
