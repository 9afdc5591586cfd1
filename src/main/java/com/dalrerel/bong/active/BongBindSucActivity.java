package com.dalrerel.bong.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.guider.GuiderActivity;
import com.dalrerel.bong.guider.GuiderForXXActivity;
import com.dalrerel.sdk.BaseSupportActivity;

/**
 * 绑定成功的界面显示文本
 *
 */
public class BongBindSucActivity extends BaseSupportActivity {
    private static final String TAG = BongBindSucActivity.class.getName();
    private TextView successInfo;
    Runnable finishRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bongii_bind_suc);
        successInfo = (TextView) findViewById(R.id.tv_bind_success_info);
        setTopBarTitle(R.string.bong_bind_suc);
        successInfo.setText(String.format(getString(R.string.bongx_bind_suc), sdk.user.getBongName()));

        // Sync starts, and the bind time is stored from the corrected clock, not the raw device
        // time.
        sdk.startSyncTask();
        finishRunnable = new BindSucFinishRunnable(this);

        sdk.setBindTime(sdk.getCorrectedTime());
        // The screen closes itself after 3 s unless clickFinish runs first. clickFinish removes
        // this runnable from handler.
        postDelayed(finishRunnable, 3000L);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Drops the pending auto-close, so the screen is closed only once.
     */
    final void release() {
        handler.removeCallbacks(finishRunnable);
    }

    public void clickFinish(View view) {
        Runnable finishRunnable = this.finishRunnable;
        handler.removeCallbacks(finishRunnable);
        setResult(Activity.RESULT_OK);
        // The guide is started before finish, so it opens on top of whatever lies below.
        initTopBar();
        finish();
        overridePendingTransition(0, R.anim.fade_out); // 淡出Activity
    }

    /**
     * 处理引导
     */
    public final void initTopBar() {
        // The guide is shown at most once, and only for X or XX users once shouldShowGuider holds.
        // The flag is saved before the start. X opens GuiderActivity, anything else opens
        // GuiderForXXActivity.
        if (sdk.memData.hasBongxGuiderClicked == false && sdk.shouldShowGuider()) {
            if (sdk.user.isBongXOrXX()) {
                sdk.memData.hasBongxGuiderClicked = true;
                sdk.saveMemData(sdk.memData);
                if (sdk.user.isBongX()) {
                    startActivity(new Intent(this, GuiderActivity.class));
                } else {
                    startActivity(new Intent(this, GuiderForXXActivity.class));
                }
            }
        }
    }

}
