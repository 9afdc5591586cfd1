/*
 * Calls onReady on the given listener and skips a null one; connect posts it 500 ms later for an
 * address that is already connected.
 */
package com.dalrerel.ble;

final class ListenerNotifyTask implements Runnable {
    final BleLightController.ConnectionListener listener;

    ListenerNotifyTask(BleLightController.ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null)
            listener.onReady();
    }
}
