package com.dalrerel.social.social.hi;

import com.dalrerel.sdk.model.HiFriend;

import java.util.Comparator;

/**
 * Orders hi friends by their sort key (the note, else the pinyin of the name), so the letter groups
 * of HiFriendAdapter come out together and in order.
 */
final class HiFriendGroupComparator implements Comparator<HiFriend> {
    final HiFriendListActivity activity;

    HiFriendGroupComparator(HiFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(HiFriend lhs, HiFriend rhs) {
        return lhs.imAccount.getNote().compareTo(rhs.imAccount.getNote());
    }
}
