/*
 * Fetches APK version info in c through SdkHolder.sdk.fetchApkVersion and logs it in a. a logs the
 * whole result first; on success it logs the version from resultMap, and with an exception or a
 * null result it logs an error under SettingActivity.tag.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.version.ApkVerResult;

import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;

final class VersionCheckTask extends p {

    final SettingActivity activity;

    VersionCheckTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    protected final void a(Object data, Exception exception)
            throws Exception {
        ApkVerResult result = (ApkVerResult) data;
        a_2.c(SettingActivity.tag, "网络版本信息: " + result);
        if ((exception == null) && (result != null)) {
            // resultMap is cast to ApkVerResult.ApkInfo, so a result carrying any other type
            // throws ClassCastException here.
            String version = ((ApkVerResult.ApkInfo) result.resultMap).version;
            a_2.c(SettingActivity.tag, "可下载版本：" + version);
            if (SdkHolder.sdk.user.getFirmwareVer() != null) {
                SdkHolder.sdk.user.getBong().getVersion().compareTo(version);
            }
            return;
        }
        a_2.e(SettingActivity.tag, "获取版本信息失败");
    }

    protected final Object c() throws Exception {
        return SdkHolder.sdk.fetchApkVersion();
    }
}
