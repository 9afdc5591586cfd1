/*
 * Saves the owner activity's connectSetting through SdkHolder.sdk.saveConnectSetting. The returned
 * Long and the setting go to onSaveResult on the activity, reached through the click listener.
 */
package com.dalrerel.bong.settings;

import android.util.Log;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class SettingBongVibrateForXXSaveTask extends p {
	final SettingBongVibrateForXXSaveClickListener owner;

    SettingBongVibrateForXXSaveTask(SettingBongVibrateForXXSaveClickListener listener) {
		this.owner = listener;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        if (e != null) {
            Log.w("SettingBongVibrateForXXSaveTask", "saveConnectSetting failed", e);
        }
        Long res2 = (Long) res;
        // A null result (the save threw) is handed on as 0, which onSaveResult reports as a failure.
        owner.owner.onSaveResult(res2 == null ? 0L : res2, owner.owner.connectSetting);
    }

    @Override
    protected final Object c() throws Exception {
    	owner.owner.connectSetting.setPkNotifyId();
        return SdkHolder.sdk.saveConnectSetting(owner.owner.connectSetting);
    }
}
