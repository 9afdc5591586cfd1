// Stand-in for the Tencent Weibo SDK (sign-in is not rebuilt): its network check and its saved settings.
package com.tencent.f.a.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class d_2 {
    private static final String PREFS = "tencent_weibo";

    private d_2() {
    }

    /** Whether a network is there to sign in over. */
    public static boolean a(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Saves one value of the signed-in account. */
    public static void a(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
