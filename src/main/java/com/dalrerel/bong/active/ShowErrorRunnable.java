/*
 * Shows the given update-check error text through the data store. UpdateCheckCallback posts it to
 * the UI thread only for a non-null message.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.SdkHolder;

final class ShowErrorRunnable implements Runnable {

    final UpdateCheckCallback parent;
    final String msg;

    ShowErrorRunnable(UpdateCheckCallback parent, String msg) {
        this.parent = parent;
        this.msg = msg;
    }

    @Override
    public void run() {
        SdkHolder.dataStore.showMessage(msg);
    }
}
