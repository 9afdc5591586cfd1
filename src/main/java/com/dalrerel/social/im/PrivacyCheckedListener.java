/*
 * Shows the member-invite option only while the watched checkbox is unchecked. In CreateGroupTask
 * that option matters only for private groups.
 */
package com.dalrerel.social.im;

import android.view.View;
import android.widget.CompoundButton;

final class PrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewGroupActivity activity;

    PrivacyCheckedListener(NewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.memberInviteLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.memberInviteLayout.setVisibility(View.VISIBLE);
        }
    }
}
