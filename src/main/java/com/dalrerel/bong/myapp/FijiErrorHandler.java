/*
 * Progress listener for DaFeijiActivity's BLE command that treats each code it gets as an error:
 * it shows BleDeviceManager's message for that code and finishes the activity.
 */
package com.dalrerel.bong.myapp;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class FijiErrorHandler implements BaseCommand.ProgressListener
{
  final DaFeijiActivity activity;

  FijiErrorHandler(DaFeijiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onProgress(int code)
  {
    SdkHolder.dataStore.showError(BleDeviceManager.getErrorMessage(code));
    this.activity.finish();
  }
}
