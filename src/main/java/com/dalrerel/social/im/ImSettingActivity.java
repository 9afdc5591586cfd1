/*
 * Shows the conversation settings screen by placing a ConversationSettingsFragment in the layout's
 * container and setting the title. Pressing Back sends the task to the background, reports
 * RESULT_OK to the caller and finishes.
 */
package com.dalrerel.social.im;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalrerel.bong.R;

public class ImSettingActivity extends ImFriendBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_setting);
        // A restored activity gets its earlier fragment back from the fragment manager, so adding
        // only when there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            ConversationSettingsFragment settingFragment = new ConversationSettingsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, settingFragment).commit();
        }
        initTitle();
    }

    private void initTitle() {
        TextView mTvTitleb = (TextView) findViewById(R.id.mTvTitle);
        mTvTitleb.setText("聊天设置");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){  //监控/拦截/屏蔽返回键
            moveTaskToBack(false);
            setResult(RESULT_OK);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
