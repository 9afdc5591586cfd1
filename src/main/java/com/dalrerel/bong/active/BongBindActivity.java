/*
 * Binds a first-generation bong (Bong(1)) whose name and address arrive as the intent extras
 * "name" and "address". Without an address it shows a message and closes. Otherwise it starts a
 * dot animation on handler3 through ScanRetryRunnable and calls scanAndSync with BongBindFlow. The
 * dialog methods and startBindTask are entry points for the helper classes built with this
 * activity. onBindSuccess saves the bong, syncs again with ScanStartTask, then shows a confirm
 * dialog when resumed or simply finishes.
 */
package com.dalrerel.bong.active;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.BleDevice;
import com.dalrerel.sdk.model.Bong;

/**
 * Bong第一代绑定
 */
public class BongBindActivity extends BaseSupportActivity {
    String name;
    String address;
    LinearLayout dotProgress;
    TextView infoText;

    Bong bong = new Bong(1);
    Handler handler3 = new Handler();
    /**
     * Written in onResume and onPause and read in onBindSuccess. volatile makes each write visible
     * to a reader on another thread.
     */
    volatile boolean resumed;
    /**
     * True only after a non-empty address arrived, and cleared in onDestroy. showLightAgainDialog
     * requires it.
     */
    boolean bindStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bong_bind);
        dotProgress = (LinearLayout) findViewById(R.id.dot_progress);
        infoText = (TextView) findViewById(R.id.tv_info);
        titleView.setText(R.string.bong_bind);

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        // TextUtils.isEmpty is true both for a missing extra (null) and for "".
        if (TextUtils.isEmpty(address)) {
            dataStore.show("未扫描到设备，请重启蓝牙后重试！");
            finish();
        } else {
            bindStarted = true;
            //与设备建立连接
            initTopBar();
        }
    }

    /**
     * Index of the focused dot, kept in 0–4 by nextDot.
     */
    int dotIndex = 0;

    final void initTopBar() {
        // A delay of 0 queues dotAnimator to run on handler3's next loop rather than inline.
        handler3.postDelayed(dotAnimator, 0);
        infoText.setText(R.string.bong_lighting);
        sdk.appHelper.scanAndSync(new BleDevice(address), new BongBindFlow(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending dotAnimator from handler3 before the activity is torn down.
        stopDotAnimation();
        super.onDestroy();
        bindStarted = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    Runnable dotAnimator = new ScanRetryRunnable(this);

    final void stopDotAnimation() {
        handler3.removeCallbacks(dotAnimator);
    }

    void showLightDialog() {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, address,
                getString(R.string.bong_light));
        builder.setPositiveButton(R.string.sure, new BindDialogClickListener(this));
        builder.setNegativeButton(R.string.cancel, new CancelDialogClickListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }

    void showLightAgainDialog() {
        stopDotAnimation();
        // The dialog needs a non-empty address and name and a bind that started in onCreate.
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(name) && bindStarted) {
            Dialog dialog = DialogUtils.createDialogBuilder(activity, address,
                    getResources().getString(R.string.bong_light_again))
                    .setPositiveButton(getResources().getString(R.string.start_light), new BongBindDialogListener(this))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    void startBindTask() {
        new BindResultTask(this).execute();
    }

    /**
     * 点点动画前进一格
     */
    void nextDot() {
        ((ImageView) dotProgress.getChildAt(dotIndex++)).setImageResource(R.drawable.dot_gray);
        // From dotIndex 4, child 4 turns gray, the index becomes 5 and wraps to 0, and child 0 is
        // focused. dotProgress must have at least five children.
        if (dotIndex == 5) {
            dotIndex = 0;
        }
        ((ImageView) dotProgress.getChildAt(dotIndex)).setImageResource(R.drawable.dot_focuse);
    }

    void onBindSuccess() {
        BleDevice device = new BleDevice();
        device.name = name;
        device.address = address;
        bong.setName(name);
        bong.setMac(address);
        sdk.saveBong(bong);
        // After saving, scanAndSync runs again for the bound device, this time with ScanStartTask.
        sdk.appHelper.scanAndSync(device, new ScanStartTask(this));
        infoText.setText("绑定成功，进入主页面使用");
        // The dialog is shown only while resumed and not finishing; otherwise the screen simply
        // closes.
        if (resumed && !isFinishing()) {
            DialogUtils.createDialogBuilder(activity, address, getResources().getString(R.string.bong_bind_suc))
                    .setPositiveButton(getResources().getString(android.R.string.ok), new ConfirmDialogClickListener(this))
                    .setCancelable(false).show();
        } else {
            finish();
        }
    }
}
