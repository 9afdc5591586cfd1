/*
 * Flips the manager list between normal and delete mode. The label is chosen from the mode before
 * the flip: leaving delete mode shows "编辑", and entering it shows "完成".
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class ManagerEditToggleClickListener implements View.OnClickListener {

	final TiggerLightManagerActivity activity;
	
	ManagerEditToggleClickListener(TiggerLightManagerActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	public void onClick(View v) {
		if(activity.adapter.deleteMode)
			activity.rightTextView.setText("编辑");
		else
			activity.rightTextView.setText("完成");
		activity.adapter.setDeleteMode(!activity.adapter.deleteMode);
	}

}
