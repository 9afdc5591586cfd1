/*
 * Shows the year picked in a list on UserInfoActivity: position i becomes minYear + i in
 * birthCursor, so minYear 1950 and position 30 give "1980".
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class AgeSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserInfoActivity activity;

    AgeSelectedListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.birthCursor.setText((this.activity.minYear + i)+"");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
