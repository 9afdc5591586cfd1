/*
 * Opens the clicked product's shop page in BongWebViewActivity, passing shopUrl as the "url"
 * extra. The product comes from the button tag set by ProductAdapter. Unlike the bind button, this
 * leaves the product screen open underneath.
 */
package com.dalrerel.bong.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrerel.bong.web.BongWebViewActivity;
import com.dalrerel.sdk.model.BongProductInfo;

final class ProductShopClickListener implements View.OnClickListener {

    final ProductAdapter adapter;

    ProductShopClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        BongProductInfo info = (BongProductInfo) v.getTag();
        Intent intent = new Intent();
        intent.putExtra("url", info.shopUrl);
        intent.setClass(adapter.activity, BongWebViewActivity.class);
        adapter.activity.startActivity(intent);
    }
}
