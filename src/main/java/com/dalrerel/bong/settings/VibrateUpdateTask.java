/*
 * Saves edits to an existing notify setting. c returns the SDK's updateNotifySetting result for
 * the current setting. a treats a null result as 0 and never reads the exception, so a failed
 * update reports 0.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;

import com.litesuits.android.a.p;

final class VibrateUpdateTask extends p {
    final SaveVibrateClickListener owner;
    VibrateUpdateTask(SaveVibrateClickListener saveVibrateClickListener) {
        this.owner = saveVibrateClickListener;
    }

    protected final void a(Object paramObject, Exception paramException) throws Exception {
        Long localLong = (Long) paramObject;
        // A positive returned id deletes the original animation; the result goes to handleSaveResult
        // either way.
        if (localLong != null && localLong > 0) {
            SdkHolder.sdk.deleteNotifySetting(this.owner.activity.originalSetting);
        }
        SettingBongVibrateActivity.handleSaveResult(this.owner.activity, localLong != null ? localLong : 0L, this.owner.activity.currentSetting);
    }

    protected final Object c() throws Exception {
        // setPkNotifyId is not called again here, so the id comes from the call in
        // SaveVibrateClickListener.onClick.
        return SdkHolder.sdk.updateNotifySetting(this.owner.activity.currentSetting);
    }
}
