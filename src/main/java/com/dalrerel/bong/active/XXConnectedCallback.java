/*
 * Completion listener for a BongXX command with an empty body, so completion triggers nothing
 * here.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class XXConnectedCallback implements BaseCommand.CompleteListener {

    final BongXXBindActivity activity;

    XXConnectedCallback(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
