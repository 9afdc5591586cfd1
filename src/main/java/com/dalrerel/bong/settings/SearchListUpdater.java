/*
 * Applies a device list to the search screen. It hides the searching layout once the list has at
 * least one item and shows it for a null or empty list. It then gives the list to the adapter and
 * refreshes it.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import java.util.ArrayList;

final class SearchListUpdater implements Runnable {
	
	final TiggerLightSearchActivity activity;
	final ArrayList list;
	
	SearchListUpdater(TiggerLightSearchActivity pactivity, ArrayList plist) {
		this.activity = pactivity;
		this.list = plist;
	}

	@Override
	public void run() {
		if(list != null && list.size() >0 )
			activity.searchingLayout.setVisibility(View.GONE);
		else
			activity.searchingLayout.setVisibility(View.VISIBLE);
		TiggerLightSearchActivity.SearchAdapter searchAdapter = activity.adapter;
		searchAdapter.items = list;
		searchAdapter.notifyDataSetChanged();
	}
}
