/*
 * c uploads the animation through the SDK. If a receives no exception, it saves the animation
 * locally and finishes the activity with RESULT_OK.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongAnimationInfo;

final class SaveAnimationTask extends com.litesuits.android.a.p {
	final AnimationBuildCallback callback;
	final BongAnimationInfo info;

	SaveAnimationTask(AnimationBuildCallback callback, BongAnimationInfo info) {
		this.callback = callback;
		this.info = info;
	}

	@Override
	protected final void a(Object o, Exception paramException) throws Exception {
		// The dialog closes before the exception check, so it also closes when the upload fails.
		callback.activity.dismissProgressDialog();
		// On an exception nothing is saved and the activity stays open.
		if (paramException != null) {
			return;
		}
		SdkHolder.sdk.database.save(info);
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.uploadAnimation(info);
	}
}
