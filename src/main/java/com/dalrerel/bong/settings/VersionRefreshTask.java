/*
 * Keeps the newest downloadable version for SettingActivity's firmware badge. c returns
 * SdkHolder.sdk.fetchApkVersion's result. For a result that passes hasResultAndCheckLogin, a
 * stores its version on the user's bong as the net version and updates the badge. The exception
 * argument is never read, so a failed fetch with null data changes nothing.
 */
package com.dalrerel.bong.settings;

import android.content.Context;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.version.ApkVerResult;

import com.litesuits.android.a.o;
import com.litesuits.android.b.a_2;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

final class VersionRefreshTask extends o {
    final SettingActivity activity;

    VersionRefreshTask(SettingActivity settingActivity, Context context, String key, TimeUnit unit) {
        super(context, key, 12L, unit);
        this.activity = settingActivity;
    }

    protected final void a(Object paramObject, Exception paramException) throws Exception {
        ApkVerResult result = (ApkVerResult) paramObject;
        if (result != null) {
            a_2.c(SettingActivity.tag, "网络版本信息: " + result);
            if ((result != null) && (result.hasResultAndCheckLogin())) {
                String version = ((ApkVerResult.ApkInfo) result.resultMap).version;
                // With no bong bound, the version is dropped, but the badge is still refreshed.
                if (SdkHolder.sdk.user.getBong() != null) {
                    SdkHolder.sdk.user.getBong().setNetNewVersion(version);
                }
                this.activity.updateFirmwareBadge();
            }
        }
    }

    protected final Serializable c() throws Exception {
        return SdkHolder.sdk.fetchApkVersion();
    }
}
