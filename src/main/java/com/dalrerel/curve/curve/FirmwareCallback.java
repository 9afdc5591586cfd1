/*
 * Handles the result of a firmware version request for the fragment. A reported version is stored
 * on the current user's device record and saved through setUser, and it is shown in a toast only
 * when it is non-empty. Success and error both end by posting "start" to the device helper, so the
 * next step runs either way.
 */
package com.dalrerel.curve.curve;

import android.text.TextUtils;

import app.bong.firmware.BongConnector;
import com.dalrerel.curve.ResourceIds;
import com.dalrerel.sdk.SdkHolder;

final class FirmwareCallback implements BongConnector.VersionCallback {
    final BongDayFragment fragment;

    FirmwareCallback(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVersion(String version) {
        fragment.sdk2.user.getBong().setVersion(version);
        fragment.sdk2.setUser(fragment.sdk2.user);
        if (!TextUtils.isEmpty(version)) {
            SdkHolder.dataStore.toast(fragment.getString(ResourceIds.StringIds.tips_firmware_version, version));
        }
        fragment.sdk2.deviceHelper.post("start");
    }

    @Override
    public final void onError() {
        fragment.sdk2.deviceHelper.post("start");
    }
}
