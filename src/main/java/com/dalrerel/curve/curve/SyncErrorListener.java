/*
 * Handles a failed sync command for the fragment directly, with the same steps as
 * ConnectErrorListener. It also clears bongDataList, so records from the failed sync are not kept.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.b.a_2;

final class SyncErrorListener implements BaseCommand.ProgressListener {

  final BongDayFragment fragment;

  SyncErrorListener(BongDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onProgress(int result) {
    a_2.e(BongDayFragment.TAG, "onErrorListener  1" + BleDeviceManager.getErrorMessage(result));
    if (fragment.isAdded()) {
      fragment.refreshUi();
      BongDayFragment.dismissProgressDialog(fragment);
      SdkHolder.dataStore.showMessage(BleDeviceManager.getErrorMessage(result));
      fragment.refreshData(false);
    }
    // Both resets run even when the fragment is no longer added.
    fragment.bongDataList.clear();
    fragment.syncProgress = 0;
  }
}
