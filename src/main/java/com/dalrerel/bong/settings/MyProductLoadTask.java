/*
 * Loads the product list for the my-products screen behind a progress dialog. The no-argument a()
 * opens a cancelable loading dialog. c() returns the stored or fetched products. a(result, e)
 * closes the dialog, marks the bound product, sorts the list and appends it to the adapter.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongProductInfo;
import com.litesuits.common.a.b_2;

import java.util.Collections;
import java.util.List;

/**
 * Reads products from the local database and uses fetchProducts when b_2.a(productList) is true,
 * then shows the list sorted.
 */
final class MyProductLoadTask extends com
        .litesuits.android.a.p {
    final MyProductActivity activity;

    MyProductLoadTask(MyProductActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        List<BongProductInfo> resultList = (List) result;
        activity.dismissProgressDialog();
        // When b_2.a reports true for the result, nothing is added, but the progress dialog has
        // already been dismissed.
        if (!b_2.a(resultList)) {
            List<BongProductInfo> productInfoList = resultList;
            // Mark the product matching the bound bong
            if (SdkHolder.sdk.user.isBindBong()) {
                for (BongProductInfo item : productInfoList) {
                    // Only the first product whose id equals the bound bong type gets status 1,
                    // because the loop breaks there.
                    if (item.id == SdkHolder.sdk.user.getBongType()) {
                        item.status = 1;
                        break;
                    }
                }
            }
            // The sort works in place on the same list object that addAll appends, so the adapter
            // receives the sorted order. A product with status 1 sorts ahead of any with a lower
            // status.
            Collections.sort(productInfoList, new ProductOrderComparator(this));
            // Products are appended, not replaced, so items already in the adapter stay where they
            // are.
            activity.productAdapter.products.addAll(resultList);
            activity.productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void a() throws Exception {
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.load_ing));
        activity.progressDialog.setCancelable(true);
    }

    @Override
    protected final Object c() throws Exception {
        List productList = SdkHolder.sdk.database.b(BongProductInfo.class);
        if (b_2.a(productList)) {
            return SdkHolder.sdk.fetchProducts();
        }
        return productList;
    }
}
