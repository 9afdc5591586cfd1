/*
 * Shows the user's current active points in SettingActivity's actPointText. c returns the point
 * field of SdkHolder.sdk.fetchActivePoint boxed as an Integer, and a writes a non-null Integer as
 * text.
 */
package com.dalrerel.bong.settings;

import android.content.Context;

import com.dalrerel.sdk.SdkHolder;

import com.litesuits.android.a.o;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

final class PointRefreshTask extends o {
    final SettingActivity activity;

    PointRefreshTask(SettingActivity settingActivity, Context context, String key, TimeUnit unit) {
        super(context, key, 10L, unit);
        this.activity = settingActivity;
    }

    protected final void a(Object paramObject, Exception paramException) throws Exception {
        Integer localInteger = (Integer) paramObject;
        // A null value, for example when the fetch threw, leaves the previous label unchanged.
        if (localInteger != null) {
            this.activity.actPointText.setText(String.valueOf(localInteger));
        }
    }

    protected final Serializable c() throws Exception {
        return Integer.valueOf(SdkHolder.sdk.fetchActivePoint().point);
    }
}
