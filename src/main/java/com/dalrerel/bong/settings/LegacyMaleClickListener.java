/*
 * Marks male as the chosen gender on UserInfoActivityOld. The male button gets the selected
 * colour, the female button the unselected one, and gender is set to 1 (female uses 2).
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.R;

final class LegacyMaleClickListener implements View.OnClickListener {
    final UserInfoActivityOld activity;

    LegacyMaleClickListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onClick(View view) {
        this.activity.maleButton.setTextColor(this.activity.getResources().getColor(R.color.gender_selected));
        this.activity.femaleButton.setTextColor(this.activity.getResources().getColor(R.color.gender_unselected));
        this.activity.gender = 1;
    }
}
