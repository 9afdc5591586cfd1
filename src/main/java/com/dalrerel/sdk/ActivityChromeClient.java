/*
 * Connects an X5 web view to its hosting BongTogetherWebViewActivity. Each page title is shown in
 * the activity's titleView, and each geolocation permission request is answered by asking the user
 * in an AlertDialog.
 */
package com.dalrerel.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页  WebChromeClient
 */
final  class ActivityChromeClient extends WebChromeClient {
    /**
     * The hosting activity; its titleView must already exist when the first title arrives, or
     * onReceivedTitle fails.
     */
    final BongTogetherWebViewActivity  activity;

    ActivityChromeClient(BongTogetherWebViewActivity activity) {
            this.activity = activity ;
    }

    @Override public final void onReceivedTitle(WebView view, String title) {
           activity.titleView.setText(title);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // These final copies let the anonymous listeners below capture the origin and the
        // callback.
        final String requestOrigin = origin;
        final GeolocationPermissionsCallback permissionCallback = callback;
        // Allow grants the request, deny refuses it, and cancelling the dialog with back or an
        // outside tap also refuses it, so backing out still answers the callback. The last
        // argument is false on each path, so the choice is not retained.
        new AlertDialog.Builder(activity)
                .setMessage(requestOrigin + " 请求获取您的位置信息，是否允许？")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                })
                .show();
    }
}
