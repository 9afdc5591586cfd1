/*
 * Handles an alarm row's on/off switch. The row position comes from the button's tag, which must
 * hold an Integer. For Bong X/XX users a progress dialog opens and the whole clock list is encoded
 * and sent to the band, with AlarmSwitchBleCallback continuing on completion; other users go
 * through the host's AlarmClockManager instead.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.widget.CompoundButton;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;

final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final AlarmClockActivity.ClockAdapter adapter;

  AlarmSwitchListener(AlarmClockActivity.ClockAdapter this$1) {
    this.adapter = this$1;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean paramBoolean) {
    a_2.c(AlarmClockActivity.TAG, "current check: " + paramBoolean);
    int position = (Integer) compoundButton.getTag();
    ClockSettings settings = this.adapter.host.adapter.getClock(position);
    // This branch runs only when the stored isOn equals the new checked value, and it then stores
    // the opposite of that value.
    if (!(settings.isOn() ^ paramBoolean)) {
      settings.setOn(!paramBoolean);
      if (SdkHolder.sdk.user.isBongXOrXX()) {
        this.adapter.host.progressDialog = ProgressDialog.show(this.adapter.host, null, this.adapter.host.getString(R.string.save_ing));
        this.adapter.host.progressDialog.setCancelable(true);
        SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.encodeClocks(this.adapter.host.clocks), new AlarmSwitchBleCallback(this, settings), new AlarmSwitchFailCallback(this)));
      } else {
        adapter.host.manager.addAlarmClock(this.adapter.host.clocks, settings, this.adapter.host, null);
      }
    }
  }
}
