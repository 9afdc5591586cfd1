/*
 * Closes the owning SportWatchShowActivity by calling finish on any click of the view it is
 * attached to.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class SportWatchShowCloseClickListener implements View.OnClickListener {
	final SportWatchShowActivity owner;

    SportWatchShowCloseClickListener(SportWatchShowActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onClick(View v) {
        owner.finish();
	}
}
