/*
 * Makes a tapped preview the current frame. It switches mapColors to that preview's colour map,
 * marks the preview as selected, and redraws the editor circle and top bar.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.R;

final class PreviewClickListener implements View.OnClickListener {
	final DrawBongAnimationActivity activity;

	PreviewClickListener(DrawBongAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Tapping the preview that is already selected does nothing.
		if (activity.selectedPreview == null || activity.selectedPreview.getId() != v.getId()) {
			int id = v.getId();
			// The selected state is read before the old preview is cleared. mapColors changes only
			// if the tapped view was not already selected.
			boolean isSelected = v.isSelected();

			if (activity.selectedPreview != null) {
				activity.selectedPreview.setSelected(false);
			}

			switch (id) {
				case R.id.cv_bong_watch_preview_1:
					if (!isSelected) {
						activity.mapColors = activity.colorMap1;
					}
					break;

				case R.id.cv_bong_watch_preview_2:
					if (!isSelected) {
						activity.mapColors = activity.colorMap2;
					}
					break;

				case R.id.cv_bong_watch_preview_3:
					if (!isSelected) {
						activity.mapColors = activity.colorMap3;
					}
					break;

				case R.id.cv_bong_watch_preview_4:
					if (!isSelected) {
						activity.mapColors = activity.colorMap4;
					}
					break;
			}

			// An id outside the four previews still becomes selectedPreview, but mapColors keeps
			// its current map.
			activity.selectedPreview = v;
			v.setSelected(!v.isSelected());
			// The circle and the top bar are refreshed after mapColors is updated, so both show
			// the chosen frame.
			activity.bongWatchCircle.setMapColor(activity.mapColors);
			activity.initTopBar();
		}
	}
}
