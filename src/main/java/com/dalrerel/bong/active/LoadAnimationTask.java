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
     * A count above zero is stored on connectTask, which the next step sends; otherwise (no count,
     * or the server call failed) the flow advances behind the band's queued commands.
     */
    @Override
    protected void a(final Object result, final Exception error) throws Exception {
        final Integer count = (Integer) result;
        if (count != null && count > 0) {
            activity.connectTask.setHexCommand(BongCommands.countCommand(count));
            BongXBindSucActivity.nextStep(activity);
        } else {
            SdkHolder.sdk.execute(new LoadFailCallback(this));
        }
    }

    @Override
    protected Object c() throws Exception {
        return SdkHolder.sdk.getSyncCount();
    }
}
