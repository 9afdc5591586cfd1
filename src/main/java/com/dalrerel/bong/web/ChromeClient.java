/*
 * Chrome client for BongWebActivity that copies each received page title into the top bar and
 * passes geolocation permission prompts to BongWebChromeClient.askForLocation.
 */
package com.dalrerel.bong.web;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

final class ChromeClient extends WebChromeClient {

    final BongWebActivity activity;

    ChromeClient(BongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String s) {
        // The title set here is also the share text that clickShare reads.
        this.activity.titleView2.setText(s);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        BongWebChromeClient.askForLocation(activity, origin, callback);
    }

}
