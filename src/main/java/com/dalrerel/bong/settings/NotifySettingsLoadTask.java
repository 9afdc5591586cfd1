/*
 * Loads the saved notification settings for the activity's app through loadAppNotifySettings and
 * hands the returned list to applySettings without checking it.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;

import java.util.List;

final class NotifySettingsLoadTask extends com.litesuits.android.a.p {
    final MessageNotifyForBongXXActivity activity;

    NotifySettingsLoadTask(MessageNotifyForBongXXActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void a(Object data, Exception e) throws Exception {
        List list = (List) data;
        activity.applySettings(list);
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.loadAppNotifySettings(activity.appId);
    }
}
