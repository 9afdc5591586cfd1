/*
 * Click handler on the light manager screen. Each click calls the activity's static openSearch and
 * changes nothing else.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class ManagerActionClickListener implements View.OnClickListener {
	final TiggerLightManagerActivity activity;

	ManagerActionClickListener(TiggerLightManagerActivity paramTiggerLightManagerActivity) {
		this.activity = paramTiggerLightManagerActivity;
	}

	@Override
	public void onClick(View paramView) {
		TiggerLightManagerActivity.openSearch(activity);
	}
}
