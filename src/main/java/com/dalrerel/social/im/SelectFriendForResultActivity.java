/*
 * Hosts a friend-selection fragment for the device whose MAC arrives in the "mac" intent extra. It
 * also offers static helpers that take the activity as an argument and work on its shared state: a
 * lazily created BleManager, a progress dialog, the target user id and a pending timeout task. The
 * helpers connect to a device by its colon-formatted address, start the add-friend or
 * device-loading tasks, and schedule an add-user command to be handled after four seconds. They
 * can also return the cached user list with result code 100, and onDestroy tears down any open
 * connection.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.BleManager;
import com.dalrerel.sdk.cache.ResultCache;
import com.dalrerel.sdk.model.TLUserResult;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.social.AppResources;

import java.util.ArrayList;

public class SelectFriendForResultActivity extends BaseSupportActivity {
    private FriendSelectFragment friendFragment;
    String deviceMac = null;
    ArrayList<String> macList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(AppResources.Layout.activity_im_list);
        // The fragment is added only on first creation, so one restored by the fragment manager
        // after recreation is not added twice.
        if (paramBundle == null) {
            this.friendFragment = new FriendSelectFragment();
            this.friendFragment.friendSelectListener = new FriendAccountCallback(this);
            getSupportFragmentManager().beginTransaction().add(AppResources.Id.fragment_container, this.friendFragment).commit();
        }
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            deviceMac = b.getString("mac");
        }
        // Without a MAC the activity cannot work, so it shows a toast and finishes instead of
        // configuring the title bar.
        if (!TextUtils.isEmpty(deviceMac)) {
            TextView titleTv = (TextView) this.findViewById(AppResources.Id.mTvTitle);
            titleTv.setText("\u9009\u62e9\u597d\u53cb");
            TextView rightBtn = (TextView) this.findViewById(AppResources.Id.mTvRight);
            rightBtn.setVisibility(View.GONE);
            return;
        } else{
            dataStore.showToast("\u6570\u636e\u51fa\u5dee\u4e86\uff0c\u91cd\u8bd5\u4e00\u4e0b\u5427\uff5e");
            finish();
        }
    }

    /**
     * Inserts a colon after every second character except the last, e.g. "AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF", and an odd-length "ABC" becomes "AB:C"; null is returned unchanged.
     */
    static String insertColons(String address) {
        if (address != null) {
            StringBuffer temp2 = new StringBuffer(address);
            StringBuffer temp = new StringBuffer();
            int length = temp2.length();
            for (int i = 0; i < length; i++) {
                temp.append(temp2.charAt(i));
                if (i % 2 == 1 && i != length - 1) {
                    temp.append(":");
                }
            }
            address = temp.toString();

        }
        return address;
    }

    /**
     * 显示或更新进度对话框
     */
    final void showProgress(String text) {
        // There are three cases: create a non-cancelable dialog once, re-show a dismissed one with
        // the new text, or just update the message of one already visible.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, text);
            progressDialog.setCancelable(false);
        } else if (!progressDialog.isShowing()) {
            progressDialog.setMessage(text);
            progressDialog.show();
        } else {
            progressDialog.setMessage(text);
        }
    }

    long targetUserId;
    BleManager connector;
    Runnable timeoutTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The connector is nulled after disconnecting so that connectDevice would build a fresh
        // BleManager.
        if (connector != null) {
            connector.disconnect();
            connector = null;
        }
    }

    /**
     * 在用户列表中查找目标用户的手环 MAC
     */
    static String findBongMac(SelectFriendForResultActivity activity, ArrayList<TLUserResult> list) {
        if (list != null) {
            for (TLUserResult result : list) {
                // Null entries are skipped and the first user whose id matches targetUserId wins;
                // null is returned when the list is null or has no match.
                if (result != null && result.userId == activity.targetUserId) {
                    return result.bongMac;
                }
            }
        }
        return null;
    }

    static void connectDevice(SelectFriendForResultActivity activity, String friendId, String mac) {
        // The BleManager is created lazily and then reused for later connections from this
        // activity.
        if (activity.connector == null) {
            activity.connector = new BleManager(activity);
        }
        String address = insertColons(mac);
        // macList is emptied before each connection attempt so entries from an earlier attempt do
        // not carry over.
        activity.macList.clear();
        activity.showProgress(activity.getString(AppResources.String.progress_connecting));
        activity.connector.connectDevice(address, new BleConnectListener(activity, friendId, address));
    }

    static void addFriend(SelectFriendForResultActivity activity, String friendId, String mac, String friendMac) {
        activity.showProgress(activity.getString(AppResources.String.progress_init_add));
        new AddFriendTask(activity, mac, friendId, friendMac).c(new Object[0]);
    }

    static void initAdd(SelectFriendForResultActivity activity) {
        activity.showProgress(activity.getString(AppResources.String.progress_init_add));
        new LoadDeviceTask(activity).c(new Object[0]);
    }

    static void waitForAdd(SelectFriendForResultActivity activity, String mac, String friendId) {
        com.litesuits.android.b.a_2.e("TiggerLight.SelectFriendForResultActivity", "add user mac = " + mac);
        BaseCommand request = new BaseCommand(BongCommands.userAddCommand(mac), new AddWriteSuccessListener(activity), new AddErrorListener(activity));
        com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", "\u7b49\u5f85\u6dfb\u52a0\uff5e");
        // 超时后再处理添加结果
        activity.timeoutTask = new WriteOperationRunnable(activity, mac, friendId, request);
        // The command is not written here; it is handed to WriteOperationRunnable, which runs on
        // the activity's handler 4000 ms later and is kept in timeoutTask.
        activity.handler.postDelayed(activity.timeoutTask, 4000L);
    }

    static void finishWithUserList(SelectFriendForResultActivity activity) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_list", ResultCache.getInstance().userResults);
        intent.putExtras(bundle);
        // Result code 100, with the light's users cached by LoadDeviceTask under "user_list".
        activity.setResult(100, intent);
        activity.finish();
    }

    /**
     * 将 MAC 地址按字节倒序排列
     */
    static String reverseMac(String mac) {
        // Colons are stripped, and the string is re-split into two-character groups and reversed
        // with no separators, e.g. "AA:BB:CC:DD:EE:FF" gives "FFEEDDCCBBAA"; if there are not
        // exactly six groups, the colon-free string is returned.
        if (mac != null) {
            mac = mac.replace(":", "");
            String[] parts = insertColons(mac).split(":");
            if (parts != null && parts.length == 6) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 5; i >= 0; i--) {
                    buffer.append(parts[i]);
                }
                mac = buffer.toString();
            }
        }
        return mac;
    }
}
