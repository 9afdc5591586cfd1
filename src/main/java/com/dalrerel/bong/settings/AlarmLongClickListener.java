/*
 * Shows a dialog on a long press of an alarm row, titled with that clock's time, whose only item
 * cancels the clock through AlarmCancelListener.
 */
package com.dalrerel.bong.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.ClockSettings;

final class AlarmLongClickListener implements AdapterView.OnItemLongClickListener {
  final AlarmClockActivity activity;

  AlarmLongClickListener(AlarmClockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    ClockSettings settings = activity.adapter.getClock(position);
    AlertDialog.Builder builder = DialogUtils.createDialogBuilder(view.getContext(), "闹钟 " + settings.getTimeString(), null);
    builder.setItems(new String[] { activity.getString(R.string.alarm_clock_cancel) }, new AlarmCancelListener(this, position));
    builder.setCancelable(true);
    Dialog dialog = builder.create();
    // Back and a touch outside both close the dialog without cancelling anything.
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    // Returning true marks the long press as consumed, so the row's normal click does not also
    // open the editor.
    return true;
  }
}
