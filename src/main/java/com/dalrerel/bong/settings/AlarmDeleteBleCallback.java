/*
 * Runs once the band command for a deleted clock completes, handing the captured clock to a new
 * AlarmDeleteTask, started through c with no arguments, which calls SdkHolder.sdk.deleteClock for
 * it.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.model.ClockSettings;

final class AlarmDeleteBleCallback implements BaseCommand.CompleteListener {
  final AlarmClockActivity activity;
  final ClockSettings settings;

  AlarmDeleteBleCallback(AlarmClockActivity activity, ClockSettings settings) {
    this.activity = activity;
    this.settings = settings;
  }

  @Override
  public final void onComplete() {
    new AlarmDeleteTask(this).c(new Object[0]);
  }
}
