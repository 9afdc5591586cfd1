/*
 * Hosts an ImFriendListFragment listing friends that support Hi, and hands it the BongHiInfo
 * passed in the key_for_connect_setting extra.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.bong.R;

public class HiFriendContactActivity extends ImFriendBaseActivity {
	private ImFriendListFragment contactFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_list);

		BongHiInfo connectSetting = (BongHiInfo) getIntent().getSerializableExtra("key_for_connect_setting");
		if(connectSetting == null) finish();
		// On first creation the fragment is added. After recreation the fragment manager has
		// already restored it, so it is looked up instead of being added twice.
		if(savedInstanceState == null){
			contactFragment = new ImFriendListFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, contactFragment).commit();
		} else {
			contactFragment = (ImFriendListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		}
		contactFragment.connectSetting = connectSetting;
		
		((TextView) findViewById(R.id.mTvTitle)).setText("支持Hi的好友");
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// getAndSet(false) both tests and clears the shared account-changed flag, so one account
		// change causes exactly one reload.
		if(BongSdk.getInstance().imAccountChanged.getAndSet(false)){
			contactFragment.reloadFriends();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	
}
