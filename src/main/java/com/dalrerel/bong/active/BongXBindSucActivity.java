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
    /**
     * The post-bind step reached; nextStep advances it.
     */
    int step;
    /**
     * Set by the first finishSync, so the firmware check starts only once.
     */
    boolean syncFinished;

    /**
     * Arms a watchdog: if the flow has not moved on (same step, same frame) within timeoutMillis,
     * the sync is ended so the screen does not wait for the band forever.
     */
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

    /**
     * Runs the next post-bind step; called when the previous one answered (or failed).
     * 1, after the sync command: the band-type step (finishRunnable: the X loads the sync count
     * into connectTask, the XX sends it). 2, X only: sends connectTask (the count, or the animation
     * start when there was none); its completion comes back here through ReconnectCallback while
     * index is 0. 3, X only: writes the user's animations frame by frame (AnimationFrameCallback
     * sends the rest and ends the sync). Any later step ends the sync.
     */
    static void nextStep(BongXBindSucActivity activity) {
        if (activity.syncFinished || activity.isFinishing()) {
            return;
        }
        activity.step++;
        boolean bongX = SdkHolder.sdk.user.isBongX();
        if (activity.step == 1) {
            scheduleTimeout(activity);
            activity.finishRunnable.run();
        } else if (activity.step == 2 && bongX) {
            scheduleTimeout(activity);
            SdkHolder.sdk.sendCommand(activity.connectTask);
        } else if (activity.step == 3 && bongX) {
            activity.animationInfos.clear();
            List<BongAnimationInfo> animations = SdkHolder.sdk.getAnimations();
            if (animations != null) {
                activity.animationInfos.addAll(animations);
            }
            if (activity.animationInfos.isEmpty()) {
                activity.finishSync();
                return;
            }
            // Frames run with index 1 to 16; tickCount counts the answers to them.
            activity.index = 1;
            activity.tickCount = 0;
            prepareFrame(activity);
            activity.currentInfo = activity.animationInfos.get(0);
            activity.connectTask.setHexCommand(BongCommands.frameCommand(activity.currentInfo.number,
                    activity.stepIndex, activity.currentInfo.getColorsByIndex(0)));
            SdkHolder.sdk.sendCommand(activity.connectTask);
        } else {
            activity.finishSync();
        }
    }

    /**
     * Readies the next animation frame: a new animation starts at its first step, and the
     * watchdog waits for the band's answer to it.
     */
    static void prepareFrame(BongXBindSucActivity activity) {
        startFirstStep(activity);
        scheduleTimeout(activity);
    }

    /**
     * Ends the post-bind sync once: closes the progress dialog and starts the firmware check
     * (CheckUpdateRunnable calls this again, which then does nothing).
     */
    final void finishSync() {
        if (syncFinished) {
            return;
        }
        syncFinished = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        handler.post(new CheckUpdateRunnable(this));
    }

    /**
     * Ends the firmware step (update done, failed or not needed): leaves the screen on the UI
     * thread, opening the guider once.
     */
    static void finishUpdate(BongXBindSucActivity activity) {
        activity.handler.post(new GuiderRedirectRunnable(activity));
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
