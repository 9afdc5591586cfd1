/*
 * Sends the animation frames one at a time. Each completion increments activity.pendingState and
 * sends the frame command for activity.position and that frame's colour map.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

final class AnimationStepSender implements BaseCommand.CompleteListener {
	final DrawBongAnimationActivity activity;

	AnimationStepSender(DrawBongAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// The increment comes before the switch, so the frame index sent is the new value. For
		// example, pendingState 1 becomes 2 and sends colorMap2. A value that lands outside 2 to 4
		// sends nothing.
		++activity.pendingState;
		switch (activity.pendingState) {
			case 2:
				activity.settingSyncRequest.setHexCommand(BongCommands.animationFrameCommand(
						activity.position, activity.pendingState,
						activity.colorMap2));
				SdkHolder.sdk.sendCommand(activity.settingSyncRequest);
				break;
			case 3:
				activity.settingSyncRequest.setHexCommand(BongCommands.animationFrameCommand(
						activity.position, activity.pendingState,
						activity.colorMap3));
				SdkHolder.sdk.sendCommand(activity.settingSyncRequest);
				break;
			case 4:
				// The fourth frame goes out on colorSyncRequest instead of settingSyncRequest, so
				// that request's own listeners handle the reply to the last frame.
				activity.colorSyncRequest.setHexCommand(BongCommands.animationFrameCommand(
						activity.position, activity.pendingState,
						activity.colorMap4));
				SdkHolder.sdk.sendCommand(activity.colorSyncRequest);
				break;
		}
	}
}
