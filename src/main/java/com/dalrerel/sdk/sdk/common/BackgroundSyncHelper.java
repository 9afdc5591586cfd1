package com.dalrerel.sdk.sdk.common;

import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.e_2;

/**
 * Uploads the band data still stored on the phone, in the background (BongDaemonService's timer
 * and its sync_data command). One upload runs at a time: sdk.isSyncing is set here and cleared
 * by BackgroundSyncTask when it ends.
 */
public class BackgroundSyncHelper {
    static final String TAG = "BackgroundSyncHelper";

    final BongSdk sdk;

    public BackgroundSyncHelper() {
        sdk = BongSdk.getInstance();
    }

    /**
     * Starts an upload unless one is running or no user is logged in.
     */
    public void sync() {
        if (!sdk.user.isLogin()) {
            a_2.c(TAG, "not logged in, nothing uploaded");
            return;
        }
        if (sdk.isSyncing.getAndSet(true)) {
            a_2.c(TAG, "an upload is already running");
            return;
        }
        new BackgroundSyncTask(this, new e_2()).c();
    }
}
