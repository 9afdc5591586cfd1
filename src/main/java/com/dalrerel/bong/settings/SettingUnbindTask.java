/*
 * Unbinds the bong for UnbindConfirmListener's SettingActivity. c returns
 * SdkHolder.sdk.unbindBong's result, and a hands any exception to the SDK options and stops there.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

import com.litesuits.android.a.p;

final class SettingUnbindTask extends p {
    final UnbindConfirmListener owner;

    SettingUnbindTask(UnbindConfirmListener unbindConfirmListener) {
        this.owner = unbindConfirmListener;
    }

    protected final void a(Object data, Exception exception)
            throws Exception {
        Boolean result = (Boolean) data;
        if (exception != null) {
            SdkHolder.sdk.options.handleException(exception);
            return;
        }
        // Only a true result clears the local bong and refreshes the bind info; false or null
        // leaves everything as it was, with no message.
        if ((result != null) && (result)) {
            SdkHolder.sdk.clearBong();
            SdkHolder.dataStore.showToast(R.string.bong_unbind_suc);
            this.owner.activity.updateBindInfo();
        }
    }

    protected final Object c() throws Exception {
        return SdkHolder.sdk.unbindBong();
    }
}
