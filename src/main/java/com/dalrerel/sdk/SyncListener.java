/*
 * Base class of no-op sync callbacks that callers override as needed; BluetoothSyncManager calls
 * the scan, error, finish and discovery hooks. SyncError pairs a numeric code with a localized
 * message.
 */
package com.dalrerel.sdk;

import android.content.Context;
import android.content.Intent;

import com.dalrerel.sdk.sdk.BongSdk;

public abstract class SyncListener {

    /**
     * Read once when the class initializes; SyncError builds its messages through it, so the SDK
     * context must be set before SyncError is first used.
     */
    static Context appContext = BongSdk.getInstance().context;

    public void onSyncStart() {
        // ignore
    }
    /**
     * 静态的同步监听
     */
    protected static void onStaticStart() {
    }

    public void onSyncStop() {
        // ignore
    }


    /**
     * 静态的同步监听
     */
    protected static void onStaticStop() {
    }


    public void onSyncIntent(Intent intent) {

    }

    public void onConnectIntent(Intent intent) {

    }

    public void onDataIntent(Intent intent) {

    }

    public void onConnected() {

    }

    public void onDisconnected() {

    }

    public void onDiscovered() {

    }

    public void onScanStarted() {

    }

    public void onSyncFinished() {
        // ignore

    }

    public void onError(SyncError error) {

    }

    public void onScanFound() {

    }

    public void onSyncDone() {

    }

    /**
     * Codes 0 to 4 match the ERROR_CODE constants; isConnectFail and isTooFast test the code, not
     * the constant's identity.
     */
    public enum SyncError {

        TooFast(0, appContext.getString(ResourceIds.StringRes.syncing_fail_toofast)),
        Already(1, appContext.getString(ResourceIds.StringRes.syncing_already)),
        ScanFail(2, appContext.getString(ResourceIds.StringRes.tips_ble_scan_fail)),
        ConnectFail(3, appContext.getString(ResourceIds.StringRes.tips_ble_connect_fail)),
        UnbindError(4, appContext.getString(ResourceIds.StringRes.tips_ble_unbind));
        public static final int ERROR_CODE_FAST = 0;
        public static final int ERROR_CODE_ALREADY = 1;
        public static final int ERROR_CODE_SCANN = 2;
        public static final int ERROR_CODE_CONNECT = 3;
        public static final int ERROR_CODE_UNBIND = 4;

        public int code;
        public String des;

        SyncError(int i, String s) {
            this.code = i;
            this.des = s;
        }

        public final boolean isConnectFail() {
            return code == 3;
        }

        public final boolean isTooFast() {
            return code == 0;
        }
    }

}
