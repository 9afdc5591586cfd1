// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): network state checks, handing on to ConnectivityManager.
package com.litesuits.http.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read from {@link ConnectivityManager}.
 */
public final class a_2 {
    private a_2() {
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** true when there is an active network that is available. */
    public static boolean a(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isAvailable();
    }

    /** true when the active network is connected. */
    public static boolean b(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** true when the active network is a connected Wi-Fi network. */
    public static boolean d(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** true when the active network is a connected mobile (cellular) network. */
    public static boolean e(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
