package com.dalrerel.sdk.lock;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.views.TouchLockView;
import com.litesuits.common.a.e;
import com.litesuits.common.d.h;

import java.text.SimpleDateFormat;
import java.util.Timer;

/**
 * Full-screen lock screen with a touch pattern (TouchLockView). Extras: "key_lock_setnew" draws a
 * new pattern twice and returns it as "key_lock_psd" (RESULT_OK); otherwise the pattern must match
 * "key_lock_psd" (with "key_lock_can_back" a check that returns RESULT_OK, without it the lock
 * over another app or the screen). When "key_lock_can_back" is false, the user cannot leave with
 * the back key, and the screen closes when the user leaves it with the home key (the daemon locks
 * the app again when it comes to the front).
 */
public class AppLockActivity extends BaseSupportActivity {
    /** Fewest points of a new pattern. */
    static final int MIN_POINTS = 4;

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
    AppLockListener lockListener = new AppLockListener(this);
    private boolean listenerRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // The clock on the lock screen moves on at each full minute.
        long now = System.currentTimeMillis();
        timer.scheduleAtFixedRate(new TimeRefreshTask(this), 60000L - now % 60000L, 60000L);
    }

    /**
     * The set-new and check modes: a title in the top bar over the pattern, no clock.
     */
    final void showTitle(int resId) {
        if (titleView != null) {
            setTopBarTitle(resId);
        } else {
            setTitle(resId);
        }
        findViewById(IdRes.time).setVisibility(View.GONE);
        findViewById(IdRes.week).setVisibility(View.GONE);
        findViewById(IdRes.day).setVisibility(View.GONE);
    }

    /**
     * The lock over another app or the screen: clock and date over the pattern, no top bar.
     */
    final void showLockScreen() {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
        findViewById(IdRes.time).setVisibility(View.VISIBLE);
        findViewById(IdRes.week).setVisibility(View.VISIBLE);
        findViewById(IdRes.day).setVisibility(View.VISIBLE);
    }

    /**
     * A pattern was drawn (TouchCompleteListener): set-new mode takes it twice, the other modes
     * compare it with lockPassword.
     */
    final void onPatternDrawn(String password) {
        if (setNewPassword) {
            if (pendingPassword == null) {
                if (password.length() < MIN_POINTS) {
                    dataStore.showToast(StringIds.lock_set_fail);
                    return;
                }
                pendingPassword = password;
                showTitle(StringIds.lock_sure);
            } else if (pendingPassword.equals(password)) {
                dataStore.showToast(StringIds.lock_set_suc);
                setResult(RESULT_OK, new Intent().putExtra("key_lock_psd", password));
                finish();
            } else {
                dataStore.showToast(StringIds.lock_sure_reset);
                pendingPassword = null;
                showTitle(StringIds.lock_set_new);
            }
        } else if (password.equals(lockPassword)) {
            setResult(RESULT_OK, new Intent().putExtra("key_lock_psd", lockPassword));
            finish();
        } else {
            dataStore.showToast(StringIds.lock_sure_fail);
        }
    }

    final void refreshTimeViews() {
        long ms = System.currentTimeMillis();
        timeView.setText(timeFormat.format(ms));
        weekView.setText(weekFormat.format(ms));
        dateView.setText(dateFormat.format(ms));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A logged-out user closes the screen here, before the watcher or listener is registered.
        if (!sdk.user.isLogin()) {
            com.litesuits.a.b.a_2.e("AppLockActivity", "hehehe 非登陆状态！！。。。。。。。。。");
            finish();
        } else {
            refreshTimeViews();
            // Paired with screenWatcher.a(this) in onStop, so it is registered again on every
            // start.
            screenWatcher.a(this, new ScreenCallback(this));
            // The listener is registered only when back is blocked.
            if (!canBack) {
                registerReceiver(lockListener, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                listenerRegistered = true;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        screenWatcher.a(this);
        if (listenerRegistered) {
            unregisterReceiver(lockListener);
            listenerRegistered = false;
        }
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
