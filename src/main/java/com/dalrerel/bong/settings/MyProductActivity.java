/*
 * Shows the user's devices in a ListView backed by ProductAdapter, with the data handled by
 * MyProductLoadTask, and asks the user to turn Bluetooth on when it is off. Back always reports
 * RESULT_OK.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.ProductAdapter;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.BongProductInfo;

import java.util.ArrayList;

public class MyProductActivity extends BaseSupportActivity {

    private static final String simpleName = MyProductActivity.class.getSimpleName();

    private ListView listView;
    ProductAdapter productAdapter;
    private ArrayList<BongProductInfo> products = new ArrayList<BongProductInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_list);
        listView = (ListView) findViewById(R.id.listView);
        // The right-hand top-bar items are hidden: the text is removed from the layout with GONE,
        // while the image keeps its space with INVISIBLE.
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.INVISIBLE);
        titleView.setText("我的设备");

        productAdapter = new ProductAdapter(this);
        listView.setAdapter(productAdapter);
        new MyProductLoadTask(this).c(new Object[0]);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, so no prompt appears there;
        // when Bluetooth is off, the system enable request is launched with plain startActivity,
        // so its answer never comes back here.
        if (adapter!=null){
            if (!adapter.isEnabled()){
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
