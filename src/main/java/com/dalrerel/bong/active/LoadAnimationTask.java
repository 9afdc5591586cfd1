package com.dalrerel.bong.active;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

/**
 * Reads the sync count and prepares the count command on connectTask.
 */
final class LoadAnimationTask extends com.litesuits.android.a.p {

    final BongXBindSucActivity activity;

    LoadAnimationTask(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    /**
     * A count above zero is stored on connectTask without running it here; otherwise the flow
     * advances.
     */
    @Override
    protected void a(final Object result, final Exception error) throws Exception {
        final Integer count = (Integer) result;
        if (count > 0) {
            activity.connectTask.setHexCommand(BongCommands.countCommand(count));
        } else {
            SdkHolder.sdk.execute(new LoadFailCallback(this));
        }
    }

    @Override
    protected Object c() throws Exception {
        return SdkHolder.sdk.getSyncCount();
    }
}
