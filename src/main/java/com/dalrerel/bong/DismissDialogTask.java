/*
 * Closes the connect task's band dialog only if it is still showing; a dialog already closed is
 * left alone.
 */
package com.dalrerel.bong;

final class DismissDialogTask implements Runnable {

    final ConnectTask parent;

    DismissDialogTask(ConnectTask task) {
        parent = task;
    }

    @Override
    public final void run() {
        if (parent.activity.bongDialog.isShowing()) {
            parent.activity.bongDialog.dismiss();
        }
    }

}
