/*
 * Orders products for the list after an unbind: higher status first, then higher id first among
 * equal status.
 */
package com.dalrerel.bong.adapter;

import com.dalrerel.sdk.model.BongProductInfo;

import java.util.Comparator;

final class ProductOrderComparator implements Comparator {

    final UnbindTask task;

    ProductOrderComparator(UnbindTask task) {
        this.task = task;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        BongProductInfo left  = (BongProductInfo) lhs;
        BongProductInfo right = (BongProductInfo) rhs;
        // Example: left with status 0 and right with status 1 gives 1 - 0 = 1, so left sorts after
        // right.
        int result = right.status - left.status;
        if (result == 0) {
            result = right.id - left.id;
        }
        return result;
    }
}
