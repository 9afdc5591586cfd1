// Stand-in for the Tencent X5 web view SDK (not served as a jar): browser-chrome callbacks of a
// com.tencent.smtt.sdk.WebView. The WebView bridges the real android.webkit.WebChromeClient calls
// to these methods, so the app's overrides run; the bodies here are the defaults.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    /** By default the request gets no answer, as with android.webkit.WebChromeClient. */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }
}
