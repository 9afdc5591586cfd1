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
        // A null result (the update threw) counts as a failure.
        Boolean isSuccess = result != null && (Boolean) result;
        if (result != null) {
            SdkHolder.dataStore.showToast(
                    (this.parent.unchecked ? this.parent.parentListener.activity.getString(R.string.set_bong_bluetooth_broadcast_on) :
                            this.parent.parentListener.activity.getString(R.string.set_bong_bluetooth_broadcast_off)) + "成功");
        }
        SdkHolder.sdk.setUserPreference(SdkHolder.sdk.userPreference);
        // The success toast is shown for any non-null result. A false or null result passes true here.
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
