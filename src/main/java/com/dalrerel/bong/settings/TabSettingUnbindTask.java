/*
 * Asks the SDK to unbind through unbindBong. On a true result it calls clearBong, shows the
 * unbind-success message, and refreshes the battery, the bong info and the title on
 * TabSettingActivity.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class TabSettingUnbindTask extends p {
	final TabSettingUnbindClickListener owner;

    TabSettingUnbindTask(TabSettingUnbindClickListener listener) {
		this.owner =  listener;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        Boolean success = (Boolean) res;
        // An exception goes to options.handle; a null or false result does nothing, so the screen
        // stays unchanged.
        if (e != null) {
            SdkHolder.sdk.options.handle(e);
        } else if (success != null && success.booleanValue()) {
            SdkHolder.sdk.clearBong();
            SdkHolder.sdk.errorListener.show(R.string.bong_unbind_suc);
            owner.owner.updateBattery();
            owner.owner.refreshBongInfo();
            owner.owner.refreshTitle();
        }
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.unbindBong();
    }
}
