/*
 * Receives package install, removal, change, replacement and restart broadcasts and passes each
 * intent on to an optional listener. Each action is tested separately against the Intent
 * constants. The listener call does not depend on any of these matches, so every delivered intent
 * is forwarded, whatever its action.
 */
package com.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * package add/replace/remove listener
 */
public class PackageReceiver extends BroadcastReceiver {
    /**
     * Set by the code that registers this receiver; while it is null, nothing is forwarded.
     */
    public PackageChangeListener listener;
    private static final String TAG = PackageReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, final Intent intent) {
        com.litesuits.android.b.a_2.c(TAG, "应用变动广播： " + intent.getAction());
        com.litesuits.android.b.a_2.c(TAG, "应用变动广播： " + intent);

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            com.litesuits.android.b.a_2.c(TAG, "有应用被安装");
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            com.litesuits.android.b.a_2.c(TAG, "有应用被删除");
        }
        if (Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction())) {
            com.litesuits.android.b.a_2.c(TAG, "有应用被改变");
        }
        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            com.litesuits.android.b.a_2.c(TAG, "有应用被替换");
        }
        if (Intent.ACTION_PACKAGE_RESTARTED.equals(intent.getAction())) {
            com.litesuits.android.b.a_2.c(TAG, "有应用被重启");
        }
        if (Intent.ACTION_PACKAGE_INSTALL.equals(intent.getAction())) {
            com.litesuits.android.b.a_2.c(TAG, "有应用被安装");
        }

        // The Context and Intent are handed over unchanged, so the listener has to read the
        // affected package from the intent itself.
        if (listener != null) {
            listener.onPackageChanged(context, intent);
        }
    }

    /**
     * 应用变动监听接口
     */
    public interface PackageChangeListener {
        void onPackageChanged(Context context, Intent intent);
    }
}
