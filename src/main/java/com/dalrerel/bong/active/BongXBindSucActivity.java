package com.dalrerel.bong.active;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongAnimationInfo;
import com.dalrerel.sdk.support.BongCommands;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown after a bind. It shows the band's name, resets sync state, sends the init command and
 * starts sync 3 s later.
 */
public class BongXBindSucActivity extends BaseSupportActivity {

    static final String TAG = BongXBindSucActivity.class.getName();
    int index;
    List<BongAnimationInfo> animationInfos = new ArrayList<BongAnimationInfo>();
    BongAnimationInfo currentInfo;
    int stepIndex;
    /**
     * Delay used by scheduleTimeout, in milliseconds (10 s).
     */
    int timeoutMillis = 10000;
    BaseCommand connectTask = new ResponseCommand(BongCommands.animationCommand(), new ReconnectCallback(this), new SyncErrorFinishCallback(this), new AnimationFrameCallback(this));
    int tickCount;
    Runnable finishRunnable;
    private TextView infoText;

    static void scheduleTimeout(BongXBindSucActivity activity) {
        activity.postDelayed(new TimeoutRunnable(activity), activity.timeoutMillis);
    }

    /**
     * Always sets stepIndex to 1 and returns that same 1.
     */
    static int startFirstStep(BongXBindSucActivity activity) {
        activity.stepIndex = 1;
        return 1;
    }

    static void scheduleDelayedStep(BongXBindSucActivity activity) {
        activity.postDelayed(new DelayedStepRunnable(activity), 2000L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bongx_bind_suc);
        infoText = (TextView) findViewById(R.id.tv_bind_success_info);
        setTopBarTitle(R.string.bong_bind_suc);
        infoText.setText(String.format(getString(R.string.bongx_bind_suc), SdkHolder.sdk.user.getBongName()));
        // Starts the counter stored under "key_count_time" from 0 for the newly bound band.
        SdkHolder.sdk.preferences.putInt("key_count_time", 0);
        SdkHolder.sdk.resetSyncState();
        finishRunnable = new CheckDeviceTypeRunnable(this) ;
        if(SdkHolder.sdk.user.isBongX()) {
            ((ImageView) findViewById(R.id.inner)).setImageResource(R.drawable.bongx_bind_success);
        }
        SdkHolder.sdk.sendCommand(SdkHolder.sdk.getInitCommand());
        progressDialog = ProgressDialog.show(this, null, getString(R.string.init_bong_ing));
        // Not cancelable by the user, so it stays until code dismisses it.
        progressDialog.setCancelable(false);
        // Posted on the text view, 3000 ms after the init command is queued.
        infoText.postDelayed(new SyncRunnable(this), 3000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void clickFinish(View view) {

    }

}
