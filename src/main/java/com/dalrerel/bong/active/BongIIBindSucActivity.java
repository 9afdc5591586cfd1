/*
 * Shows the bind-success screen. Each time the screen starts, it posts a DelayedFinishRunnable to
 * run 3 seconds later. The finish button cancels that task, reports RESULT_OK, may open the user
 * guide once, and closes with a fade-out.
 */
package com.dalrerel.bong.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.curve.curve.UserGuiderActivity;
import com.dalrerel.sdk.BaseSupportActivity;

public class BongIIBindSucActivity extends BaseSupportActivity {
    private static final String TAG = BongIIBindSucActivity.class.getName();
    Runnable finishTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bongii_bind_suc);
        setTopBarTitle( R.string.bong_bind_suc);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the task posted by an earlier onStart, so that a stop and restart leaves only
        // one pending task.
        handler.removeCallbacks(finishTask);
        finishTask=new DelayedFinishRunnable(this);
        // 3*1000 ms is a 3-second delay.
        postDelayed(finishTask,3*1000);
    }

    public void clickFinish(View view){
        // Cancels the pending delayed task, so it does not fire after a manual finish.
        handler.removeCallbacks(finishTask);
        setResult(RESULT_OK);
        openUserGuiderIfNeeded();
        finish();
        overridePendingTransition(0,R.anim.fade_out);
    }

    public void openUserGuiderIfNeeded() {
        // The guide opens only when it has not been opened before, the SDK says to show it and the
        // user has a band bound; setting and saving the flag first makes it a one-time launch.
        if(!sdk.memData.hasNewGuiderClicked && sdk.shouldShowGuider() && sdk.user.isBindBong()) {
            sdk.memData.hasNewGuiderClicked = true;
            sdk.saveMemData(sdk.memData);
            startActivity(new Intent(this, UserGuiderActivity.class));
        }
    }
}
