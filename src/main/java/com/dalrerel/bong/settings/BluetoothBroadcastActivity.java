/*
 * Shows a switch for proactive Bluetooth broadcast, checked when
 * sdk.userPreference.proactiveBroadcast is 0, and passes its changes to BroadcastCheckedListener.
 * The light clock row shows only when the user has a bound Bong for which isBongII is true.
 */
package com.dalrerel.bong.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.SwitchButton;
import com.dalrerel.sdk.BaseSupportActivity;

public class BluetoothBroadcastActivity extends BaseSupportActivity {

    static final String TAG = BluetoothBroadcastActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bluetooth_broadcast);

        setTopBarTitle(R.string.bong_bluetooth_broadcast_title);

        if (sdk.user.isBindBong() && sdk.user.isBongII()) {
            findViewById(R.id.rl_light_clock_switch).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            findViewById(R.id.rl_light_clock_switch).setVisibility(View.INVISIBLE);
        }

        switchButton = (SwitchButton) findViewById(R.id.mSetOpen);
        switchButton.setChecked(sdk.userPreference.proactiveBroadcast == 0);
        // The listener is attached after setChecked, so setting the starting state does not reach
        // it.
        switchButton.setOnCheckedChangeListener(checkedListener);
    }


    CompoundButton.OnCheckedChangeListener checkedListener = new BroadcastCheckedListener(this);
    SwitchButton switchButton;

    boolean broadcastEnabled = false;
}
