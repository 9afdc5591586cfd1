/*
 * When the device answers the nick command with any data, the bytes are ignored and updateNick is
 * called on the owning activity.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.ResponseCommand;

final class NickSyncDataListener implements ResponseCommand.DataListener {
    final NickSaveClickListener owner;

    NickSyncDataListener(NickSaveClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onData(byte[] bArr) {
        UserHiNickActivity.updateNick(this.owner.activity);
    }
}
