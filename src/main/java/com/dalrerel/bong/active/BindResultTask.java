/*
 * Checks in the background whether the device at the activity's address is registered, then
 * finishes binding or asks the user to light the device again. Only a non-null true result calls
 * onBindSuccess. An exception is passed to the SDK handler, and a false or null result shows a
 * message; both then open the retry dialog.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class BindResultTask extends com.litesuits.android.a.p {

    final BongBindActivity activity;

    BindResultTask(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object r, Exception e) throws Exception {
        Boolean success = (Boolean) r;
        if (e != null) {
            SdkHolder.sdk.options.handle(e);
            activity.showLightAgainDialog();
        } else {
            if (success != null && success) {
                activity.onBindSuccess();
            } else {
                SdkHolder.dataStore.showMessage(R.string.bong_light_again);
                activity.showLightAgainDialog();
            }
        }
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.checkDeviceRegistered(activity.address, 1);
    }
}
