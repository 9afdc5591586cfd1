/*
 * Positive-button handler for the app update dialog. It opens the update URL with a VIEW intent
 * and finishes the tab activity when isMustUpdate is true. Any exception, such as no activity to
 * handle the URL, is printed and swallowed.
 */
package com.dalrerel.bong;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.version.ApkVerResult;

final class AppUpdateClickListener implements DialogInterface.OnClickListener {
    final TabActivity activity;
    final ApkVerResult.ApkInfo info;
    final Context context;

    AppUpdateClickListener(TabActivity activity, ApkVerResult.ApkInfo info, Context context) {
        this.activity = activity;
        this.info = info;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(info.url));
            context.startActivity(localIntent);
            // The finish check runs only after startActivity returned, so a failed start leaves
            // the activity open.
            if (info.isMustUpdate(SdkHolder.sdk.sessionKey)) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
