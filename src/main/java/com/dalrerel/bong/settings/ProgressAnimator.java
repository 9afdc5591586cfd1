/*
 * Runnable that defers a progress animation. It captures the bar, the start and end progress and
 * the duration at construction, and passes them unchanged to the activity's animateProgress when
 * run.
 */
package com.dalrerel.bong.settings;

import android.widget.ProgressBar;

final class ProgressAnimator implements Runnable {
    final ActPointActivity activity;
    final ProgressBar bar;
    final int startProgress;
    final int endProgress;
    final int duration;

    ProgressAnimator(ActPointActivity activity, ProgressBar bar, int startProgress, int endProgress, int duration) {
        this.activity = activity;
        this.bar = bar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.duration = duration;
    }

    @Override
    public final void run() {
        activity.animateProgress(bar, startProgress, endProgress, duration);
    }
}
