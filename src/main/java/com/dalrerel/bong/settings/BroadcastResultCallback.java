/*
 * Receives the outcome of a broadcast switch sync. On completion it stores checked under the
 * broadcast preference key and starts a BroadcastSettingTask. On error it stores unchecked
 * instead, sets the switch to unchecked and shows a failure toast.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.bong.UpdateListener;
import com.dalrerel.sdk.SdkHolder;

final class BroadcastResultCallback implements UpdateListener {
    final boolean checked;
    final boolean unchecked;
    final BroadcastCheckedListener parentListener;

    BroadcastResultCallback(BroadcastCheckedListener broadcastCheckedListener, boolean checked, boolean unchecked) {
        this.parentListener = broadcastCheckedListener;
        this.checked = checked;
        this.unchecked = unchecked;
    }

    @Override
    public final void onComplete() {
        SdkHolder.sdk.preferences.putBoolean("key_bluetooth_broadcast_setting", this.checked);
        new BroadcastSettingTask(this).c(new Object[0]);
    }

    @Override
    public final void onError() {
        SdkHolder.sdk.preferences.putBoolean("key_bluetooth_broadcast_setting", this.unchecked);
        // broadcastEnabled is raised around setChecked so that BroadcastCheckedListener skips this
        // change instead of starting a new sync.
        this.parentListener.activity.broadcastEnabled = true;
        this.parentListener.activity.switchButton.setChecked(this.unchecked);
        this.parentListener.activity.broadcastEnabled = false;
        // The toast text depends on unchecked. True picks the on string and false picks the off
        // string, and each is followed by the failure suffix.
        SdkHolder.dataStore.showToast(
                (this.unchecked ? this.parentListener.activity.getString(R.string.set_bong_bluetooth_broadcast_on) :
                        this.parentListener.activity.getString(R.string.set_bong_bluetooth_broadcast_off)) + "失败");
    }
}
