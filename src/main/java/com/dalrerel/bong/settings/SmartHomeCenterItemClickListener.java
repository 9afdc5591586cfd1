/*
 * Opens the screen for a tapped BLE app tile, chosen by the BleAppInfo id at that position.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.bong.myapp.DaFeijiActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BleAppInfo;
import com.dalrerel.social.social.hi.HiFriendListActivity;

final class SmartHomeCenterItemClickListener implements AdapterView.OnItemClickListener {
	final SmartHomeCenterActivity owner;

    SmartHomeCenterItemClickListener(SmartHomeCenterActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Id 1 opens DaFeijiActivity. Id 2 opens HiFriendListActivity once
        // memData.hasKnowBongHiClicked is set, and AboutHiActivity otherwise. Any other id only
        // shows a coming-soon toast. The item is read from appAdapter twice, once for each
        // comparison.
        if (1 == ((BleAppInfo) owner.appAdapter.getItem(pos)).id) {
            owner.startActivity(new Intent(owner, DaFeijiActivity.class));
        } else if (2 == ((BleAppInfo) owner.appAdapter.getItem(pos)).id) {
            if (SdkHolder.sdk.memData.hasKnowBongHiClicked) {
                owner.startActivity(new Intent(owner, HiFriendListActivity.class));
                return;
            }
            owner.startActivity(new Intent(owner, AboutHiActivity.class));
        } else {
            SdkHolder.dataStore.showToast("敬请期待...");
        }
	}
}
