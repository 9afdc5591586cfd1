/*
 * Completion callback for the nick command that does nothing; the save is started from the data
 * callback instead.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class NickSyncSuccessListener implements BaseCommand.CompleteListener {
    final NickSaveClickListener owner;

    NickSyncSuccessListener(NickSaveClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onComplete() {
    }
}
