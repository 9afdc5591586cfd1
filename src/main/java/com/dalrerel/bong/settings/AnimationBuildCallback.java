/*
 * When a reply arrives, this sends a commit command for activity.position using the activity's
 * shared settingSyncRequest. It then turns the four colour maps into one string and passes it,
 * inside a BongAnimationInfo, to SaveAnimationTask.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongAnimationInfo;
import com.dalrerel.sdk.support.BongCommands;

final class AnimationBuildCallback implements ResponseCommand.DataListener {
	final DrawBongAnimationActivity activity;

	AnimationBuildCallback(DrawBongAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(byte[] data) {
		// settingSyncRequest is a single request object owned by the activity, so its hex command
		// is replaced before each send.
		activity.settingSyncRequest
				.setHexCommand(BongCommands.animationCommitCommand(activity.position));
		SdkHolder.sdk.sendCommand(activity.settingSyncRequest);

		// Each map contributes its values for keys 0 to 11, each followed by a comma, and the maps
		// are split by "_". The result is "a0,...,a11,_b0,...,b11,_c0,...,c11,_d0,...,d11,".
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < 12; ++i) {
			builder.append(activity.colorMap1.get(i)).append(",");
		}

		builder.append("_");

		for (int i = 0; i < 12; ++i) {
			builder.append(activity.colorMap2.get(i)).append(",");
		}

		builder.append("_");

		for (int i = 0; i < 12; ++i) {
			builder.append(activity.colorMap3.get(i)).append(",");
		}

		builder.append("_");

		for (int i = 0; i < 12; ++i) {
			builder.append(activity.colorMap4.get(i)).append(",");
		}

		BongAnimationInfo animation = new BongAnimationInfo(activity.position);
		animation.content = builder.toString();
		animation.status = 1;
		// SaveAnimationTask gets this callback so it can reach the activity through the callback's
		// activity field.
		new SaveAnimationTask(this, animation).c(new Object[0]);
	}
}
