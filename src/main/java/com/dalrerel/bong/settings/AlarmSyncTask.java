/*
 * Brings AlarmClockActivity's clocks in line with the server. c first pushes clocks still marked
 * not uploaded, deleting those flagged deleted and uploading the rest, then returns
 * SdkHolder.sdk.loadClocks(); a(result, exception) passes the loaded list to applyLoadedClocks
 * only when no exception came and b_2.a returns false for it.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ClockSettings;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;

final class AlarmSyncTask extends p {
  final AlarmClockActivity activity;
  final ArrayList list;

  AlarmSyncTask(AlarmClockActivity activity, ArrayList list) {
    super();
    this.activity = activity;
    this.list = list;
  }

  @Override
  protected final void a(Object result, Exception exception) throws Exception {
    ArrayList<ClockSettings> clocks = (ArrayList<ClockSettings>) result;
    if ((exception == null) && (!b_2.a(clocks))) {
      a_2.c(AlarmClockActivity.TAG, "正在更新闹钟信息(由网络加载)");
      activity.applyLoadedClocks(clocks);
    }
  }

  @Override
  protected final Object c() throws Exception {
    if (!b_2.a(this.list)) {
      // Pending clocks are copied out first because removing from this.list while a for-each loop
      // walks it would throw ConcurrentModificationException.
      ArrayList<ClockSettings> unSynced = new ArrayList<ClockSettings>();
      for (ClockSettings clock : (ArrayList<ClockSettings>) this.list)
        if (!clock.isUpload())
          unSynced.add(clock);
      if (!b_2.a(unSynced)) {
        a_2.c(AlarmClockActivity.TAG, "有未同步闹钟，正在上传");
        for (ClockSettings clock : (ArrayList<ClockSettings>) unSynced) {
          if (clock.isDelete()) {
            // A clock leaves the list only when deleteClock returns true; otherwise it stays there
            // with its flags unchanged.
            if (SdkHolder.sdk.deleteClock(clock))
              this.list.remove(clock);
          } else {
            SdkHolder.sdk.uploadClockSettings(clock);
          }
        }
      }
    }
    a_2.c(AlarmClockActivity.TAG, "正在加载闹钟");
    return SdkHolder.sdk.loadClocks();
  }
}
