package com.dalrerel.social.social.hi;

import com.dalrerel.sdk.model.HiFriend;

import java.util.Comparator;

/**
 * Orders the trigger rows of HiListActivity by trigger id, lowest first.
 */
final class HiTriggerIdComparator implements Comparator<HiFriend> {
    final HiListActivity activity;

    HiTriggerIdComparator(HiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(HiFriend lhs, HiFriend rhs) {
        return lhs.trigger.id < rhs.trigger.id ? -1 : (lhs.trigger.id == rhs.trigger.id ? 0 : 1);
    }
}
