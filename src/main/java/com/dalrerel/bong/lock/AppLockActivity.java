package com.dalrerel.bong.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.sdk.listener.AppEventListener;
import com.dalrerel.bong.views.TouchLockView;
import com.litesuits.common.a.e;
import com.litesuits.common.d.h;

import java.text.SimpleDateFormat;
import java.util.Timer;

/**
 * Full-screen lock screen. When "key_lock_can_back" is false, the user cannot leave with the back
 * key, and the screen also listens for app events.
 */
public class AppLockActivity extends BaseActivity {
    Timer timer;

    // view
    private TextView timeView, weekView, dateView;
    SimpleDateFormat timeFormat, weekFormat, dateFormat;
    private h screenWatcher;

    boolean setNewPassword = false;
    private boolean canBack;
    String lockPassword;
    String pendingPassword;

    Intent intent;
    AppEventListener lockListener = new AppLockListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.act_app_lock);

        intent = getIntent();
        // Missing extras read as false. A missing "key_lock_psd" leaves lockPassword null.
        setNewPassword = intent.getBooleanExtra("key_lock_setnew", false);
        canBack = intent.getBooleanExtra("key_lock_can_back", false);
        lockPassword = intent.getStringExtra("key_lock_psd");

        if (setNewPassword) {
            showTitle(StringIds.lock_set_new);
        } else {
            // Outside set-new mode, finish() and return happen before any view, watcher or timer
            // exists. Android then goes straight to onDestroy and skips onStart and onStop.
            if (e.a(lockPassword)) {
                com.litesuits.a.b.a_2.e("AppLockActivity", "搞什么鬼，没设密码。。。。。。。。。。");
                finish();
                return;
            } else if (canBack) {
                showTitle(StringIds.lock_sure);
            } else {
                showLockScreen();
            }
        }

        TouchLockView touchLockView = (TouchLockView) findViewById(IdRes.touch_lock_view);
        timeView = (TextView) findViewById(IdRes.time);
        weekView = (TextView) findViewById(IdRes.week);
        dateView = (TextView) findViewById(IdRes.day);

        touchLockView.setBackgroundResource(android.R.color.transparent);
        touchLockView.setOnCompleteListener(new TouchCompleteListener(this));

        screenWatcher = new h();
        timeFormat = new SimpleDateFormat("HH:mm");
        weekFormat = new SimpleDateFormat("EEEE");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timer = new Timer();
    }

    final void refreshTimeViews() {
        long ms = System.currentTimeMillis();
        timeView.setText(timeFormat.format(ms));
        weekView.setText(weekFormat.format(ms));
        dateView.setText(dateFormat.format(ms));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A logged-out user closes the screen here, before the watcher or listener is registered.
        if (!CalorieUtils.getCurrentUser().isLogin()) {
            com.litesuits.a.b.a_2.e("AppLockActivity", "hehehe 非登陆状态！！。。。。。。。。。");
            finish();
        } else {
            refreshTimeViews();
            // Paired with screenWatcher.a(this) in onStop, so it is registered again on every
            // start.
            screenWatcher.a(this, new ScreenCallback(this));
            // The listener is registered only when back is blocked.
            if (!canBack) {
                CalorieUtils.appEventManager.register(lockListener);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        screenWatcher.a(this);
        // This runs even when nothing was registered in onStart.
        CalorieUtils.appEventManager.unregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate 可能在创建 timer 前就 finish
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When back is blocked, every key is consumed, not only back.
        return canBack ? super.onKeyDown(keyCode, event) : true;
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }
}
