/*
 * Switches the tab activity's content when a tab button becomes checked. Each known button id sets
 * currentTab to a value from 1 to 4 and starts its child activity in the local activity manager
 * under a fixed key. The decor view of the resulting window is stored as tabView, and a
 * TabSwitchRunnable swaps it into contentContainer. lastClickTime is shared with the activity and
 * sets the swap delay.
 */
package com.dalrerel.bong;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.CompoundButton;

import com.dalrerel.curve.curve.BongDayActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.im.ImSessionActivity;
import com.dalrerel.bong.settings.TabSettingActivity;
import com.dalrerel.bong.web.BongWebActivity;

final class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TabActivity activity;

    TabCheckedListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // Uncheck events return at once; only a button that becomes checked switches content.
        if (!isChecked) {
            return;
        }
        LocalActivityManager localActivityManager = activity.getLocalActivityManager();
        if (localActivityManager == null) {
            return;
        }
        Window window = null;
        Intent intent;
        switch (btn.getId()) {
            case R.id.home: {
                activity.currentTab = 1;
                window = localActivityManager.startActivity("home", new Intent(activity, BongDayActivity.class));
                break;
            }
            case R.id.chat: {
                activity.currentTab = 2;
                window = localActivityManager.startActivity("pk", new Intent(activity, ImSessionActivity.class));
                break;
            }
            case R.id.app: {
                activity.currentTab = 3;
                intent = new Intent(activity, BongWebActivity.class);
                // A URL left in the app button's tag is used once and then cleared, so later opens
                // fall back to the SDK share URL.
                if (activity.appTabButton.getTag() != null) {
                    intent.putExtra("url", (String) activity.appTabButton.getTag());
                    activity.appTabButton.setTag(null);
                } else {
                    intent.putExtra("url", BongSdk.getInstance().getShareUrl());
                }
                intent.putExtra("is_bong_app", true);
                window = activity.getLocalActivityManager().startActivity("app", intent);
                break;
            }
            case R.id.settings: {
                activity.currentTab = 4;
                window = activity.getLocalActivityManager().startActivity("settings", new Intent(activity, TabSettingActivity.class));
                break;
            }
        }

        // A switch within 5 seconds of the previous one waits 200 ms, otherwise the swap runs at
        // once; clicks 3 s apart give 200 ms and clicks 6 s apart give 0.
        long delay = 200;
        if (System.currentTimeMillis() - activity.lastClickTime > 5 * 1000) {
            delay = 0;
        }
        // An unknown button id leaves window null, so tabView, the swap and lastClickTime stay
        // unchanged.
        if (window != null) {
            activity.tabView = window.getDecorView();
            activity.contentContainer.postDelayed(new TabSwitchRunnable(this), delay);
            activity.lastClickTime = System.currentTimeMillis();
        }
    }
}
