/*
 * Maps a height gallery position to a height on UserInfoActivityOld, even though its name speaks
 * of years. Positions 1 through maxHeight - minHeight + 1 hold real values, with one padding item
 * at each end.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class LegacyYearSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserInfoActivityOld activity;

    LegacyYearSelectedListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Keep the selection off the padding items at both ends
        if (i == 0) {
            this.activity.heightGallery.setSelection(1);
        } else if (i == this.activity.maxHeight - this.activity.minHeight + 2) {
            this.activity.heightGallery.setSelection(this.activity.maxHeight - this.activity.minHeight + 1);
        }
        // Position i shows minHeight + i - 1. With minHeight 100, position 1 shows "100"; with
        // maxHeight 220, position 121 shows "220".
        this.activity.heightCursor.setText((this.activity.minHeight + i) - 1+"");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
