/*
 * Orders friend contacts by status from highest to lowest, with phoneSortKey ascending breaking
 * ties.
 */
package com.dalrerel.sdk.sdk.common;

import com.dalrerel.sdk.model.FriendContact;

import java.util.Comparator;

final class FriendContactComparator  implements Comparator {
        FriendContactComparator() {
            super();
        }

        public final int compare(final Object first, final Object second) {
            int result;
            FriendContact left = ((FriendContact) first);
            FriendContact right = ((FriendContact) second);
            // With left status 3 and right status 1, this gives 1 - 3 = -2, so the status-3
            // contact sorts first.
            int statusDiff = right.status - left.status;
            if(statusDiff == 0) {
                result = left.phoneSortKey.compareTo(right.phoneSortKey);
            } else {
                result = statusDiff;
            }

            return result;
        }

}
