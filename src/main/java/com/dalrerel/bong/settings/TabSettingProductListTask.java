/*
 * Fetches the product list with SdkHolder.sdk.fetchProducts and replaces the stored
 * BongProductInfo rows with it.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongProductInfo;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

import java.util.List;

final class TabSettingProductListTask extends p {
	final TabSettingActivity owner;

    TabSettingProductListTask(TabSettingActivity activity) {
		this.owner =  activity;
	}

    @Override
    protected final void a(Object res, Exception e) throws Exception {
        List products = (List) res;
        // Old rows are deleted only when b_2.a(products) returns false; otherwise the stored rows
        // stay as they were. The exception argument is not examined.
        if (!b_2.a(products)) {
            SdkHolder.sdk.database.deleteAll(BongProductInfo.class);
            SdkHolder.sdk.database.save(products);
        }
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.fetchProducts();
    }
}
