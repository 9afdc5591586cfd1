/*
 * Background task that fetches notify settings from the SDK. If the library helper accepts the
 * list, it passes the class to the database, saves the list and runs syncNotifySettings(false).
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.sdk.model.BongNotifySettingInfo;

import java.util.List;

final class NotifySettingLoadTask extends com.litesuits.android.a.p {

    final BongSdk sdk;

    NotifySettingLoadTask(BongSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    protected final void a(Object bongNotifySettingInfos, Exception e) throws Exception {
        // Unchecked cast, so c() must return a list of BongNotifySettingInfo.
        final List<BongNotifySettingInfo> bongNotifySettingInfoList = (List<BongNotifySettingInfo>) bongNotifySettingInfos;
        if (!com.litesuits.common.a.b_2.a(bongNotifySettingInfoList)) {
            this.sdk.database.a(BongNotifySettingInfo.class);
            this.sdk.database.save(bongNotifySettingInfoList);
            this.sdk.syncNotifySettings(false);
        }
    }

    @Override
    protected final Object c() throws Exception {
        return sdk.instance.getNotifySettings();
    }
}
