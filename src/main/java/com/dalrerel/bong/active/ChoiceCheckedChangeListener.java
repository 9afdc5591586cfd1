/*
 * Turns a checked option on the device choice screen into the bind flow for that generation, and
 * then closes the choice screen.
 */
package com.dalrerel.bong.active;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dalrerel.bong.R;

/**
 * OnCheckedChange, goto special bong bind activity
 */
final class ChoiceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final BongChoiceActivity activity;

    ChoiceCheckedChangeListener(BongChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean checkState) {
        // Only a box becoming checked navigates; unchecking does nothing.
        if (checkState) {
            Intent intent;
            // Any id other than cb_bong1 falls through to Bong2BindActivity.
            if (R.id.cb_bong1 == v.getId()) {// 选中一代
                intent = new Intent(activity.activity, BongScanActivity.class);
            } else {// 选中二代
                intent = new Intent(activity.activity, Bong2BindActivity.class);
            }
            activity.startActivity(intent);
            // The choice screen is finished, so going back from the bind flow does not return to
            // it.
            activity.finish();
        }
    }
}
