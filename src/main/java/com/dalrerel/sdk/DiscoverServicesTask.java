/*
 * Runs the sync's callback on the handler; GattEventReceiver posts this once services are
 * discovered, and that starts the sync steps.
 */
package com.dalrerel.sdk;

final class DiscoverServicesTask implements Runnable {
    DiscoverServicesTask(final GattEventReceiver receiver) {
        this.receiver = receiver;
    }

    final GattEventReceiver receiver;

    @Override
    public final void run() {
        receiver.sync.callback.execute();
    }
}
