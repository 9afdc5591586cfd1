/*
 * Handles a failed sync command for the fragment reached through ConnectCallback: it shows the
 * BleDeviceManager error message, refreshes the UI and data, and dismisses the progress dialog.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.b.a_2;

final class ConnectErrorListener implements BaseCommand.ProgressListener {

  final ConnectCallback parent;

  ConnectErrorListener(ConnectCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void onProgress(int result) {
    a_2.e(BongDayFragment.TAG, "onErrorListener  2" + BleDeviceManager.getErrorMessage(result));
    if (parent.fragment.isAdded()) {
      parent.fragment.refreshUi();
      BongDayFragment.dismissProgressDialog(parent.fragment);
      SdkHolder.dataStore.showMessage(BleDeviceManager
          .getErrorMessage(result));
      parent.fragment.refreshData(false);
    }
    // syncProgress is reset even when the fragment is no longer added, so the next sync counts
    // from zero.
    parent.fragment.syncProgress = 0;
  }
}
