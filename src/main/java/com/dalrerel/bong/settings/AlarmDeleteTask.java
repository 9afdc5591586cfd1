/*
 * Deletes one alarm clock for AlarmDeleteBleCallback: c returns SdkHolder.sdk.deleteClock for the
 * captured settings, the no-argument a flags that clock deleted and not uploaded, and a(result,
 * exception) closes the progress dialog and applies the Boolean outcome the same way
 * AlarmDeleteCallback does.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;
import com.litesuits.http.data.b_2;

final class AlarmDeleteTask extends p {
  final AlarmDeleteBleCallback parent;

  AlarmDeleteTask(AlarmDeleteBleCallback this$1) {
    super();
    this.parent = this$1;
  }

  @Override
  protected final void a(Object result, Exception exception) throws Exception {
    // A null result fails the Boolean.TRUE check and is handled like false, with no unboxing
    // error.
    Boolean isDelete = (Boolean) result;
    parent.activity.dismissProgressDialog();
    if (Boolean.TRUE.equals(isDelete)) {
      a_2.c(AlarmClockActivity.TAG, "删除成功，网络成功");
      parent.activity.clocks.remove(parent.settings);
      parent.activity.storage.put(AlarmClockActivity.clockListKey, b_2.a().a(parent.activity.clocks));
      SdkHolder.dataStore.showToast(R.string.alarm_clock_cancel_suc);
    } else {
      parent.settings.setDelete(true);
      parent.settings.setUpload(false);
      a_2.c(AlarmClockActivity.TAG, "删除成功，网络失败");
      // Saving before removal keeps the flagged clock in the stored list, where AlarmSyncTask
      // picks it up as a pending delete.
      parent.activity.storage.put(AlarmClockActivity.clockListKey, b_2.a().a(parent.activity.clocks));
      parent.activity.clocks.remove(parent.settings);
    }
    parent.activity.adapter.notifyDataSetChanged();
    if (parent.activity.clocks.size() < 5) {
      a_2.c(AlarmClockActivity.TAG, "添加footer");
      if (SdkHolder.sdk.user.isBongII())
        parent.activity.warnView.setVisibility(View.VISIBLE);
      parent.activity.footerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected final Object c() throws Exception {
    return SdkHolder.sdk.deleteClock(parent.settings);
  }

  @Override
  protected final void a() throws Exception {
    parent.settings.setUpload(false);
    parent.settings.setDelete(true);
  }
}
