/*
 * Orders contacts by userType.value from highest to lowest, then by phoneSortKey ascending within
 * the same type.
 */
package com.dalrerel.sdk.sdk.common;

import com.dalrerel.sdk.model.Contact;

import java.util.Comparator;

final class ContactPhoneComparator implements Comparator {
    public final int compare(final Object first, final Object second) {
        int result;
        Contact left = ((Contact) first);
        Contact right = ((Contact) second);
        // With left 1 and right 2, this gives 1, so left sorts after right.
        int typeDiff = right.userType.value - left.userType.value;
        if(typeDiff == 0){
            result = left.phoneSortKey.compareTo(right.phoneSortKey);
        }else {
            result = typeDiff;
        }
        return result;
    }
}
