/*
 * Shows the free-text sport type field and its label only while the spinner's last entry is
 * selected, and hides them and clears focus for any other entry. SubmitErrorTask reads the input's
 * visibility to decide between the typed text and the spinner's item.
 */
package com.dalrerel.curve.curve;

import android.view.View;
import android.widget.AdapterView;

final class SportTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final SubmitErrorActivity activity;

    SportTypeSelectListener(SubmitErrorActivity submitErrorActivity) {
        this.activity = submitErrorActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // the last entry lets the user type a sport type of their own
        if (this.activity.sportTypes.length - 1 == i) {
            this.activity.sportTypeView.setVisibility(View.VISIBLE);
            this.activity.sportTypeInput.setVisibility(View.VISIBLE);
            this.activity.sportTypeInput.requestFocus();
            return;
        }
        // GONE removes both views from the layout, so the typed text is ignored at submit time,
        // though it is kept.
        this.activity.sportTypeView.setVisibility(View.GONE);
        this.activity.sportTypeInput.setVisibility(View.GONE);
        this.activity.sportTypeInput.clearFocus();
    }

    /**
     * With nothing selected the field keeps its current visibility.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
