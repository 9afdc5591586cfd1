package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;

/**
 * Sends info with saveConnectSetting (a row's default rule, without an id yet, is created and keeps
 * the id it got); a() then saves the info locally whatever the server answered.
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
        if (data != null && (Long) data > 0L) {
            info.id = (Long) data;
        }
        SdkHolder.sdk.saveNotifySetting(info);
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.saveConnectSetting(info);
    }
}
