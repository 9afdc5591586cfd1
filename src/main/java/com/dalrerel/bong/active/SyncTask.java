package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

/**
 * Reads the sync count and sends it to the band before moving on.
 */
final class SyncTask extends com.litesuits.android.a.p {

    final BongXBindSucActivity activity;

    SyncTask(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    /**
     * Counts of zero or less (or a failed server call) skip the command; every path then advances
     * the flow.
     */
    @Override
    protected void a(final Object result, final Exception error) throws Exception {
        final Integer count = (Integer) result;
        if (count != null && count > 0) {
            // Both completion and error of the count command lead to nextStep.
            SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.countCommand(count), new SyncConnectedCallback(this), new SyncErrorRetryCallback(this)));
        } else {
            SdkHolder.sdk.execute(new NoDataCallback(this));
        }
    }

    @Override
    protected Object c() throws Exception {
        return SdkHolder.sdk.getSyncCount();
    }
}
