/*
 * Once an earlier command completes, sends a MultiPacketCommand that carries the fragment's
 * sync-data request. Its three listeners all take this object as parent, and through it they reach
 * the same BongDayFragment.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.MultiPacketCommand;

final class ConnectCallback implements BaseCommand.CompleteListener {

  final BongDayFragment fragment;

  ConnectCallback(BongDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onComplete() {
    MultiPacketCommand bongCommand =
        new MultiPacketCommand(fragment.sdk2.appHelper.buildSyncData(),
            new EmptyConnectCallback(this), new ConnectErrorListener(this),
            new SyncDataListener(this));
    fragment.sdk2.sendCommand(bongCommand);
  }
}
