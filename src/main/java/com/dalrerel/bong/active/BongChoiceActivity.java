/*
 * Lets the user pick one of two bong models. The checkboxes cb_bong1 and cb_bong2 share one
 * ChoiceCheckedChangeListener, and clickBong1 and clickBong2 check their box so that listener
 * runs. On create, a device whose Bluetooth adapter is off gets a request to turn it on.
 */
package com.dalrerel.bong.active;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

public class BongChoiceActivity extends BaseSupportActivity {
    private static final String TAG = BongChoiceActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bong_choice);
        setTopBarTitle(R.string.bong_choice);

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new ChoiceCheckedChangeListener(this);

        ((CheckBox) findViewById(R.id.cb_bong1)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CheckBox) findViewById(R.id.cb_bong2)).setOnCheckedChangeListener(onCheckedChangeListener);

        // 判断是否支持蓝牙
        BluetoothAdapter de = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth; then no enable request is
        // made.
        if (de != null) {
            // 判断蓝牙是否非开启状态
            if (!de.isEnabled()) {
                // 要求用户开启蓝牙
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * setChecked(true) on a box that is already checked does not change state, so the listener is
     * not called again.
     */
    public void clickBong1(View view) {
        ((CheckBox) findViewById(R.id.cb_bong1)).setChecked(true);
    }

    public void clickBong2(View view) {
        ((CheckBox) findViewById(R.id.cb_bong2)).setChecked(true);
    }
}
