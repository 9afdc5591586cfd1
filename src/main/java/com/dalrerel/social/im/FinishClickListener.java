/*
 * Dialog button listener that finishes the RecorderVideoActivity, whichever dialog or button
 * triggered it.
 */
package com.dalrerel.social.im;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	final RecorderVideoActivity activity;

	FinishClickListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
