/*
 * Opens a dialog listing the filter items, titled with the current choice; picking an item is
 * handled by FilterItemClickListener.
 */
package com.dalrerel.social.im;

import android.app.Dialog;
import android.view.View;

import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.social.AppResources;

final class FilterClickListener implements View.OnClickListener {

    final ImTogetherSleepFriendActivity activity;

    FilterClickListener(ImTogetherSleepFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] modeItems = this.activity.getResources().getStringArray(
                AppResources.Array.FilterItems);
        // Only indexes 0 to 2 are shown as the current choice; any other value, such as -1 or 5,
        // falls back to the first item in the title.
        String prevalue = (activity.filterIndex >= 0 && activity.filterIndex <= 2) ? modeItems[activity.filterIndex] : modeItems[0];
        android.app.AlertDialog.Builder builder = DialogUtils
                .createDialogBuilder(
                        this.activity,
                        activity.getString(
                                AppResources.String.im_together_person_filter_condition,
                                prevalue), null);
        builder.setItems(modeItems, new FilterItemClickListener(this));

        Dialog alertDialog = builder.create();
        // Tapping outside closes the dialog without changing the filter.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}
