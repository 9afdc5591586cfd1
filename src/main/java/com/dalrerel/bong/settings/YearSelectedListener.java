/*
 * Maps a height gallery position to a height on UserInfoActivity, despite the year in its name,
 * and keeps the raw position in offset.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class YearSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserInfoActivity activity;

    YearSelectedListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Keep the selection off the padding items at both ends
        if (i == 0) {
            this.activity.heightGallery.setSelection(1);
        } else if (i == this.activity.maxHeight - this.activity.minHeight + 2) {
            this.activity.heightGallery.setSelection(this.activity.maxHeight - this.activity.minHeight + 1);
        }
        // Position i shows minHeight + i - 1, so minHeight 140 and position 1 give "140".
        this.activity.heightCursor.setText((this.activity.minHeight + i) - 1+"");
        // offset keeps the gallery index counting the leading padding item, not the height itself.
        this.activity.offset = i;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
