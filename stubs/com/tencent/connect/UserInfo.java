// Stand-in for the Tencent QQ SDK's user-info API (not served as a jar; QQ is not rebuilt). The
// profile would come from QQ's server, which is not reached here: getUserInfo reports an error to
// its listener on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Log.i("UserInfo", "getUserInfo for open id " + token.getOpenId() + ": QQ is not reachable here");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(Tencent.ERROR_NOT_AVAILABLE, "QQ user info is not available", null));
            }
        });
    }
}
