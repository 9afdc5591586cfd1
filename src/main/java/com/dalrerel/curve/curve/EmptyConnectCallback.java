/*
 * Completion listener for the sync MultiPacketCommand that does nothing; the packets reach
 * SyncDataListener instead.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;

final class EmptyConnectCallback implements BaseCommand.CompleteListener {

  final ConnectCallback parent;

  EmptyConnectCallback(ConnectCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void onComplete() {
  }
}
