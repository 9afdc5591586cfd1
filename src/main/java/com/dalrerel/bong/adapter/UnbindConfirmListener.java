/*
 * Positive button of the unbind confirmation. It starts an UnbindTask that carries this listener,
 * so the task can reach the product through info and the adapter through parent; which is ignored.
 */
package com.dalrerel.bong.adapter;

import android.content.DialogInterface;

import com.dalrerel.sdk.model.BongProductInfo;

final class UnbindConfirmListener implements DialogInterface.OnClickListener {

    final BongProductInfo info;
    final ProductBindClickListener parent;

    UnbindConfirmListener(ProductBindClickListener parent, BongProductInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new UnbindTask(this).c(new Object[0]);
    }
}
