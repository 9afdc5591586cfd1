/*
 * Builds the sport-partner screen in onCreate: it titles the page and shows the header's
 * right-hand text as the plain filter label, handing its clicks to a SportFilterClickListener
 * built with this activity.
 */
package com.dalrerel.social.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

/**
 * Reuses the sleep screen's layout. Only the title and the filter entry are wired up here.
 */
public class ImTogetherSportFriendActivity extends BaseSupportActivity {

	private long startTime = 0, endTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find no views
		// and return null.
		setContentView(R.layout.activity_together_friend);

		TextView titleView = (TextView) findViewById(R.id.mTvTitle);
		titleView.setText(ImTogetherSportFriendActivity.this
				.getString(R.string.im_together_sport_friend_title));
		TextView filterView = (TextView) findViewById(R.id.mTvRight);
		filterView.setVisibility(View.VISIBLE);
		filterView.setText(getString(R.string.im_together_friend_filter_person));
		filterView.setOnClickListener(new SportFilterClickListener(this));

	}
}
