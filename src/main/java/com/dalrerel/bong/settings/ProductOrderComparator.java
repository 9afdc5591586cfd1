/*
 * Comparator that MyProductLoadTask uses to sort product info in place. It keeps the task it was
 * created with but never reads it.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.model.BongProductInfo;

import java.util.Comparator;

final class ProductOrderComparator implements Comparator {
    final MyProductLoadTask owner;

    ProductOrderComparator(MyProductLoadTask myProductLoadTask) {
        this.owner = myProductLoadTask;
    }

    // Higher status first, then higher id
    @Override
    public final int compare(Object x0, Object x1) {
        BongProductInfo product1 = (BongProductInfo) x0;
        BongProductInfo product2 = (BongProductInfo) x1;
        // Example: statuses 1 and 0 give -1, so the status 1 product comes first. Equal statuses
        // with ids 3 and 7 give 4, so id 7 comes first.
        int diff = product2.status - product1.status;
        return diff == 0 ? product2.id - product1.id : diff;
    }
}
