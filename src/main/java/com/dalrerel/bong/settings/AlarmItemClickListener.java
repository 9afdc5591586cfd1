/*
 * Opens the alarm editor on the tapped clock: the adapter maps the row position to its
 * ClockSettings, which is passed together with the activity's full clock list.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class AlarmItemClickListener implements AdapterView.OnItemClickListener {
  final AlarmClockActivity activity;

  AlarmItemClickListener(AlarmClockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    activity.openEditor(activity.clocks, activity.adapter.getClock(position));
  }
}
