// Stand-in for the Sina Weibo SDK (sign-in is not rebuilt): the app's key and redirect address, and the
// web authorisation, which is not available here and reports so to the listener.
package com.sina.weibo.sdk.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
    final Context context;
    final String appKey;
    final String redirectUrl;
    final String scope;

    public b_2(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    /** Web authorisation: Weibo sign-in is not available here. */
    public void a(c listener) {
        Log.i("WeiboStandIn", "authorize " + appKey + " (" + scope + "): not available");
        listener.onWeiboException(new IllegalStateException("Weibo sign-in is not available"));
    }
}
