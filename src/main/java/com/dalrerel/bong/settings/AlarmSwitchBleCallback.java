/*
 * Runs once the band command for a toggled clock completes, then starts a new AlarmUploadTask,
 * through c with no arguments, that holds this callback and so the toggled clock.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.model.ClockSettings;

final class AlarmSwitchBleCallback implements BaseCommand.CompleteListener {
  final AlarmSwitchListener parent;
  final ClockSettings settings;

  AlarmSwitchBleCallback(AlarmSwitchListener parent, ClockSettings settings) {
    this.parent = parent;
    this.settings = settings;
  }

  @Override
  public final void onComplete() {
    new AlarmUploadTask(this).c(new Object[0]);
  }
}
