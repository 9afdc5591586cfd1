/*
 * Gathers band records during a multi-packet sync. Each 16-byte packet is parsed and its records
 * are added to the activity's list. When all packets have arrived, the list is handed to
 * BongDataUtils.syncData with SyncFinishTask, and the time is stored under key_retry_sync_time.
 */
package com.dalrerel.bong;

import com.dalrerel.ble.command.MultiPacketCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.BongDataUtils;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.support.BongCommands;

import java.util.ArrayList;
import java.util.List;

final class SyncDataCallback implements MultiPacketCommand.PacketsListener {

    final BleSessionCallback owner;

    SyncDataCallback(BleSessionCallback session) {
        owner = session;
    }

    @Override
    public final void onPackets(List<byte[]> packets) {
        ((BleSupportActivityGroup)owner.group).syncTitleView
                .setText(owner.group.getString(R.string.tips_sync_data_save));
        // The bar is set to 60% of owner.index here; SyncFinishTask later sets it to the full
        // index.
        owner.group.setSyncBarWidth((int) (owner.index * 0.6f));
        BongDataUtils.syncData(owner.group.bongDataList, new SyncFinishTask(this));
        SdkHolder.sdk.preferences.putLong("key_retry_sync_time", System.currentTimeMillis());
    }

    @Override
    public final void onData(byte[] data) {
        // Packets of any other length are skipped.
        if (data.length == 16) {
            ArrayList<BongData> data1 = BongCommands.parseBongData(data);
            if (data1 != null) {
                owner.group.bongDataList.addAll(data1);
                owner.group.syncCount = owner.group.bongDataList.size();
                // The title is refreshed only when the count is a multiple of 30. runOnUiThread
                // moves the text change onto the UI thread.
                if (owner.group.syncCount % 30 == 0) {
                    owner.group.runOnUiThread(new SyncCountTask(this));
                }
            }
        }
    }

}
