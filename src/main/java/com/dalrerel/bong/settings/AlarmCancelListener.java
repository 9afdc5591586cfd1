/*
 * Handles the single cancel item of the long-press dialog by cancelling the clock at the list
 * position captured when the dialog was built; which is not read.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class AlarmCancelListener implements DialogInterface.OnClickListener {
  final AlarmLongClickListener parent;
  final int position;

  AlarmCancelListener(AlarmLongClickListener parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    parent.activity.cancelClock(position);
  }
}
