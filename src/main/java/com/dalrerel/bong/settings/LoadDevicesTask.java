package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.cache.ResultCache;
import com.dalrerel.sdk.model.TiggerLightResult;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;

/**
 * Fetches the user's lights and shows them on the manager screen.
 */
final class LoadDevicesTask extends p {

	final TiggerLightManagerActivity activity;
	
	LoadDevicesTask(TiggerLightManagerActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	protected Object c() throws Exception {
		return SdkHolder.sdk.getTiggerLights();
	}

	@Override
	protected void a(Object resultOBj, Exception e) throws Exception {
		@SuppressWarnings("unchecked")
		ArrayList<TiggerLightResult> result = (ArrayList<TiggerLightResult>) resultOBj;
		activity.dismissProgressDialog();
		// The cache and the activity list take the new result; the list shows it, also when the
		// server has no light (the list read from the cache at resume may be older).
		ResultCache.getInstance().lightResults = result;
		activity.results = result;
		if (activity.results != null) {
			activity.adapter.setItems(activity.results);
			activity.initTopBar();
			// The edit button shows only when at least one light is listed.
			if(activity.results.size() > 0)
				activity.rightTextView.setVisibility(View.VISIBLE);
			else
				activity.rightTextView.setVisibility(View.GONE);
		}
	}
}
