package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

/**
 * Sends the current user preference through updatePreference, then shows a toast naming the
 * light-clock state from owner.isOn with "成功" (success) appended.
 */
final class LightClockToggleTask extends com.litesuits.android.a.p {
    final LightClockSetCallback owner;

    LightClockToggleTask(LightClockSetCallback callback) {
        super();
        owner = callback;
    }

    @Override
    protected final void a(Object data, Exception e) throws Exception {
        Boolean value = (Boolean) data;
        boolean ok = e == null && value != null;
        if (ok) {
            SdkHolder.dataStore.showToast(new StringBuilder().append
                    (owner.activity.getString(owner.isOn ? R.string
                            .set_light_clock_on : R
                            .string.set_light_clock_off)).append("成功").toString());
        }
        SdkHolder.sdk.setUserPreference(SdkHolder.sdk.userPreference);
        // The save-config flag gets the negation of the returned Boolean, so a true result clears
        // it; a failed or missing result sets it.
        SdkHolder.sdk.setSaveUserPreferenceCfg(!ok || !value.booleanValue());
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updatePreference(SdkHolder.sdk.userPreference);
    }
}
