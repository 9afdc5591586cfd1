/*
 * Handles broadcasts from the push SDK and branches on the integer "action" extra. When a
 * broadcast carries a payload, the payload is parsed into a PushMessage and shown through
 * BongSdk.showNotification. For the two pk URIs it also sets imAccountChanged and makes a
 * preferences call, and afterwards a feedback receipt is sent through PushManager. When a
 * broadcast carries a client id, a ClientIdVerifyTask starts only if the id differs from the one
 * stored under receiver_clientId and the user id is above zero. The third action code's extras are
 * only logged, and any other code is ignored.
 */
package com.dalrerel.getui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrerel.sdk.sdk.BongSdk;
import com.igexin.sdk.PushManager;
import com.litesuits.http.data.b_2;

public class BongPushMsgReceiver extends BroadcastReceiver {

    private String tag = BongPushMsgReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        com.litesuits.android.b.a_2.b("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        // A missing "action" key reads as 0 and falls to the default branch.
        switch (bundle.getInt("action")) {

            case 10001: {
                // 获取透传（payload）数据
                String appid = bundle.getString("appid");
                // The payload may be null; then no notification is shown, but the feedback receipt
                // below is still sent.
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String msg = new String(payload);
                    com.litesuits.android.b.a_2.c(tag,"getui 透传:" + msg);
                    try {
                        // A parse failure or a null result throws inside the try and is printed by
                        // the catch; that skips only the notification, and the receipt below still
                        // runs.
                        PushMessage gsonMessage=b_2.a().a(msg, PushMessage.class);
                        // Only an exact match of the whole URI string counts, so a URI with any
                        // extra text falls to the generic branch, which notifies without a login
                        // check.
                        if ("bong://action/pk/new".equals(gsonMessage.uri)) {
                            // Login gates only the notification and imAccountChanged; the
                            // msg_pk_new preference call at the end of this branch runs either
                            // way.
                            if (BongSdk.getInstance().user != null && BongSdk.getInstance().user.isLogin()) {
                                BongSdk.showNotification(context, gsonMessage.title, gsonMessage.content, Uri.parse(gsonMessage.uri));
                                BongSdk.getInstance().imAccountChanged.set(true);
                            } else {
                                com.litesuits.android.b.a_2.e(tag, "Push 不弹出：用户没有登录");
                            }
                            BongSdk.getInstance().preferences.b("msg_pk_new", 1);
                        } else if ("bong://action/pk/home".equals(gsonMessage.uri)) {
                            if (BongSdk.getInstance().user != null && BongSdk.getInstance().user.isLogin()) {
                                BongSdk.showNotification(context, gsonMessage.title, gsonMessage.content, Uri.parse(gsonMessage.uri));
                                BongSdk.getInstance().imAccountChanged.set(true);
                            } else {
                                com.litesuits.android.b.a_2.e(tag, "Push 不弹出：用户没有登录");
                            }
                            BongSdk.getInstance().preferences.b("msg_pk_home", 1);
                        } else {
                            // Every other URI is notified whether or not a user is logged in.
                            BongSdk.showNotification(context, gsonMessage.title, gsonMessage.content, Uri.parse(gsonMessage.uri));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                com.litesuits.android.b.a_2.a("第三方回执接口调用" + (result ? "成功" : "失败") + " , taskid:" + taskid + " , messageid:" + messageid);
                break;
            }

            case 10002: {
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                if (com.litesuits.android.b.a_2.a) {
                    com.litesuits.android.b.a_2.c(tag, "gettui clientid= " + cid);
                }
                System.out.println("BroadcastReceiver ge tui clientid= " + cid);
                com.litesuits.common.b.a_2 preferences = BongSdk.getInstance().preferences;
                // This is compared with cid below, and an equal value ends the case with no
                // network call. For example, with "abc" stored, a new "abc" does nothing, while
                // "xyz" starts the verify task if the user id is above zero.
                String clientId = (String) preferences.a("receiver_clientId", (com.litesuits.common.b.a.b_2) null);
                if (cid != null && !cid.equals(clientId)) {
                    if (!TextUtils.isEmpty(cid)){
                        // Kept by ClientIdVerifyTask once the server took it, so an id announced
                        // before login (or not delivered) is sent again on the next announcement
                        // (BongApp.refresh after login).
                        if (BongSdk.getInstance().user.getId() > 0) {
                            new ClientIdVerifyTask(this, cid).c(new Object[0]);
                        }
                    } else {
                        // Reached only for an empty, non-null cid that differs from the stored
                        // value. The user is asked to log in again and the empty id is stored, so
                        // a repeat of the empty announcement then takes no action.
                        com.litesuits.android.b.a_2.b("GetuiSdkDemo", "bug bug bugbug bug bug bug bug bug ");
                        BongSdk.getInstance().showLoginTips("用户验证发生错误，需要重新登录");
                        preferences.b("receiver_clientId", cid);
                    }
                }

                break;
            }

            case 10006: {
                // These values are only logged and are read nowhere else.
                String appid = bundle.getString("appid");
                String taskid = bundle.getString("taskid");
                String actionid = bundle.getString("actionid");
                String result = bundle.getString("result");
                long timestamp = bundle.getLong("timestamp");

                com.litesuits.android.b.a_2.b(tag, "appid = " + appid);
                com.litesuits.android.b.a_2.b(tag, "taskid = " + taskid);
                com.litesuits.android.b.a_2.b(tag, "actionid = " + actionid);
                com.litesuits.android.b.a_2.b(tag, "result = " + result);
                com.litesuits.android.b.a_2.b(tag, "timestamp = " + timestamp);
                break;
            }
            default:
                break;
        }
    }
}
