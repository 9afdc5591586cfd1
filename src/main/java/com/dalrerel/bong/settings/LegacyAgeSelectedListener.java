/*
 * Shows the chosen year on UserInfoActivityOld the same way: position i becomes minYear + i in
 * birthCursor. With minYear 1940, position 0 shows "1940" and position 45 shows "1985".
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class LegacyAgeSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserInfoActivityOld activity;

    LegacyAgeSelectedListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.birthCursor.setText((this.activity.minYear + i)+"");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
