/*
 * Steps through one play-through of a watch animation on SettingBongVibrateActivity, handling one
 * step per message and using the activity's playedCount as the shared step counter.
 */
package com.dalrerel.bong.settings;

import android.os.Handler;
import android.os.Message;

final class ColorAnimationHandler extends Handler {
    final SettingBongVibrateActivity activity;

    ColorAnimationHandler(SettingBongVibrateActivity settingBongVibrateActivity) {
        this.activity = settingBongVibrateActivity;
    }

    // Shows frames 0-3 in turn, then the first colors again, then clicks the play button
    public final void handleMessage(Message paramMessage) {
        // Count 4 restores the first colors, and counts above 4 change no colors.
        if (this.activity.playedCount == 4) {
            this.activity.watchCircle.setMapColor(this.activity.animationInfo.getFirstColors());
            this.activity.watchCircle.invalidate();
        } else {
            if (this.activity.playedCount < 4) {
                this.activity.watchCircle.setMapColor(this.activity.animationInfo.getColorsByIndex(this.activity.playedCount));
                this.activity.watchCircle.invalidate();
                // A frame shakes watchView only when vibrateAdapter's value for that frame is
                // above zero, so a frame with mode 0 changes colors without shaking.
                if (this.activity.vibrateAdapter.getValue(this.activity.playedCount).intValue() > 0) {
                    this.activity.watchView.startAnimation(this.activity.vibrateAnimation);
                }
            }
        }
        // playedCount is never reset here; once it passes 4, every further message clicks
        // playButton again.
        this.activity.playedCount += 1;
        if (this.activity.playedCount > 4) {
            this.activity.playButton.performClick();
        }
    }
}
