package com.dalrerel.bong.settings;

import com.dalrerel.bong.view.BongWatchCircleView;

/**
 * Paints the touched light of the editor circle with the selected colour.
 */
final class ColorSelectListener implements BongWatchCircleView.OnClockSelectedListener {
	final DrawBongAnimationActivity activity;

	ColorSelectListener(DrawBongAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClockSelected(int clock) {
		// mapColors refers to one of colorMap1..4, so this write lands in the currently selected
		// preview's map.
		activity.mapColors.put(clock, activity.selectedColorIndex);
		activity.initTopBar();
	}
}
