/*
 * Handles the info data read from a bongXX for BongXXBindActivity. The parsed Bong is stored on
 * the activity with the scanned device's MAC and name. The held command is sent only when the
 * model check passes.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.support.BongCommands;

/**
 * 为了获取Bong的信息 而写的回调
 */
final class BongInfoCallback implements ResponseCommand.DataListener {
    final BongXXBindActivity activity;
    final BongXXBindActivity.FoundDevice item;
    final BaseCommand callback;
    final String address;

    BongInfoCallback(BongXXBindActivity activity, BongXXBindActivity.FoundDevice item, BaseCommand callback,
            String address) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        this.address = address;
    }

    @Override
    public final void onData(byte[] data) {
        // Data that cannot be parsed gives bongx_info_error. A parsed bong that fails isBongXOrXX
        // gives bongx_version_error. Both go through showBindError with the stored address.
        Bong bong = BongCommands.parseBong(data);
        if(bong != null) {
            this.activity.bong = bong;
            this.activity.bong.setMac(this.item.device.getAddress());
            this.activity.bong.setName(this.item.device.getName());
            if(this.activity.bong.isBongXOrXX()) {
                SdkHolder.sdk.sendCommand(this.callback);
            } else {
                BongXXBindActivity.showBindError(this.activity, this.address, R.string.bongx_version_error);
            }
        } else {
            BongXXBindActivity.showBindError(this.activity, this.address, R.string.bongx_info_error);
        }

    }
}
