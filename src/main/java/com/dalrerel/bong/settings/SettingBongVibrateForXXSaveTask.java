package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

/**
 * Saves owner's connectSetting through the SDK.
 */
final class SettingBongVibrateForXXSaveTask extends p {
	final SettingBongVibrateForXXSaveClickListener owner;

    SettingBongVibrateForXXSaveTask(SettingBongVibrateForXXSaveClickListener listener) {
		this.owner = listener;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        Long res2 = (Long) res;
        owner.owner.onSaveResult(res2, owner.owner.connectSetting);
    }

    @Override
    protected final Object c() throws Exception {
    	// setPkNotifyId is applied again just before the SDK call.
    	owner.owner.connectSetting.setPkNotifyId();
        return SdkHolder.sdk.saveConnectSetting(owner.owner.connectSetting);
    }
}
