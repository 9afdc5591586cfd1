/*
 * Reloads the fragment's data with refreshData(false) when its errorType is 1, 2 or 3 at the time
 * of the click; any other value makes the click do nothing.
 */
package com.dalrerel.curve.curve;

import android.view.View;

final class StateCancelClickListener implements View.OnClickListener {
    final BongDayFragment target;

    StateCancelClickListener(BongDayFragment bongDayFragment) {
        this.target = bongDayFragment;
    }

    @Override
    public final void onClick(View view) {
        BongDayFragment bongDayFragment = this.target;
        switch (bongDayFragment.errorType) {
            case 1:
            case 2:
            case 3:
                bongDayFragment.refreshData(false);
                return;
            default:
                return;
        }
    }
}
