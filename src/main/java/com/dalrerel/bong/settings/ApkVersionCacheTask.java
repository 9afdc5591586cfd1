/*
 * Fetches an ApkVerResult with SdkHolder.sdk.fetchApkVersion() in c(), and in a(Object, Exception)
 * stores the result's version on the bound band as its net new version and refreshes the
 * activity's upgrade red dot. The constructor passes its context, string, the count 12 and the
 * time unit to the superclass unchanged.
 */
package com.dalrerel.bong.settings;

import android.content.Context;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.version.ApkVerResult;
import com.litesuits.android.a.o;
import com.litesuits.android.b.a_2;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

final class ApkVersionCacheTask extends o {
    final CommonSettingActivity activity;

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        ApkVerResult apkVerResult = (ApkVerResult) obj;
        a_2.c(CommonSettingActivity.TAG, "网络版本信息: " + apkVerResult);
        // Nothing is stored or refreshed unless the result is non-null and
        // hasResultAndCheckLogin() is true. The exception argument is not read.
        if (apkVerResult != null && apkVerResult.hasResultAndCheckLogin()) {
            String str = ((ApkVerResult.ApkInfo) apkVerResult.resultMap).version;
            // With no bound band the version is dropped, but the red dot is still refreshed.
            if (SdkHolder.sdk.user.getBong() != null) {
                SdkHolder.sdk.user.getBong().setNetNewVersion(str);
            }
            this.activity.updateUpgradeRedDot();
        }
    }

    @Override
    protected final Serializable c() throws Exception {
        return SdkHolder.sdk.fetchApkVersion();
    }

    ApkVersionCacheTask(CommonSettingActivity commonSettingActivity, Context context, String str, TimeUnit timeUnit) {
        super(context, str, 12, timeUnit);
        this.activity = commonSettingActivity;
    }
}
