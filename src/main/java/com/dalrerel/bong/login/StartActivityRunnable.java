/*
 * Starts the stored intent from WelcomeActivity and then finishes that activity, so running it
 * leaves the welcome screen behind.
 */
package com.dalrerel.bong.login;

import android.content.Intent;

final class StartActivityRunnable implements Runnable {
    final Intent intent;
    final WelcomeActivity activity;

    StartActivityRunnable(WelcomeActivity welcomeActivity, Intent intent1) {
        activity = welcomeActivity;
        intent = intent1;
    }

    @Override
    public final void run() {
        activity.startActivity(intent);
        activity.finish();
    }


}
