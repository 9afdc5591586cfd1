/*
 * Runnable that SyncDataListener hands to BongDataUtils.syncData. It clears bongDataList, posts
 * how much was synced, refreshes the fragment, resets syncProgress and marks a forced refresh.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.TimeUtil;

final class SyncFinishRunnable implements Runnable {

  final SyncDataListener parent;

  SyncFinishRunnable(SyncDataListener parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    // The threshold 4 gates three things: saving key_retry_sync_time, the flag passed to
    // refreshData, and the extra refreshUi, which runs only below 4.
    if (parent.parent.fragment.syncProgress >= 4) {
      parent.parent.fragment.sdk2.preferences
          .putLong("key_retry_sync_time", System.currentTimeMillis());
    }

    parent.parent.fragment.bongDataList.clear();
    SdkHolder.dataStore
        .showNotice("同步了 "
            + TimeUtil.formatDurationChinese(parent.parent.fragment.syncProgress)
            + " 的数据");
    if (parent.parent.fragment.isAdded()) {
      parent.parent.fragment.refreshData(parent.parent.fragment.syncProgress >=
          4);
      if (parent.parent.fragment.syncProgress < 4) {
        parent.parent.fragment.refreshUi();
      }
    }
    parent.parent.fragment.syncProgress = 0;
    BongDayFragment.markForceRefresh(parent.parent.fragment);
  }
}
