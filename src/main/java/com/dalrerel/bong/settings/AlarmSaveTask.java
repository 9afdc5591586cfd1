/*
 * Uploads one alarm's ClockSettings through the SDK and records in the settings whether the upload
 * went through, then closes the progress dialog and returns the clock list to AlarmAddActivity.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ClockSettings;
import com.litesuits.android.a.p;

final class AlarmSaveTask extends p {
    final AlarmSaveCallback parent;

    AlarmSaveTask(AlarmSaveCallback alarmSaveCallback) {
        this.parent = alarmSaveCallback;
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.uploadClockSettings(this.parent.settings);
    }

    @Override
    protected final void a() throws Exception {
        this.parent.settings.setUpload(false);
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        boolean z = false;
        Boolean bool = (Boolean) result;
        SdkHolder.sdk.errorListener.showToast(R.string.alarm_clock_add_suc);
        ClockSettings clockSettings = this.parent.settings;
        // The flag becomes true only when there is no exception and the result is TRUE; the
        // added-alarm toast above is shown in every case.
        if (e == null && bool.booleanValue()) {
            z = true;
        }
        clockSettings.setUpload(z);
        this.parent.activity.dismissProgressDialog();
        this.parent.activity.returnClocks(this.parent.list);
    }
}
