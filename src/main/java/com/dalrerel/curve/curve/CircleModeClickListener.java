/*
 * Cycles the circle view through three modes on each tap: the click counter goes up by one, and
 * its remainder by 3 picks the header background and the checked button (0 energy, 1 activity, 2
 * sleep); then the circle redraws and animates. Example: counter 4 becomes 5, 5 % 3 is 2, so the
 * sleep background and button are chosen.
 */
package com.dalrerel.curve.curve;

import android.view.View;

import com.dalrerel.bong.R;

final class CircleModeClickListener implements View.OnClickListener {
    final BongDayFragment fragment;

    CircleModeClickListener(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.circleView.setClickCircle(1 + fragment.circleView.getClickCircle());
        int mode = fragment.circleView.getClickCircle() % 3;
        if (mode == 0) {
            fragment.headerView.setBackgroundResource(R.drawable.line_energy_bg);
            fragment.energyButton.setChecked(true);
        }
        if (mode == 1) {
            fragment.headerView.setBackgroundResource(R.drawable.line_activity_bg);
            fragment.sportButton.setChecked(true);
        } else if (mode == 2) {
            fragment.headerView.setBackgroundResource(R.drawable.line_sleep_bg);
            fragment.sleepButton.setChecked(true);
        }
        fragment.circleView.invalidate();
        fragment.animateCircle();
    }
}
