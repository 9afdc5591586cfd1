/*
 * Data listener for the read-info command in BongXBindActivity's bind chain. It parses the band's
 * reply and either continues to the next command or stops with an error dialog.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.support.BongCommands;

final class InfoReadCallback implements ResponseCommand.DataListener {
    final BongXBindActivity activity;
    final BongXBindActivity.FoundDevice device;
    final BaseCommand bindTask;
    final String address;

    InfoReadCallback(BongXBindActivity activity, BongXBindActivity.FoundDevice device, BaseCommand bindTask, String mac) {
        this.activity = activity;
        this.device = device;
        this.bindTask = bindTask;
        this.address = mac;
    }

    @Override
    public final void onData(byte[] bytes) {
        Bong bong = BongCommands.parseBong(bytes);
        if (bong != null) {
            // The parsed Bong replaces the activity's one, so the values saved later come from the
            // band's reply plus the scanned MAC and name.
            activity.bong = bong;
            activity.bong.setMac(device.device.getAddress());
            activity.bong.setName(device.device.getName());
            // Only bongX or bongXX bands go on to bindTask, which sendBindCommands sets to the
            // apply-bond command. Other types end with a version error, and unparsable bytes end
            // with an info error.
            if (activity.bong.isBongXOrXX()) {
                SdkHolder.sdk.sendCommand(bindTask);
            } else {
                BongXBindActivity.showBindError(activity, address, R.string.bongx_version_error);
            }
        } else {
            BongXBindActivity.showBindError(activity, address, R.string.bongx_info_error);
        }
    }
}
