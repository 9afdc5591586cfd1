/*
 * Runnable that, when run, posts the "start" message to the shared device helper.
 */
package com.dalrerel.bong;

import com.dalrerel.sdk.SdkHolder;

final class StartUpdateTask implements Runnable {

    final BleSupportActivityGroup activity;

    StartUpdateTask(BleSupportActivityGroup group) {
        activity = group;
    }

    @Override
    public final void run() {
        SdkHolder.sdk.deviceHelper.post("start");
    }

}
