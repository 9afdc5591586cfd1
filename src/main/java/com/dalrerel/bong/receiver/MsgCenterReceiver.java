/*
 * Turns message-center broadcasts into wristband actions. A "phone_msg" is mapped to a channel
 * node id, and the stored notify setting for that id decides whether and how the band vibrates. A
 * "bong_msg" event can start a step sync, and a "bong_msg_hi" from a known friend makes the band
 * vibrate or show the friend's note. Every band command goes through the single bleManager, and
 * isBongX or isBongXX picks the command builder.
 */
package com.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.bong.firmware.ShareChannels;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.myapp.DaFeijiActivity;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.common.d.f;

/**
 * 消息处理
 */
public class MsgCenterReceiver extends BroadcastReceiver {
    private static final String TAG = MsgCenterReceiver.class.getSimpleName();

    /**
     * The SDK instance, taken again for every broadcast: a host may construct the receiver before
     * BongApp has made it.
     */
    private BongSdk bongSdk = BongSdk.getInstance();

    /**
     * One command object is reused for each send, with setHexCommand replacing its payload just
     * before sendCommand; its completion and progress listeners do nothing.
     */
    private BaseCommand bleManager = new BaseCommand(BongCommands.defaultCommand(), new MsgCenterStateListener(this), new MsgCenterErrorListener(this));

    @Override
    public void onReceive(Context context, Intent intent) {
        // While DaFeijiActivity.running is set, every broadcast is dropped before any extra is
        // read.
        if (DaFeijiActivity.running) {
            return;
        }
        bongSdk = BongSdk.getInstance();
        com.litesuits.android.b.a_2.c(TAG, "MsgCenter 收到广播：" + intent.getAction());
        Bundle bundle = intent.getExtras();
        for (String key : bundle.keySet()) {
            com.litesuits.android.b.a_2.a(TAG, String.format("%8s", key) + " : " + bundle.get(key));
        }
        // Broadcasts without a "msg_type" extra are ignored, and an unknown type matches no branch
        // and does nothing.
        String msgType = intent.getStringExtra("msg_type");
        if (msgType == null) {
            return;
        }
        intent.getLongExtra("time", System.currentTimeMillis());
        byte[] msgBody = intent.getByteArrayExtra("msg_body");
        if (msgType.equals("phone_msg")) {
            String sender = intent.getStringExtra("msg_sender");
            new String(msgBody);
            ShareChannels.Channel sub = (ShareChannels.Channel) intent.getSerializableExtra("msg_sub_type");
            long nodeId;
            // An explicit channel wins over the sender package: Call 101, BongApp 102, Sms 103,
            // Weixi 105, QQ 106, any other channel 107.
            if (sub != null) {
                switch (sub) {
                case Call:
                    nodeId = 101L;
                    break;
                case Sms:
                    nodeId = 103L;
                    break;
                case BongApp:
                    nodeId = 102L;
                    break;
                case QQ:
                    nodeId = 106L;
                    break;
                case Weixi:
                    nodeId = 105L;
                    break;
                default:
                    nodeId = 107L;
                    break;
                }
            } else if ("com.android.mms".equals(sender)) {
                nodeId = 103L;
            } else if ("com.android.phone".equals(sender)) {
                nodeId = 101L;
            } else {
                nodeId = 107L;
            }
            // If no preferences are loaded, or the time falls in the no-disturb period, the band
            // is not notified at all.
            if (bongSdk.userPreference == null || bongSdk.userPreference.isNoDisturbTime()) {
                com.litesuits.android.b.a_2.b(TAG, "not open notification privileage");
                return;
            }
            playDefaultNotification(nodeId);
        } else if (msgType.equals("bong_msg") && msgBody != null) {
            if (!DaFeijiActivity.running && msgBody.length >= 3) {
                byte res = msgBody[1];
                if (msgBody[2] == 0x01) {
                    bongSdk.syncSteps(res);
                }
            }
            if (com.litesuits.android.b.a_2.a) {
                String hex = f.b(msgBody);
                com.litesuits.android.b.a_2.c(TAG, "收到bong 事件：" + hex);
            }
        } else if (msgType.equals("bong_msg_hi")) {
            if (com.litesuits.android.b.a_2.a) {
                com.litesuits.android.b.a_2.c(TAG, "收到被 hi 事件：");
            }
            String sender = intent.getStringExtra("msg_sender");
            ImFriendAccount friend = bongSdk.getFriendByName(sender);
            // Only senders that resolve to a friend with a positive userId trigger the band, and
            // band kinds other than these two get no command.
            if (friend != null && friend.userId > 0) {
                if (bongSdk.user.isBongX()) {
                    int animationId = 7;
                    // A fresh BongNotifySettingInfo supplies the vibration count and pattern here,
                    // not the stored per-channel setting that playNotification uses.
                    BongNotifySettingInfo notify = new BongNotifySettingInfo();
                    bleManager.setHexCommand(BongCommands.vibrateX(notify.getVibrateTimes(), notify.getVibrates(), animationId));
                    bongSdk.sendCommand(bleManager);
                } else if (bongSdk.user.isBongXX()) {
                    bleManager.setHexCommand(BongCommands.noteMessage(friend.getNote()));
                    bongSdk.sendCommand(bleManager);
                }
            }
        }
    }

    /**
     * 播放触发消息
     */
    private synchronized void playDefaultNotification(long nodeId) {
        playNotification(nodeId, "");
    }

    /**
     * 播放触发消息
     */
    private synchronized void playNotification(long nodeId, String packageName) {
        // Settings are keyed as "3_<nodeId>_1", plus "_<packageName>" when one is given; an SMS
        // (103) sent through playDefaultNotification looks up "3_103_1".
        String key;
        if (!TextUtils.isEmpty(packageName)) {
            key = "3_" + nodeId + "_1_" + packageName;
        } else {
            key = "3_" + nodeId + "_1";
        }
        BongNotifySettingInfo notify = bongSdk.notifySettings.get(key);
        // A missing or closed setting means no vibration; both band kinds take the vibrate count,
        // pattern and animation index from this one setting.
        if (nodeId > 0 && notify != null && notify.isOpen()) {
            if (bongSdk.user.isBongX()) {
                bleManager.setHexCommand(BongCommands.vibrateX(notify.getVibrateTimes(), notify.getVibrates(), notify.getAnimationIndex()));
                bongSdk.sendCommand(bleManager);
            } else if (bongSdk.user.isBongXX()) {
                bleManager.setHexCommand(BongCommands.vibrateXX(notify.getVibrateTimes(), notify.getVibrates(), notify.getAnimationIndex()));
                bongSdk.sendCommand(bleManager);
            }
        } else {
            com.litesuits.android.b.a_2.c(TAG, "没有开启通知...");
        }
    }
}
