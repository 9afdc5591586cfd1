/*
 * Runnable that SwitchButton posts with a short delay to apply a final checked value through
 * setChecked.
 */
package com.dalrerel.bong.view;

final class CheckedSetter
        implements Runnable {

    final SwitchButton switchButton;
    final boolean checked;

    CheckedSetter(SwitchButton switchButton, boolean isChecked) {
        this.switchButton = switchButton;
        this.checked = isChecked;
    }

    @Override
    public final void run() {
        switchButton.setChecked(checked);
    }
}
