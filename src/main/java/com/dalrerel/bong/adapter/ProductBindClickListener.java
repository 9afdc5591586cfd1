/*
 * Handles a product row's bind button, using the product stored in the button's tag. If a device
 * is already bound, pressing the button on that device's product asks for confirmation and unbinds
 * through UnbindConfirmListener; on any other product it only shows a text. Otherwise it opens the
 * bind flow matching the product id and closes the product screen.
 */
package com.dalrerel.bong.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.bong.active.Bong2BindActivity;
import com.dalrerel.bong.active.BongScanActivity;
import com.dalrerel.bong.active.BongXBindActivity;
import com.dalrerel.bong.active.BongXXBindActivity;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.helper.DialogUtils;

final class ProductBindClickListener implements View.OnClickListener {

    final ProductAdapter adapter;

    ProductBindClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        final BongProductInfo info = (BongProductInfo) v.getTag();
        // 解除绑定操作
        if (adapter.sdk.user.isBindBong()) {
            if (info.id == adapter.sdk.user.getBongType()) {
                // The negative button has a null listener, so cancel only closes the dialog.
                DialogUtils.createDialogBuilderFromRes(adapter.activity, 0, R.string.bong_unbind_sure)
                        .setNegativeButton(R.string.bong_unbind_cancel, null)
                        .setPositiveButton(R.string.bong_unbind_ok, new UnbindConfirmListener(this, info)).show();
            } else {
                adapter.sdk.errorListener.showText("已绑定了设备");
            }
        } else {
            // 绑定操作
            Intent intent = null;
            // Ids 1 to 4 each open a different bind activity; for example, id 3 opens
            // BongXBindActivity. Any other id leaves intent null.
            switch (info.id) {
                case 1:
                    intent = new Intent(adapter.activity, BongScanActivity.class);
                    break;
                case 2:
                    intent = new Intent(adapter.activity, Bong2BindActivity.class);
                    break;
                case 3:
                    intent = new Intent(adapter.activity, BongXBindActivity.class);
                    break;
                case 4:
                    intent = new Intent(adapter.activity, BongXXBindActivity.class);
                    break;
            }

            // For an unknown product id, no activity starts and the product screen stays open.
            if (intent != null) {
                adapter.activity.startActivity(intent);
                adapter.activity.finish();
            }
        }
    }
}
