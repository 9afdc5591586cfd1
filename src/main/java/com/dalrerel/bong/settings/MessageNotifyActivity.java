/*
 * A menu screen whose three handlers each open one screen: alarm clock, countdown timer, or mobile
 * message settings.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

public class MessageNotifyActivity extends BaseSupportActivity {
    private static final String TAG = MessageNotifyActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_notify);
        setTopBarTitle(R.string.tab_common_message_notify);
    }

    public void clickSmartClock(View v) {
        startActivity(new Intent(this, AlarmClockActivity.class));
    }

    public void clickSmartTimer(View v) {
        startActivity(new Intent(this, CountDownTimerSettingActivity.class));
    }

    public void clickMessageMobile(View v) {
        // The mobile message screen receives app id 3 under "key_for_appid".
        startActivity(new Intent(this, MessageNotifySettingActivity.class).putExtra("key_for_appid", 3));
    }
}
