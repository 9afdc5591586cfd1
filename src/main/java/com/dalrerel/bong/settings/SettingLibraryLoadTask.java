/*
 * Fetches the library list with SdkHolder.sdk.fetchLibraries, hands the result to the owner's
 * showTriggers, and then dismisses the owner's progress dialog.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

import java.util.List;

final class SettingLibraryLoadTask extends p {
	final SettingLibraryActivity owner;

    SettingLibraryLoadTask(SettingLibraryActivity activity) {
		this.owner = activity;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        // The exception e is not checked, so whatever res holds, null included, goes to
        // showTriggers.
        List bongs = (List) res;
        owner.showTriggers(bongs);
        owner.dismissProgressDialog();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.fetchLibraries();
    }
}
