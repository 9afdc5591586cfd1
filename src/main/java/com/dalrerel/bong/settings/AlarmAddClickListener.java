/*
 * Opens the alarm editor for a new clock, passing the activity's clock list with null where an
 * item tap passes the tapped clock.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class AlarmAddClickListener implements View.OnClickListener {
  final AlarmClockActivity activity;

  AlarmAddClickListener(AlarmClockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openEditor(activity.clocks, null);
  }
}
