/*
 * Hosts a HiFriendFragment listing friends and hands it the BongHiInfo passed under
 * "key_for_connect_setting". The fragment is added on first creation or looked up from the
 * container after recreation. onResume refreshes it when the SDK's shared friendsLoading flag has
 * been set.
 */
package com.dalrerel.bong.im;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.model.BongHiInfo;
import com.dalrerel.bong.sdk.BongSdk;

public class HiFriendContactActivity extends ImFragmentActivity {
    private HiFriendFragment hiFriendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_im_list);
        BongHiInfo bongHiInfo = (BongHiInfo) getIntent().getSerializableExtra("key_for_connect_setting");
        if (bongHiInfo == null) {
            finish();
        }

        if (savedInstanceState == null) {
            hiFriendFragment = new HiFriendFragment();
            getSupportFragmentManager().beginTransaction().add(IdRes.fragment_container, hiFriendFragment).commit();
        } else {
            hiFriendFragment = (HiFriendFragment) getSupportFragmentManager().findFragmentById(IdRes.fragment_container);
        }

        hiFriendFragment.setBongHiInfo(bongHiInfo);
        ((TextView) findViewById(IdRes.mTvTitle)).setText("支持Hi的好友");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getAndSet(false) reads and clears the shared flag in one atomic step, so only the first
        // screen to resume after it is set performs the refresh.
        if (BongSdk.getInstance().friendsLoading.getAndSet(false))
            hiFriendFragment.refreshFriends();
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
