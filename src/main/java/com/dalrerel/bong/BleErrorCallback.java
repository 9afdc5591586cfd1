/*
 * Error listener for the sync data command sent by BleSessionCallback. Whatever the error code, it
 * hides the group's sync header and resets syncCount and bongDataList, so a later sync starts from
 * empty.
 */
package com.dalrerel.bong;

import android.view.View;

import com.dalrerel.ble.command.BaseCommand;

final class BleErrorCallback implements BaseCommand.ProgressListener {
    final BleSessionCallback bleSessionCallback;

    BleErrorCallback(BleSessionCallback bleSessionCallback1) {
        bleSessionCallback = bleSessionCallback1;
    }

    @Override
    public final void onProgress(int error) {
        ((BleSupportActivityGroup) bleSessionCallback.group).syncHeader.setVisibility(View.GONE);
        bleSessionCallback.group.syncCount = 0;
        bleSessionCallback.group.bongDataList.clear();
    }
}
