/*
 * Sends the user preference through SdkHolder.sdk.updatePreference. It then closes the dialog,
 * stores the preference with setUserPreference and finishes the library screen.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class SettingLibrarySaveTask extends p {
	final SettingLibrarySaveClickListener owner;

    SettingLibrarySaveTask(SettingLibrarySaveClickListener listener) {
		this.owner = listener;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        Boolean res2 = (Boolean) res;
        owner.owner.dismissProgressDialog();
        SdkHolder.dataStore.showToast("保存成功");
        SdkHolder.sdk.setUserPreference(SdkHolder.sdk.userPreference);
        // Passes true unless the update returned Boolean.TRUE; the success toast above is shown
        // whatever the result.
        SdkHolder.sdk.setSaveUserPreferenceCfg(res2 == null || !res2);
        owner.owner.finish();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updatePreference(SdkHolder.sdk.userPreference);
    }
}
