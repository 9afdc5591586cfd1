/*
 * Applies the picked filter item: stores its index on the activity, clears the list, saves the
 * index under "sleep_filter_person" and reloads.
 */
package com.dalrerel.social.im;

import android.content.DialogInterface;

import com.dalrerel.sdk.SdkHolder;

final class FilterItemClickListener implements DialogInterface.OnClickListener {

    final FilterClickListener owner;

    FilterItemClickListener(FilterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // filterIndex is set first because it is both the value saved here and the value
        // SleepFriendLoadTask reads as preferredGender.
        this.owner.activity.filterIndex = which;
        this.owner.activity.resetList();
        SdkHolder.sdk.preferences.putInt(
                "sleep_filter_person",
                this.owner.activity.filterIndex);
        this.owner.activity.reloadSleepList();
    }
}
