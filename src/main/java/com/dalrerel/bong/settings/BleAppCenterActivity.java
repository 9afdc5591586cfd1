/*
 * Lists Bluetooth app entries through BleAppAdapter, which a BleAppListLoader started in onCreate
 * fills, and sends item taps to BleAppItemClickListener. The list shows its empty view while the
 * adapter has no rows, and pressing back always returns RESULT_OK to the caller.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.BleAppAdapter;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.BleAppInfo;

import java.util.ArrayList;

public class BleAppCenterActivity extends BaseSupportActivity {

    private static final String TAG = BleAppCenterActivity.class.getSimpleName();
    private ListView listView;

    private ArrayList<BleAppInfo> appInfos = new ArrayList<BleAppInfo>();

    BleAppAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ble_app_list);
        listView = (ListView) findViewById(R.id.listView);

        // Hides both right-hand top bar controls; GONE frees the text's space, while INVISIBLE
        // keeps the image's space.
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.INVISIBLE);
        titleView.setText("应用中心");

        adapter = new BleAppAdapter(this);
        View emptyView = findViewById(R.id.empty);
        listView.setEmptyView(emptyView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BleAppItemClickListener(this));

        BleAppListLoader loadTask = new BleAppListLoader(this);
        loadTask.executeTask(new Object[0]);
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
