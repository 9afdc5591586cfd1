/*
 * Uploads the parent callback's clock settings through the SDK and stores on those same settings
 * whether the upload succeeded, ending the host's request when the result is handled.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class AlarmUploadTask extends com.litesuits.android.a.p {
    final AlarmSwitchBleCallback parent;


    AlarmUploadTask(AlarmSwitchBleCallback parent) {
        super();
        this.parent = parent;
    }


    @Override
    protected final void a(Object result, Exception error) throws Exception {
        boolean flag = true;
        Boolean flag1 = (Boolean) result;
        // The request is ended and the alarm_clock_add_suc message is shown before the outcome is
        // checked, so both happen for failed uploads too.
        parent.parent.adapter.host.onRequestFinished();
        SdkHolder.sdk.errorListener.showMessage(R.string.alarm_clock_add_suc);
        // The settings count as uploaded only with no error and a true result.
        if (error == null && flag1.booleanValue()) {
        } else
            flag = false;
        parent.settings.setUpload(flag);
    }


    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.uploadClockSettings(parent.settings);
    }


    @Override
    protected final void a() throws Exception {
        parent.settings.setUpload(false);
    }

}
