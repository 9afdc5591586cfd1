package com.dalrerel.social.im;

import com.dalrerel.sdk.model.ImFriendAccount;

import java.util.Comparator;

/**
 * Must order the same way as FriendHeaderComparator2 so fresh and cached lists sort alike. Headers
 * must be non-null.
 */
final class HeaderOrderComparator implements Comparator {
    final LoadFriendsTask2 task;

    HeaderOrderComparator(LoadFriendsTask2 task) {
        this.task = task;
    }

    @Override
    public int compare(Object t, Object t1) {
        ImFriendAccount a = (ImFriendAccount) t;
        ImFriendAccount b = (ImFriendAccount) t1;
        return a.header.compareTo(b.header);
    }
}
