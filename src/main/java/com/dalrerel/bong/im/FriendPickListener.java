package com.dalrerel.bong.im;

import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.social.im.FriendSelectFragment;

/** The friend picked in the forward screen's list is asked about before the message goes to them. */
final class FriendPickListener implements FriendSelectFragment.FriendSelectListener {
    final ForwardMessageActivity activity;

    FriendPickListener(ForwardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFriendSelected(ImFriendAccount account) {
        activity.confirmForward(account);
    }
}
