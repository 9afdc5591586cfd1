/*
 * Progress listener that closes the activity's progress dialog and shows the cancel-failed toast;
 * the progress value it receives is never read.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class AlarmBleFailCallback implements BaseCommand.ProgressListener {
  final AlarmClockActivity activity;

  AlarmBleFailCallback(AlarmClockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgress(int progress) {
    activity.dismissProgressDialog();
    SdkHolder.dataStore.showToast(R.string.alarm_clock_cancel_fail);
  }
}
