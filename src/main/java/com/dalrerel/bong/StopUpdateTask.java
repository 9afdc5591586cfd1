/*
 * Runnable that, when run, posts the "stop_ifcan" message to the shared device helper.
 */
package com.dalrerel.bong;

import com.dalrerel.sdk.SdkHolder;

final class StopUpdateTask implements Runnable {

    final BleSupportActivityGroup activity;

    StopUpdateTask(BleSupportActivityGroup group) {
        activity = group;
    }

    @Override
    public final void run() {
        SdkHolder.sdk.deviceHelper.post("stop_ifcan");
    }

}
