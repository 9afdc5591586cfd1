/*
 * Sorts ImFriendAccount objects by their header string for index-letter grouping; the stored
 * fragment is never read by compare.
 */
package com.dalrerel.social.im;

import com.dalrerel.sdk.model.ImFriendAccount;

import java.util.Comparator;

final class FriendListHeaderComparator implements Comparator {
    final FriendListFragment fragment;

    FriendListHeaderComparator(FriendListFragment friendListFragment) {
        fragment = friendListFragment;
    }

    @Override
    public int compare(Object t, Object t1) {
        // The casts throw ClassCastException for other types, and a null header throws
        // NullPointerException.
        ImFriendAccount a = (ImFriendAccount) t;
        ImFriendAccount b = (ImFriendAccount) t1;
        // String.compareTo compares UTF-16 units, so "" sorts first, then "#" (35), then "A" (65)
        // through "Z".
        return a.header.compareTo(b.header);
    }
}
