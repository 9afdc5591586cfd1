/*
 * Completion listener for the BLE command DaFeijiActivity sends on start; it does nothing when the
 * command completes.
 */
package com.dalrerel.bong.myapp;

import com.dalrerel.ble.command.BaseCommand;

final class FijiBleCallback implements BaseCommand.CompleteListener
{
  final DaFeijiActivity activity;

  FijiBleCallback(DaFeijiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onComplete()
  {
  }
}
