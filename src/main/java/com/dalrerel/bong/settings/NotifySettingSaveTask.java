package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;

/**
 * Sends info with updateNotifySetting; a() saves the same info locally without looking at data or
 * e.
 */
final class NotifySettingSaveTask extends com.litesuits.android.a.p {
    final MessageNotifyForBongXXActivity activity;
    final BongNotifySettingInfo info;

    NotifySettingSaveTask(MessageNotifyForBongXXActivity activity, BongNotifySettingInfo info) {
        super();
        this.activity = activity;
        this.info = info;
    }

    @Override
    protected final void a(Object data, Exception e) throws Exception {
        SdkHolder.sdk.saveNotifySetting(info);
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updateNotifySetting(info);
    }
}
