/*
 * Despite its name, this listener writes a weight: each list position adds 0.5 to minWeight, so
 * minWeight 40.0 and position 3 show "41.5". Whole values keep their ".0", so position 0 shows
 * "40.0".
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class LegacyHeightSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserInfoActivityOld activity;

    LegacyHeightSelectedListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.weightCursor.setText((this.activity.minWeight + (((double) i) * 0.5d))+"");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
