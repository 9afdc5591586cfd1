/*
 * Compares two ImUser contacts by their header text, then by toString.
 */
package com.dalrerel.social.im;

import com.dalrerel.social.im.domain.ImUser;

import java.util.Comparator;

/**
 * Orders IM contacts by index letter, then by the name shown.
 */
final class ContactNameComparator implements Comparator<ImUser> {
    final GroupPickContactsActivity activity;

    ContactNameComparator(GroupPickContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(ImUser lhs, ImUser rhs) {
        // Headers "A" and "B" compare negative, so A contacts sort first; equal headers fall
        // through to names.
        int byHeader = String.valueOf(lhs.header).compareTo(String.valueOf(rhs.header));
        return byHeader != 0 ? byHeader : lhs.toString().compareTo(rhs.toString());
    }
}
