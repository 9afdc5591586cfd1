/*
 * Reacts to the Bluetooth broadcast switch by pushing the new setting to the band through a
 * scan-and-sync run. The activity's broadcastEnabled flag is a guard: other classes raise it
 * around programmatic setChecked calls, and while it is true this listener does nothing, so
 * reverting the switch does not start another sync. The sync path runs only when isBindBong and
 * isBongII both hold. Every other case shows a message instead.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.CompoundButton;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.sdk.BongSdk;

final class BroadcastCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BluetoothBroadcastActivity activity;

    BroadcastCheckedListener(BluetoothBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        com.litesuits.android.b.a_2.c(BluetoothBroadcastActivity.TAG, "current check: " + paramBoolean);
        if (!this.activity.broadcastEnabled) {
            boolean toCheck;
            // toCheck is the inverse of the switch's new state. Turning the switch on gives
            // paramBoolean true and toCheck false. The same toCheck goes to the key listener, to
            // the sync task and, as unchecked, to the result callback.
            if (!paramBoolean) {
                toCheck = true;
            } else {
                toCheck = false;
            }
            BluetoothBroadcastActivity broadcastActivity = this.activity;
            Context localActivity = this.activity;
            BroadcastResultCallback callback = new BroadcastResultCallback(this, paramBoolean, toCheck);
            // When both checks hold, a dialog is shown that cannot be dismissed by touching
            // outside it. BroadcastKeyListener handles its back key.
            if ((BluetoothBroadcastActivity.sdk.user.isBindBong()) && (BluetoothBroadcastActivity.sdk.user.isBongII())) {
                ProgressDialog progressDialog = ProgressDialog.show(localActivity, null, localActivity.getString(R.string.touch_yeskey), true, false);
                progressDialog.setCancelable(true);
                progressDialog.setOnKeyListener(new BroadcastKeyListener(broadcastActivity, toCheck));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                BluetoothBroadcastActivity.sdk.appHelper.scanAndSync(BongSdk.createBleDevice(), new BroadcastSwitchTask(broadcastActivity, toCheck, progressDialog, callback));
            } else if (!BluetoothBroadcastActivity.sdk.user.isBindBong()) {
                BluetoothBroadcastActivity.dataStore.showMessage("请先绑定bong -_-#");
            } else if (BluetoothBroadcastActivity.sdk.user.isBongI()) {
                BluetoothBroadcastActivity.dataStore.showMessage("bongI 不支持此操作 -_-#");
            } else {
                BluetoothBroadcastActivity.dataStore.showMessage("非法状态 shenme gui -_-#");
            }
        }
    }
}
