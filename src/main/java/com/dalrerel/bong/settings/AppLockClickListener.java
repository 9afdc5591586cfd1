/*
 * Toggles an app's checked state when its row is clicked, reading the app from the clicked view's
 * tag. The list is redrawn first. A checked app is then put into the activity's selectedApps with
 * value 1, and an unchecked app is removed.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class AppLockClickListener implements View.OnClickListener {
    final AppLockChoiceActivity.AppLockAdapter adapter;

    AppLockClickListener(AppLockChoiceActivity.AppLockAdapter appLockAdapter) {
        this.adapter = appLockAdapter;
    }

    @Override
    public final void onClick(View paramView) {
        AppLockChoiceActivity.AppLock localAppLock = (AppLockChoiceActivity.AppLock) paramView.getTag();
        // A view with no AppLock tag is ignored, and neither the list nor the map changes.
        if (localAppLock != null) {
            localAppLock.isChecked = (!localAppLock.isChecked);
            this.adapter.activity.adapter.notifyDataSetChanged();
            if (localAppLock.isChecked) {
                this.adapter.activity.selectedApps.put(localAppLock.pkg, 1);
            } else {
                this.adapter.activity.selectedApps.remove(localAppLock.pkg);
            }
        }
    }
}
