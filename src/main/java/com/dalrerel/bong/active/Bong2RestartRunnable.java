/*
 * Posted by Bong2BindTask 500 ms after a true registration check; it calls onBindSuccess.
 */
package com.dalrerel.bong.active;

final class Bong2RestartRunnable implements Runnable {
    final Bong2BindTask task;

    Bong2RestartRunnable(Bong2BindTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.onBindSuccess();
    }
}
