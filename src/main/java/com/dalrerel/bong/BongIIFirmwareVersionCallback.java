/*
 * Receives the band's firmware version. It stores the version on the current user and passes that
 * user to setUser. A non-empty version is shown in a message. Whether the read succeeds or fails,
 * it then posts "start" to the device helper.
 */
package com.dalrerel.bong;

import android.text.TextUtils;

import app.bong.firmware.BongConnector;
import com.dalrerel.sdk.SdkHolder;

final class BongIIFirmwareVersionCallback implements BongConnector.VersionCallback {

    final BleSupportActivityGroup activity;

    BongIIFirmwareVersionCallback(BleSupportActivityGroup group) {
        activity = group;
    }

    @Override
    public final void onVersion(String ver) {
        SdkHolder.sdk.user.getBong().setVersion(ver);
        SdkHolder.sdk.setUser(SdkHolder.sdk.user);
        if (!TextUtils.isEmpty(ver)) {
            SdkHolder.dataStore
                    .showMessage(activity.getString(R.string.tips_firmware_version, ver));
        }
        SdkHolder.sdk.deviceHelper.post("start");
    }

    @Override
    public final void onError() {
        SdkHolder.sdk.deviceHelper.post("start");
    }

}
