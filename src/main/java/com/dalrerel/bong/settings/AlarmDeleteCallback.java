/*
 * Applies the outcome of deleting an alarm clock to AlarmClockActivity's list, its stored copy and
 * the screen. On true the clock is removed and the remaining list saved; on false it is flagged
 * deleted and not uploaded, and saved with those flags before it leaves the in-memory list, so
 * AlarmSyncTask can find it as an unsynced delete. Either way the adapter refreshes, and below
 * five clocks the add footer shows again, with the warn view on isBongII devices.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.AlarmClockManager;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ClockSettings;
import com.litesuits.android.b.a_2;
import com.litesuits.http.data.b_2;

final class AlarmDeleteCallback implements AlarmClockManager.AlarmClockCallback {
  final AlarmClockActivity activity;
  final ClockSettings settings;

  AlarmDeleteCallback(AlarmClockActivity activity, ClockSettings settings) {
    this.activity = activity;
    this.settings = settings;
  }

  @Override
  public final void onResult(boolean result) {
    if (result) {
      a_2.c(AlarmClockActivity.TAG, "删除成功，网络成功");
      activity.clocks.remove(settings);
      activity.storage.put(AlarmClockActivity.clockListKey, b_2.a().a(activity.clocks));
      SdkHolder.dataStore.showToast(R.string.alarm_clock_cancel_suc);
    } else {
      settings.setDelete(true);
      settings.setUpload(false);
      a_2.c(AlarmClockActivity.TAG, "删除成功，网络失败");
      activity.storage.put(AlarmClockActivity.clockListKey, b_2.a().a(activity.clocks));
      activity.clocks.remove(settings);
    }
    activity.adapter.notifyDataSetChanged();
    if (activity.clocks.size() < 5) {
      a_2.c(AlarmClockActivity.TAG, "添加footer");
      if (SdkHolder.sdk.user.isBongII())
        activity.warnView.setVisibility(View.VISIBLE);
      activity.footerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onFailure() {
    SdkHolder.dataStore.showToast(R.string.alarm_clock_cancel_fail);
  }
}
