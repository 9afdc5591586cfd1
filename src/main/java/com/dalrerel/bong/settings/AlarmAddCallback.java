/*
 * Reports the outcome of adding an alarm clock back to AlarmAddActivity: onResult hands the
 * captured list to returnClocks whatever its boolean says, while onFailure only shows the
 * add-failed toast.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.AlarmClockManager;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

import java.util.ArrayList;

final class AlarmAddCallback implements AlarmClockManager.AlarmClockCallback {
  final AlarmAddActivity activity;
  final ArrayList list;

  AlarmAddCallback(AlarmAddActivity activity, ArrayList list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void onResult(boolean result) {
    activity.returnClocks(list);
  }

  @Override
  public final void onFailure() {
    SdkHolder.dataStore.showToast(R.string.alarm_clock_new_fail);
  }
}
