/*
 * Fetches an ApkVerResult with SdkHolder.sdk.fetchApkVersion() in c(). In a(Object, Exception) it
 * passes the result and its version string to a_2 under CommonSettingActivity.TAG, and changes no
 * stored state.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.version.ApkVerResult;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;

final class ApkVersionTask extends p {
    final CommonSettingActivity activity;

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        ApkVerResult apkVerResult = (ApkVerResult) obj;
        a_2.c(CommonSettingActivity.TAG, "网络版本信息: " + apkVerResult);
        // Either a non-null exception or a null result goes to the a_2.e call instead. The cast
        // below assumes resultMap holds an ApkInfo.
        if (exception == null && apkVerResult != null) {
            String str = ((ApkVerResult.ApkInfo) apkVerResult.resultMap).version;
            a_2.c(CommonSettingActivity.TAG, "可下载版本：" + str);
            if (SdkHolder.sdk.user.getFirmwareVer() != null) {
                SdkHolder.sdk.user.getBong().getVersion().compareTo(str);
            }
            return;
        }
        a_2.e(CommonSettingActivity.TAG, "获取版本信息失败");
    }

    ApkVersionTask(CommonSettingActivity commonSettingActivity) {
        super();
        this.activity = commonSettingActivity;
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.fetchApkVersion();
    }
}
