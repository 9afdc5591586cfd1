// Stand-in for the Tencent X5 web view SDK (not served as a jar): the settings of a
// com.tencent.smtt.sdk.WebView, handed on to the android.webkit.WebSettings of the real web view
// inside it. The one-letter methods are the names an old, obfuscated copy of the app calls.
package com.tencent.smtt.sdk;

import android.util.Log;

import java.lang.reflect.Method;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    private static final String TAG = "X5WebSettings";
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    /**
     * The application cache left android.webkit.WebSettings in API 33; where the platform still
     * has the setter it is called, elsewhere the HTTP cache (see setCacheMode) is all there is.
     */
    public void setAppCacheEnabled(boolean enabled) {
        try {
            Method setter = android.webkit.WebSettings.class.getMethod("setAppCacheEnabled", boolean.class);
            setter.invoke(settings, enabled);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "setAppCacheEnabled(" + enabled + "): no application cache on this platform");
        } catch (Exception e) {
            Log.w(TAG, "setAppCacheEnabled failed", e);
        }
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setGeolocationEnabled(boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        settings.setUserAgentString(userAgent);
    }

    // Obfuscated names of the old copy, in the order it calls them: cache mode, app cache, file
    // access, JavaScript, DOM storage, geolocation, then the user agent.

    public void a(int mode) {
        setCacheMode(mode);
    }

    public void c(boolean enabled) {
        setAppCacheEnabled(enabled);
    }

    public void a(boolean allow) {
        setAllowFileAccess(allow);
    }

    public void b(boolean enabled) {
        setJavaScriptEnabled(enabled);
    }

    public void d(boolean enabled) {
        setDomStorageEnabled(enabled);
    }

    public void e(boolean enabled) {
        setGeolocationEnabled(enabled);
    }

    public String a() {
        return getUserAgentString();
    }

    public void a(String userAgent) {
        setUserAgentString(userAgent);
    }
}
