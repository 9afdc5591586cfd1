/*
 * Marks female as the chosen gender on UserInfoActivityOld. Both buttons are recoloured so that
 * only the female one shows the selected colour, and gender becomes 2 (the male listener uses 1).
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.R;

final class LegacyFemaleClickListener implements View.OnClickListener {
    final UserInfoActivityOld activity;

    LegacyFemaleClickListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onClick(View view) {
        this.activity.maleButton.setTextColor(this.activity.getResources().getColor(R.color.gender_unselected));
        this.activity.femaleButton.setTextColor(this.activity.getResources().getColor(R.color.gender_selected));
        this.activity.gender = 2;
    }
}
