/*
 * Runs a bind-status query for the scanned address and turns its outcome into the found flag and
 * the message that the scan activity's result dialog reads.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

/**
 * Asks the SDK whether activity.address is bound and picks the message for the scan result dialog.
 */
final class BindCheckTask extends com.litesuits.android.a.p {
    final BongScanActivity activity;

    BindCheckTask(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception throwable) throws Exception {
        Boolean hasBind = (Boolean) result;
        if (throwable != null) {
            new BindCheckErrorHandler(this).a(throwable);
        } else {
            // Only an explicit false marks the band as free to bind. A null result is handled like
            // an already bound band, and found is left as it was.
            if (hasBind != null && !hasBind) {
                activity.found = true;
                activity.notFoundMsgRes = R.string.bong_find;
            } else {
                activity.notFoundMsgRes = R.string.bong_has_bind;
            }
        }
        // The dialog is shown on every path, errors included, so the message must be chosen above
        // before this call.
        activity.showScanResultDialog(activity.address);
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.checkBindStatus(activity.address);
    }
}
