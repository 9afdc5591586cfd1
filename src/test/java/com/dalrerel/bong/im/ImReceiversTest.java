/*
 * Runs one long scenario in which friends A and B exchange traffic through the app's IM receivers,
 * with B driven as an ImPeer. In order, it turns vibration off and logs A out of IM, sends B's
 * texts while A is offline, and checks the unread count after A logs back in. It then checks that
 * an ack is ignored while the chat is open and applied once it is closed. Next come a hi command
 * that is rebroadcast, notifications while the app is in the background, and the remove and
 * new-friend commands. Each step relies on the state the one before left, such as login state,
 * whether a chat is open and how many notifications exist, so the steps cannot be reordered
 * freely.
 */
package com.dalrerel.bong.im;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.im.ChatTest.chatTab;
import static com.dalrerel.bong.im.ChatTest.friendScreen;
import static com.dalrerel.bong.im.ChatTest.friends;
import static com.dalrerel.bong.im.ChatTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.ListView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.im.ChatActivity;
import com.dalrerel.social.im.ImFriendActivity;
import com.dalrerel.social.im.ImSessionActivity;
import com.dalrerel.social.im.ImSettingActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.server.ImServer;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the IM receivers and ImContactManager do with what the IM stand-in delivers. */
@RunWith(BongTestRunner.class)
public class ImReceiversTest {

    @Test
    public void offlineMessagesAcksNoticesAndFriendCommandsReachTheChatTab() throws Exception {
        // friends returns A's tab, already friends with B.
        TabActivity tab = friends("13900005510", "13900005511");
        String imA = ApiServer.imLogin("13900005510")[0];
        try (ImPeer b = new ImPeer(ApiServer.imLogin("13900005511"))) {
            // The chat settings: no vibration, then the IM logout (ImContactManager).
            ImSessionActivity session = chatTab(tab);
            ImFriendActivity friendScreen = friendScreen(session);
            // A long click, not a plain click, opens the settings screen.
            friendScreen.findViewById(R.id.mTvRight).performLongClick();
            ImSettingActivity settings = next(friendScreen, ImSettingActivity.class);
            // The switch is clicked once, and the isVibrating check later expects vibration to be
            // off.
            settings.findViewById(R.id.rl_switch_vibrate).performClick();
            settings.findViewById(R.id.btn_logout).performClick();
            waitFor(settings::isFinishing);
            // The next two texts are sent only after ImServer reports A offline, so they are held
            // for A.
            waitFor(() -> !ImServer.isOnline(imA));

            // Sent while A is offline: kept by the IM service, delivered at the next login and counted unread.
            b.sendText(imA, "在吗", false);
            b.sendText(imA, "回我", false);
            // logout returns the login screen, and login returns a fresh tab that replaces the old
            // one.
            tab = login(logout(tab), "13900005510", "secret");
            session = chatTab(tab);
            ListView conversations = (ListView) session.findViewById(R.id.list);
            // There is one conversation row, and its unread count is 2, one for each held text.
            waitFor(() -> shown(conversations, R.id.unread_msg_number).equals("2|"));
            assertFalse(shadowOf((Vibrator) session.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

            // An ack marks the sent message once no chat with B is open.
            conversations.performItemClick(null, 1, 0);
            // The chat is started through the application, so its intent is caught from the
            // application's shadow.
            Intent open = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            ActivityController<ChatActivity> chatController = Robolectric.buildActivity(ChatActivity.class, open).setup();
            ChatActivity chat = chatController.get();
            type(chat, R.id.et_sendmessage, "在");
            chat.findViewById(R.id.btn_send).performClick();
            JsonObject sent = b.nextMessage();
            // This waits until A's local store holds the message whose id B received. It is kept
            // as mine so its isAcked can be watched.
            EMMessage mine = waitFor(() -> EMChatManager.getInstance().getMessage(sent.get("id").getAsString()));
            b.ack(imA, sent.get("id").getAsString());
            // The ack is sent while the chat is open. Once B's following text is shown, the ack
            // has been handled, so isAcked can be checked as still false.
            b.sendText(imA, "看到了", false);
            ListView messages = (ListView) chat.findViewById(R.id.list);
            waitFor(() -> shown(messages, R.id.tv_chatcontent).endsWith("在|看到了|"));
            assertFalse(mine.isAcked);
            // Only after the chat is destroyed does the repeated ack set isAcked.
            chatController.pause().stop().destroy();
            b.ack(imA, sent.get("id").getAsString());
            waitFor(() -> mine.isAcked);

            // Commands: a hi goes on to the band's message centre; a removal ends the conversation and the friend.
            b.sendCmd(imA, "friendList", "category", "10", "type", "7", "bongNick", "阿乙");
            waitFor(() -> {
                for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                    if ("cn.bong.android.mobile.msg".equals(i.getAction()) && "bong_msg_hi".equals(i.getStringExtra("msg_type"))
                            && b.user.equals(i.getStringExtra("msg_sender"))) {
                        return true;
                    }
                }
                return false;
            });
            // With the app in the background, messages raise a status-bar notice in the app's words.
            ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
            // The shadowed process list contains only this app, marked as background, so arriving
            // messages raise a notification.
            away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(away));
            NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            b.sendText(imA, "睡了吗", false);
            // Exactly one notification must exist, and its text names the sender.
            waitFor(() -> shadowOf(notices).getAllNotifications().size() == 1);
            assertEquals("你的vela好友 阿乙 发来了一条消息哦",
                    shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText().toString());
            b.sendText(imA, "晚安", false);
            // The second text updates that same notification to a summary: one friend, two
            // messages.
            waitFor(() -> "1个vela好友，发来了2条消息".equals(String.valueOf(
                    shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText())));

            // Type 2 must drop B's conversation and B's account entry in BongSdk.
            b.sendCmd(imA, "friendList", "category", "10", "type", "2");
            waitFor(() -> !EMChatManager.getInstance().getAllConversations().containsKey(b.user));
            assertNull(BongSdk.getInstance().accountsByUsername.get(b.user));
            // A new-friend command reloads the friends from the API server, where B still is one.
            b.sendCmd(imA, "friendList", "category", "10", "type", "1");
            // The wait ends once the reload from the API server has put B back among the friends.
            waitFor(() -> BongSdk.getInstance().getFriendByName(b.user));
        }
    }
}
