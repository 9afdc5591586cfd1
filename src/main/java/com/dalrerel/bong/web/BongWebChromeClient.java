/*
 * Bridges the WebView's chrome events to BongWebViewActivity: page titles go to its title view,
 * and location prompts become a dialog built by askForLocation. The dialog answers the callback
 * once, whichever way it closes: OK grants access, while Cancel or cancelling the dialog denies
 * it.
 */
package com.dalrerel.bong.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

final class BongWebChromeClient extends WebChromeClient {
    final BongWebViewActivity activity;

    BongWebChromeClient(BongWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String s) {
        // Each title replaces the text of titleView3 as it arrives.
        activity.titleView3.setText(s);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        askForLocation(activity, s, geolocationPermissionsCallback);
    }

    /**
     * Asks the user whether the page at s gets location access; back denies it. The app tab's
     * ChromeClient asks through this too.
     */
    static void askForLocation(Context context, String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        // These final copies let the anonymous listeners below capture the origin and the
        // callback.
        final String origin = s;
        final GeolocationPermissionsCallback callback = geolocationPermissionsCallback;
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument is false, so the grant is not retained and the page
                        // is asked again on a later request.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling without pressing a button still answers the callback, so the
                        // page is never left without a reply.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
