/*
 * Receives Getui push broadcasts (PushManager from com.igexin) and switches on the integer
 * "action" extra of the intent. For 10001, the payload bytes become a PushMessage, and its uri
 * decides what happens. The two pk uris show a notification and set friendsLoading only for a
 * logged-in user, but make their cache.b call either way. Any other uri gets showNotification with
 * no login check. Feedback is then sent for the task. For 10002, the client id goes to
 * bindClientId; for 10006, the extras are only read.
 */
package com.dalrerel.bong.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrerel.bong.sdk.BongSdk;
import com.igexin.sdk.PushManager;
import com.litesuits.http.data.b_2;

/**
 * 接收个推推送消息的广播接收器
 */
public class BongPushMsgReceiver extends BroadcastReceiver {

    private String tag = BongPushMsgReceiver.class.getSimpleName();

    /**
     * Starts a BindClientIdTask only for a non-empty id and a user whose getId() is above 0; with
     * a non-empty id but no such user, nothing happens at all.
     */
    private void bindClientId(String userClientId) {
        if (!TextUtils.isEmpty(userClientId)) {
            if (BongSdk.getInstance().getUser() != null && BongSdk.getInstance().getUser().getId() > 0)
                new BindClientIdTask(this, userClientId).f();
        } else {
            // A null or empty client id is handled as a failed user check: openLoginTips asks the
            // user to log in again.
            com.litesuits.a.b.a_2.b("GetuiSdkDemo", "bug bug bugbug bug bug bug bug bug ");
            BongSdk.getInstance().openLoginTips("用户验证发生错误，需要重新登录");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        com.litesuits.a.b.a_2.b("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        // Actions other than 10001, 10002 and 10006 reach default and are ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                bundle.getString("appid");
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // A missing payload skips the message handling but not the feedback call below.
                if (payload != null) {
                    String data = new String(payload);
                    com.litesuits.a.b.a_2.c(tag, "getui 透传:" + data);
                    // Any exception from building or using the PushMessage is caught and printed,
                    // so the feedback call still runs.
                    try {
                        PushMessage pushMessage = b_2.a().a(data, PushMessage.class);
                        // For this uri and for pk/home, login state decides only the notification
                        // and friendsLoading; the cache.b call with its key happens even when no
                        // one is logged in.
                        if ("bong://action/pk/new".equals(pushMessage.uri)) {
                            if (BongSdk.getInstance().getUser() != null && BongSdk.getInstance().getUser().isLogin()) {
                                BongSdk.getInstance().showNotification(context, pushMessage.title, pushMessage.content, Uri.parse(pushMessage.uri));
                                BongSdk.getInstance().friendsLoading.set(true);
                            } else {
                                com.litesuits.a.b.a_2.e(tag, "Push 不弹出：用户没有登录");
                            }
                            BongSdk.getInstance().cache.b("msg_pk_new", 1);
                        } else if ("bong://action/pk/home".equals(pushMessage.uri)) {
                            if (BongSdk.getInstance().getUser() != null && BongSdk.getInstance().getUser().isLogin()) {
                                BongSdk.getInstance().showNotification(context, pushMessage.title, pushMessage.content, Uri.parse(pushMessage.uri));
                                BongSdk.getInstance().friendsLoading.set(true);
                            } else {
                                com.litesuits.a.b.a_2.e(tag, "Push 不弹出：用户没有登录");
                            }
                            BongSdk.getInstance().cache.b("msg_pk_home", 1);
                        } else {
                            // No cache.b call is made for these other uris.
                            BongSdk.getInstance().showNotification(context, pushMessage.title, pushMessage.content, Uri.parse(pushMessage.uri));
                        }
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                }

                // Sent for every 10001 broadcast, even when payload was null or handling threw,
                // using the taskid and messageid from the same bundle and the fixed value 90001.
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                com.litesuits.a.b.a_2.a("第三方回执接口调用" + (result ? "成功" : "失败") + " , taskid:" + taskid + " , messageid:" + messageid);
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                if (com.litesuits.a.b.a_2.a) com.litesuits.a.b.a_2.c(tag, "gettui clientid= " + cid);
                // cid is passed on even when empty, because bindClientId chooses between binding
                // and the relogin prompt.
                bindClientId(cid);
                break;

            case 10006:
                // These extras are only read and passed to a_2.b; this action has no other effect.
                String appid = bundle.getString("appid");
                String taskid2 = bundle.getString("taskid");
                String actionid = bundle.getString("actionid");
                String result2 = bundle.getString("result");
                long timestamp = bundle.getLong("timestamp");

                com.litesuits.a.b.a_2.b(tag, "appid = " + appid);
                com.litesuits.a.b.a_2.b(tag, "taskid = " + taskid2);
                com.litesuits.a.b.a_2.b(tag, "actionid = " + actionid);
                com.litesuits.a.b.a_2.b(tag, "result = " + result2);
                com.litesuits.a.b.a_2.b(tag, "timestamp = " + timestamp);
                break;

            default:
                break;
        }
    }

}
