/*
 * Orders friend accounts by their header string in String's natural, case-sensitive order; a null
 * header on either side throws NullPointerException.
 */
package com.dalrerel.social.im;

import com.dalrerel.sdk.model.ImFriendAccount;

import java.util.Comparator;

final class FriendSelectHeaderComparator implements Comparator<ImFriendAccount> {

    final FriendSelectFragment fragment;

    FriendSelectHeaderComparator(FriendSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ImFriendAccount f1, ImFriendAccount f2) {
        return f1.header.compareTo(f2.header);
    }
}
