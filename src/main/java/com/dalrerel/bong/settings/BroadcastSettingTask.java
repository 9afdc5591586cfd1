package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class BroadcastSettingTask extends p {
    final BroadcastResultCallback parent;

    BroadcastSettingTask(BroadcastResultCallback broadcastResultCallback) {
        super();
        this.parent = broadcastResultCallback;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        // The result is unboxed at setSaveUserPreferenceCfg, so a null result would throw there.
        Boolean isSuccess = (Boolean) result;
        SdkHolder.dataStore.showToast(
                (this.parent.unchecked ? this.parent.parentListener.activity.getString(R.string.set_bong_bluetooth_broadcast_on) :
                        this.parent.parentListener.activity.getString(R.string.set_bong_bluetooth_broadcast_off)) + "成功");
        SdkHolder.sdk.setUserPreference(SdkHolder.sdk.userPreference);
        // The success toast is shown regardless of the result. A false result passes true here.
        SdkHolder.sdk.setSaveUserPreferenceCfg(!isSuccess);
    }

    @Override
    protected final Object c()
            throws Exception {
        // proactiveBroadcast is 1 when parent.unchecked is true and 0 otherwise.
        // updatePreference's return value becomes the task result.
        SdkHolder.sdk.userPreference.proactiveBroadcast = (this.parent.unchecked ? 1 : 0);
        return SdkHolder.sdk.updatePreference(SdkHolder.sdk.userPreference);
    }
}
