/*
 * Maps a picker index to kilocalories as index × 10 + 100 and shows that as text, then stores
 * targetCalorie as that value times BongSdk.kcalToKj, cast to int. For example, index 5 shows 150.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.NumberPickerDialog;

final class XxAimCalorieListener implements NumberPickerDialog.ValueListener {
    final UserAimForXXActivity activity;

    XxAimCalorieListener(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onValueSelected(int selectIndex) {
        this.activity.calorieInput.setText("" + ((selectIndex * 10) + 100));
        this.activity.targetCalorie = (int) (((selectIndex * 10) + 100) * BongSdk.kcalToKj);
    }
}
