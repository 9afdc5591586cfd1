/*
 * Shows full-sync progress in AboutBongActivity through the text of syncAllButton and through
 * toasts. It keeps activity.syncing up to date: onScanFound sets it to true, and onDisconnected,
 * onDiscovered, onSyncFinished, onSyncDone and onError set it to false.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.SdkHolder;

final class SyncStatusListener extends SyncListener {
    final AboutBongActivity activity;

    SyncStatusListener(AboutBongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDisconnected() {
        // The button text and toast here report that the full sync completed.
        this.activity.syncAllButton.setText("全量同步完成，点这开始");
        SdkHolder.dataStore.showToast("全量同步成功");
        this.activity.syncing = false;
    }

    @Override
    public final void onDiscovered() {
        // The button text and toast here report that the full sync failed, and the button text
        // offers a retry.
        this.activity.syncAllButton.setText("全量同步失败,点这重试");
        SdkHolder.dataStore.showToast("全量同步失败");
        this.activity.syncing = false;
    }

    @Override
    public final void onScanStarted() {
    }

    @Override
    public final void onScanFound() {
        // This is the only callback that sets syncing to true.
        this.activity.syncing = true;
        this.activity.syncAllButton.setText("bong2请摸住，点这停止同步");
        SdkHolder.dataStore.showToast("正在扫描，bong2请摸住");
    }

    @Override
    public final void onSyncStart() {
        // Only the toast and the button text change here. syncing keeps its value.
        SdkHolder.dataStore.showToast("连接成功");
        this.activity.syncAllButton.setText("正在全量同步...");
    }

    @Override
    public final void onSyncFinished() {
        this.activity.syncAllButton.setText("蓝牙读取完成");
        SdkHolder.dataStore.showToast("蓝牙读取完成");
        this.activity.syncing = false;
    }

    @Override
    public final void onSyncDone() {
        // Only the flag changes here. The button and toast are left as they are.
        this.activity.syncing = false;
    }

    @Override
    public final void onError(SyncListener.SyncError error) {
        // The error's des text is used both as the button text and as the toast.
        this.activity.syncAllButton.setText(error.des);
        SdkHolder.dataStore.showToast(error.des);
        this.activity.syncing = false;
    }
}
