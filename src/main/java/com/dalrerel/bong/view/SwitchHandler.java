/*
 * Handler that runs any Runnable carried in a message's obj; SwitchButton uses it to repeat its
 * animation steps.
 */
package com.dalrerel.bong.view;

import android.os.Handler;
import android.os.Message;

final class SwitchHandler extends Handler {

    final SwitchButton switchButton;

    SwitchHandler(SwitchButton bigSwitch) {
        super();
        switchButton = bigSwitch;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.obj != null)
            ((Runnable) msg.obj).run();
    }
}
