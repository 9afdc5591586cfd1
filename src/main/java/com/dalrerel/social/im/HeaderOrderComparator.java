package com.dalrerel.social.im;

import com.dalrerel.sdk.model.ImFriendAccount;

import java.util.Comparator;

/**
 * Must order the same way as FriendListHeaderComparator so fresh and cached lists sort alike. Headers
 * must be non-null.
 */
final class HeaderOrderComparator implements Comparator {
    final LoadServerFriendsTask task;

    HeaderOrderComparator(LoadServerFriendsTask task) {
        this.task = task;
    }

    @Override
    public int compare(Object t, Object t1) {
        ImFriendAccount a = (ImFriendAccount) t;
        ImFriendAccount b = (ImFriendAccount) t1;
        return a.header.compareTo(b.header);
    }
}
