/*
 * Shows an info screen only when EnvConfig.notifyEnabled is on; otherwise it shows a message and
 * closes right after setting the layout. Its button handler records in memData that the item was
 * acknowledged and saves memData. It then opens the next activity and closes this screen.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;

public class AboutHiActivity extends BaseSupportActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_hi);
        if (!EnvConfig.notifyEnabled) {
            dataStore.showMessage("敬请期待...");
            finish();
        } else {
            setTopBarTitle(R.string.bong_hi_friend_txt);
        }
    }

    public void onClickIKnowIt(View view) {
        //标记已知道该信息，不再显示其小红点
        sdk.memData.hasKnowBongHiClicked = true;
        sdk.saveMemData(sdk.memData);

        startActivity(new Intent(this, HiForBongXXActivity.class));
        finish();
    }
}
