/*
 * Lists BLE apps through BleAppAdapter. A text view shows an empty-state message while the list
 * has no rows, and item clicks go to SmartHomeCenterItemClickListener. The data is loaded by
 * SmartHomeCenterLoadTask, which is started as the last step of onCreate.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.BleAppAdapter;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.BleAppInfo;

import java.util.ArrayList;

public class SmartHomeCenterActivity extends BaseSupportActivity {

    private static final String TAG = SmartHomeCenterActivity.class.getSimpleName();
    BleAppAdapter appAdapter;
    private ListView appList;
    private ArrayList<BleAppInfo> apps = new ArrayList<BleAppInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ble_app_list);
        appList = (ListView) findViewById(R.id.listView);
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.INVISIBLE);
        titleView.setText("智能家居");
        appAdapter = new BleAppAdapter(this);
        appList.setAdapter(appAdapter);
        appList.setEmptyView(findViewById(R.id.empty));
        appList.setOnItemClickListener(new SmartHomeCenterItemClickListener(this));
        TextView emptyView = (TextView) findViewById(R.id.empty);
        emptyView.setText("没有支持的应用");
        appList.setEmptyView(emptyView);
        new SmartHomeCenterLoadTask(this).execute();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before super.onBackPressed finishes the activity, so the caller always
        // receives OK when the user leaves with the back key.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
