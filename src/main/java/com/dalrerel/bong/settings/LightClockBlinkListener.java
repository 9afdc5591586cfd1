/*
 * Restarts a light's blink after each animation ends. The count comes from the view's tag, which
 * must already hold an Integer.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.view.animation.Animation;

final class LightClockBlinkListener implements Animation.AnimationListener {
	final LightClockActivity activity;
	final View view;

	LightClockBlinkListener(LightClockActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The view's tag holds the remaining blink count
		int remaining = ((Integer) view.getTag()) - 1;
		// The lower count is stored before blinkLight is called, so the next end reads it. For
		// example, a tag of 3 is stored as 2 and blinkLight receives 2.
		view.setTag(Integer.valueOf(remaining));
		activity.blinkLight(view, remaining);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}
}
