// Stand-in for the Sina Weibo SDK (sign-in is not rebuilt): single sign-on through the Weibo app, which
// is not installed here, so it falls back to the web authorisation of the auth info.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.c;

public class a_2 {
    final Activity activity;
    final b_2 authInfo;

    public a_2(Activity activity, b_2 authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void a(c listener) {
        authInfo.a(listener);
    }

    /** The result of the Weibo app's sign-in screen: none is ever started here. */
    public void a(int requestCode, int resultCode, Intent data) {
        Log.i("WeiboStandIn", "authorize callback " + requestCode + "/" + resultCode + " ignored");
    }
}
