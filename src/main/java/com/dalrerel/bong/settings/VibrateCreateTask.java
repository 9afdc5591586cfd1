/*
 * Adds the setting built by SaveVibrateClickListener as a new notify record. c calls setPkNotifyId
 * on the current setting again before addNotifySetting and returns the SDK's answer. a turns a
 * null answer into 0 and never reads the exception.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;

import com.litesuits.android.a.p;

final class VibrateCreateTask extends p {
     final SaveVibrateClickListener owner;
    VibrateCreateTask(SaveVibrateClickListener saveVibrateClickListener) {
        this.owner = saveVibrateClickListener;
    }

    /**
     * The returned id and the current setting go to handleSaveResult with no check on the value.
     */
    protected final void a(Object paramObject, Exception paramException) throws Exception {
        Long localLong = (Long) paramObject;
        SettingBongVibrateActivity.handleSaveResult(this.owner.activity, localLong != null ? localLong : 0L, this.owner.activity.currentSetting);
    }

    protected final Object c() throws Exception {
        this.owner.activity.currentSetting.setPkNotifyId();
        return SdkHolder.sdk.addNotifySetting(this.owner.activity.currentSetting);
    }
}
