/*
 * Click listener that finishes the ShowBigImage screen, whichever view was clicked.
 */
package com.dalrerel.social.im;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final ShowBigImage activity;

	CloseClickListener(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
