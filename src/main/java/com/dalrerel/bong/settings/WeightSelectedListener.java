/*
 * Turns a weight list position into a value with one decimal, shows it and stores it in the
 * activity's weight field.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class WeightSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserWeightAimActivity activity;

    WeightSelectedListener(UserWeightAimActivity userWeightAimActivity) {
        this.activity = userWeightAimActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Each item is a 0.1 step above the minimum weight
        double d = i % 10 == 0 ? (double) ((int) (this.activity.minWeight + ((double) (i / 10)))) : ((double) ((int) (this.activity.minWeight + ((double) (i / 10))))) + (((double) (i % 10)) * 0.1d);
        this.activity.weightCursor.setText(String.valueOf(d));
        this.activity.weight = d;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
