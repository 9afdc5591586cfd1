/*
 * Offers two goal entries: onClickSportAim opens UserAimActivity and onClickWeightAim opens
 * UserWeightAimActivity, each started without asking for a result.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

public class SettingUserAimActivity extends BaseSupportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_user_aim);
    }

    public void onClickSportAim(View v) {
        startActivity(new Intent(this, UserAimActivity.class));
    }

    public void onClickWeightAim(View v) {
        startActivity(new Intent(this, UserWeightAimActivity.class));
    }
}
