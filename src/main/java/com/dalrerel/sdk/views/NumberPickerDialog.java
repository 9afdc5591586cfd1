/*
 * Shows a NumberPicker in a dialog and reports the value the user confirms. The factory methods
 * store the range, start value, title and labels in the arguments bundle. onCreate reads them back
 * and, after recreation, takes the saved current value instead of the start value. onCreateView
 * inflates the layout and configures the picker from those fields. The confirm button's
 * SureClickListener reads the picker and calls the listener.
 */
package com.dalrerel.sdk.views;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.dalrerel.sdk.ResourceIds;

public final class NumberPickerDialog extends DialogFragment {
    /**
     * The listener is a plain field, not stored in the arguments, so a recreated dialog starts
     * with it null. When it is null the hosting activity gets the value if it is a ValueListener.
     */
    public ValueListener listener;
    private int maxValue;
    private int minValue;
    private String title;
    private String[] displayValues;
    NumberPicker picker;
    int value;

    /**
     * The range always starts at 0 here; title and displayValues may be null, giving no title and
     * plain numbers.
     */
    public static NumberPickerDialog newInstance(int initValue, int maxValue, String title, String[] displayValues) {
        NumberPickerDialog pickerDialog = new NumberPickerDialog();
        Bundle args = new Bundle();
        args.putInt("initValue", initValue);
        args.putInt("minValue", 0);
        args.putInt("maxValue", maxValue);
        args.putString("titleValue", title);
        args.putStringArray("displayValues", displayValues);
        pickerDialog.setArguments(args);
        return pickerDialog;
    }

    /**
     * A picker from minValue to maxValue without title or labels, opened at initValue; the value
     * goes to the hosting activity (a ValueListener) unless a listener is set.
     */
    public static NumberPickerDialog newInstance(int initValue, int minValue, int maxValue) {
        // Reuses the main factory, then overwrites the minimum it stored as 0.
        NumberPickerDialog pickerDialog = newInstance(initValue, maxValue, null, null);
        pickerDialog.getArguments().putInt("minValue", minValue);
        return pickerDialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.listener == null && getActivity() instanceof ValueListener) {
            this.listener = (ValueListener) getActivity();
        }
        if (getArguments() != null) {
            this.minValue = getArguments().getInt("minValue");
            this.maxValue = getArguments().getInt("maxValue");
            this.value = getArguments().getInt("initValue");
            this.title = getArguments().getString("titleValue");
            this.displayValues = getArguments().getStringArray("displayValues");
            // A picker built on the activity; onCreateView replaces it with the inflated one.
            this.picker = new NumberPicker(getActivity());
        }
        if (savedInstanceState != null) {
            // A value saved by a previous instance overrides initValue.
            this.value = savedInstanceState.getInt("CurrentValue");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.LayoutRes.number_picker, container, false);
        this.picker = (NumberPicker) root.findViewById(ResourceIds.IdRes.numberPicker);
        this.picker.setMaxValue(this.maxValue);
        this.picker.setMinValue(this.minValue);
        this.picker.setValue(this.value);
        // When labels are given, Android's NumberPicker needs at least maxValue - minValue + 1 of
        // them, one per value counting up from the minimum.
        this.picker.setDisplayedValues(this.displayValues);
        ((Button) root.findViewById(ResourceIds.IdRes.btn_sure)).setOnClickListener(new SureClickListener(this));
        getDialog().setTitle(this.title);
        getDialog().getWindow().setGravity(17);
        return root;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picker's live value, which can differ from value until the confirm button is
        // pressed.
        outState.putInt("CurrentValue", this.picker.getValue());
    }

    public interface ValueListener {
        void onValueSelected(int i);
    }
}
