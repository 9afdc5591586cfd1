/*
 * Sends the SDK's current userPreference through updatePreference in c. Then, in a, it passes the
 * negated boolean result to setSaveUserPreferenceCfg: true when the update returned false or null,
 * false after a true result.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.sdk.SdkHolder;

final class SyncSwitchTask extends com.litesuits.android.a.p {
    final BongDayActivity activity;

    SyncSwitchTask(BongDayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object data, Exception e) throws Exception {
        // A null result (the update threw) counts as not stored.
        boolean syncToggle = data != null && (Boolean) data;
        SdkHolder.sdk.setSaveUserPreferenceCfg(!syncToggle);
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.updatePreference(SdkHolder.sdk.userPreference);
    }
}
