/*
 * Confirm-button handler: copies the picker's value into the dialog, passes it to the listener
 * when one is set, and dismisses the dialog in either case.
 */
package com.dalrerel.sdk.views;

import android.view.View;

final class SureClickListener implements View.OnClickListener {
    final NumberPickerDialog dialog;

    SureClickListener(NumberPickerDialog pickerDialog) {
        dialog = pickerDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.value = dialog.picker.getValue();
        if (dialog.listener != null) {
            dialog.listener.onValueSelected(dialog.value);
        }
        dialog.dismiss();
    }
}
