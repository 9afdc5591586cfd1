/*
 * Builds a layout animation in which each child of a view group fades in while sliding down from
 * one of its own heights above its final place, over 300 ms. Children start in list order, and
 * each one is delayed by 0.35 of the duration, about 105 ms after the one before.
 */
package com.dalrerel.sdk.helper;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public final class AnimationFactory {
	public static LayoutAnimationController createLayoutAnimation() {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.35f);
		controller.setAnimation(set);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setInterpolator(new LinearInterpolator());
		return controller;
	}
}
