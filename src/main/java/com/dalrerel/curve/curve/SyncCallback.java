/*
 * Reflects each stage of a sync on BongDayFragment through SyncListener callbacks. For a BongII,
 * scan start shows a touch-key dialog, and cancelling it stops the sync. headerTransformer.a gets
 * 0.35, 0.55 and 0.8 of the screen width at scan start, sync start and finish. Incoming data adds
 * to syncProgress, which the error, disconnect and discovery callbacks reset to zero; disconnect
 * and discovery also mark a forced refresh.
 */
package com.dalrerel.curve.curve;

import android.app.ProgressDialog;
import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.helper.TimeUtil;
import com.litesuits.android.b.a_2;

final class SyncCallback extends SyncListener {

  final BongDayFragment fragment;

  SyncCallback(BongDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScanStarted() {
    a_2.b(BongDayFragment.TAG, "onPreConnect");
    if (fragment.isAdded()) {
      if (fragment.sdk2.user.isBongII()) {
        // proactiveBroadcast 1 picks the speed-up hint; any other value picks the plain touch-key
        // hint.
        String message =
            fragment.getString(fragment.sdk2.userPreference.proactiveBroadcast == 1 ?
                R.string.touch_yeskey_speed : R.string.touch_yeskey);
        fragment.progressDialog =
            ProgressDialog.show(fragment.getActivity(), null, message);
        fragment.progressDialog.setCanceledOnTouchOutside(true);
        fragment.progressDialog
            .setOnCancelListener(new SyncCancelListener(this));
      }
      fragment.syncProgress = 0;
      fragment.startRefreshing();
      fragment.centerSwitcher
          .setText(fragment.getString(R.string.tips_sync_connecting));
      fragment.headerTransformer
          .a((int) (fragment.screenWidth * 0.35F));
    }
  }

  @Override
  public final void onSyncStart() {
    a_2.b(BongDayFragment.TAG, "onGattConnected");
    if (fragment.isAdded()) {
      BongDayFragment.dismissProgressDialog(fragment);
      fragment.centerSwitcher
          .setText(fragment.getString(R.string.tips_syncing));
      fragment.startRefreshing();
      fragment.headerTransformer.a(
          (int) (fragment.screenWidth * 0.55F));
    }
  }

  @Override
  public final void onSyncIntent(Intent intent) {
    a_2.b(BongDayFragment.TAG, "onBongDataArrived");
    if (fragment.isAdded()) {
      final int size = intent.getIntExtra("bongDataArr_size", 0);
      fragment.syncProgress += size;
      // The text changes only when the total is a multiple of 30. A total of 150 gives minute 2
      // and second 30, neither padded. A total of 90 gives minute 1 with a "0" pad and second 30
      // without one.
      if (fragment.syncProgress % 30 == 0) {
        int minute = fragment.syncProgress / 60;
        int second = fragment.syncProgress % 60;
        fragment.centerSwitcher.setText(
            fragment.getString(R.string.tips_syncing_data_count,
                minute < 10 ? "0" : "", minute, second < 10 ? "0" : "",
                second));
      }
    }
  }

  @Override
  public final void onSyncFinished() {
    a_2.b(BongDayFragment.TAG, "onSuccess");
    if (fragment.isAdded()) {
      fragment.startRefreshing();
      fragment.headerTransformer.a(
          (int) (fragment.screenWidth * 0.8F));
      fragment.centerSwitcher
          .setText(fragment.getString(R.string.tips_sync_data_save));
    }
  }

  @Override
  public final void onError(SyncError error) {
    a_2.b(BongDayFragment.TAG, "onFailure");
    if (fragment.isAdded()) {
      fragment.refreshUi();
      BongDayFragment.dismissProgressDialog(fragment);
      SdkHolder.dataStore.showMessage(error.des);
      fragment.refreshData(false);
    }
    // Reset outside the isAdded check, so a fragment that is no longer added also starts the next
    // sync from zero.
    fragment.syncProgress = 0;
  }

  @Override
  public final void onDisconnected() {
    a_2.b(BongDayFragment.TAG, "onSyncSuccess");
    SdkHolder.dataStore.showNotice("同步了 "
        + TimeUtil.formatDurationChinese(fragment.syncProgress) + " 的数据");
    if (fragment.isAdded()) {
      // Data is refreshed with true only when more than 10 were synced; the notice is posted even
      // when the fragment is not added.
      fragment.refreshData(fragment.syncProgress > 10);
    }
    fragment.syncProgress = 0;
    BongDayFragment.markForceRefresh(fragment);
  }

  @Override
  public final void onDiscovered() {
    a_2.b(BongDayFragment.TAG, "onSyncFailure");
    fragment.syncProgress = 0;
    BongDayFragment.markForceRefresh(fragment);
    if (fragment.isAdded()) {
      fragment.refreshUi();
    }
  }
}
