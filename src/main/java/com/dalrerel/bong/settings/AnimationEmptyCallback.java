/*
 * A completion listener for the animation activity whose onComplete does nothing.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class AnimationEmptyCallback implements BaseCommand.CompleteListener {
	final DrawBongAnimationActivity activity;

	AnimationEmptyCallback(DrawBongAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
	}
}
