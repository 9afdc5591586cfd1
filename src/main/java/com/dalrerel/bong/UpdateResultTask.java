/*
 * Turns the device's last reply into the upgrade result, two seconds after the Stage4 write. It
 * calls refreshCache on the gatt, maps lastValue to a message and records success on the user's
 * bong. It then calls finishUpdate, shows a result dialog and dismisses the progress dialog.
 */
package com.dalrerel.bong;

import android.bluetooth.BluetoothGatt;

import com.dalrerel.sdk.helper.DialogUtils;
import com.litesuits.android.b.a_2;

/** Task helper class */
final class UpdateResultTask implements Runnable {

    final FirmwareGattCallback callback;
    final BluetoothGatt gatt;

    UpdateResultTask(FirmwareGattCallback callback, BluetoothGatt gatt) {
        this.callback = callback;
        this.gatt = gatt;
    }

    @Override
    public final void run() {
        callback.manager.bleScanner.refreshCache(gatt);
        int msgid;
        // A missing reply, or one that is not exactly 6 hex characters, counts as success.
        if (callback.lastValue == null || callback.lastValue.length() != 6) {
            msgid = R.string.tips_update_success;
        } else {
            // Characters 4 and 5 are read as a decimal code, e.g. 010203 gives 3, an unsupported
            // command; codes outside 2 to 6 count as success.
            int errorCode = Integer.parseInt(callback.lastValue.substring(4, 6));
            if (errorCode == 1) {
                msgid = R.string.tips_update_success;
            } else if (errorCode == 2) {
                msgid = R.string.tips_update_fail_status;
            } else if (errorCode == 3) {
                msgid = R.string.tips_update_fail_unsupportcmd;
            } else if (errorCode == 4) {
                msgid = R.string.tips_update_fail_data_too_big;
            } else if (errorCode == 5) {
                msgid = R.string.tips_update_fail_crc;
            } else if (errorCode == 6) {
                msgid = R.string.tips_update_fail;
            } else {
                msgid = R.string.tips_update_success;
            }
        }

        if (msgid == R.string.tips_update_success) {
            // On success, the server version saved by FetchVersionTask becomes the bong's current
            // version.
            callback.manager.sdk.user.getBong().setVersion(callback.manager.sdk.user.getBong().getNetNewVersion());
            a_2.c(BongUpdater.LOG_TAG, "升级成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            a_2.c(BongUpdater.LOG_TAG, "升级成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            // cancelled is true after success and false after a failure code, and is set before
            // finishUpdate runs.
            callback.manager.cancelled = true;
        } else {
            callback.manager.cancelled = false;
        }
        BongUpdater.finishUpdate(callback.manager);

        a_2.c(BongUpdater.LOG_TAG, "结果：" + callback.context.getString(msgid) + "  响应：" + callback.lastValue);
        DialogUtils.showDialogFromRes(callback.context, R.string.bong_update_tips, msgid);
        callback.manager.progressDialog.dismiss();
    }
}
