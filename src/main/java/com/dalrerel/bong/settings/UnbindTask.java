/*
 * c() calls SdkHolder.sdk.unbindBong(). a(Object, Exception) passes any exception to
 * sdk.options.handle. Otherwise only a Boolean true result clears the local band, shows
 * bong_unbind_suc and hides the activity's unsupported settings.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class UnbindTask extends p {
    final UnbindDialogListener dialogListener;

    UnbindTask(UnbindDialogListener unbindDialogListener) {
        super();
        this.dialogListener = unbindDialogListener;
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.unbindBong();
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        Boolean bool = (Boolean) obj;
        if (exception != null) {
            SdkHolder.sdk.options.handle(exception);
        } else if (bool != null && bool.booleanValue()) {
            SdkHolder.sdk.clearBong();
            SdkHolder.dataStore.show(R.string.bong_unbind_suc);
            this.dialogListener.activity.hideUnsupportedSettings();
        }
    }
}
