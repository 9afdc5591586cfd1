/*
 * Shows syncProgress as minutes and seconds on centerSwitcher, padding each part with "0" when it
 * is below 10. A total of 65 gives minute 1 and second 5, both padded.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.bong.R;

final class SyncProgressRunnable implements Runnable {

  final SyncDataListener parent;

  SyncProgressRunnable(SyncDataListener parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    int progressInMinute = parent.parent.fragment.syncProgress / 60;
    int progressInSecond = parent.parent.fragment.syncProgress % 60;
    parent.parent.fragment.centerSwitcher.setText(
        parent.parent.fragment.getString(R.string.tips_syncing_data_count,
            progressInMinute < 10 ? "0" : "", progressInMinute,
            progressInSecond < 10 ? "0" : "", progressInSecond));
  }
}
