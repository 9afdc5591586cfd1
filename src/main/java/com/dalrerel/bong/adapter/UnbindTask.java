/*
 * Asks the SDK to unbind the device in the background. On a true result it clears the local
 * device, shows a tip and sets the product's status to 0. An exception goes to the SDK handler,
 * and a false or null result changes nothing.
 */
package com.dalrerel.bong.adapter;

import com.dalrerel.bong.R;

import java.util.Collections;

final class UnbindTask extends com.litesuits.android.a.p {

    final UnbindConfirmListener listener;

    UnbindTask(UnbindConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void a(Object o, Exception e) throws Exception {
        Boolean success = (Boolean) o;
        if (e != null) {
            listener.parent.adapter.sdk.options.handle(e);
        } else if (success != null && success) {
            listener.parent.adapter.sdk.clearBong();
            listener.parent.adapter.sdk.errorListener.showTip(R.string.bong_unbind_suc);
            // The status is cleared before sorting, so the unbound product drops below products
            // with a higher status.
            listener.info.status = 0;
            // 重新排序
            Collections.sort(listener.parent.adapter.products, new ProductOrderComparator(this));
            // The rows are redrawn, picking up the new order and rereading the binding state from
            // the SDK.
            listener.parent.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final Object c() throws Exception {
        return listener.parent.adapter.sdk.unbindBong();
    }
}
