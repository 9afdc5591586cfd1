/*
 * Empty completion listener for the read-info command, whose result arrives through its data
 * listener instead.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class NoOpCallback implements BaseCommand.CompleteListener {
    final BongXBindActivity activity;

    NoOpCallback(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {

    }
}
