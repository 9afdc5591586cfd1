/*
 * Provides two helpers that other tests import: row finds a list row by its text, and groups opens
 * the group list from the friend screen. The test registers B and then A, and waits until ImServer
 * reports A online. A makes a public group with no contacts picked. B, driven through an ImPeer
 * socket, makes a second public group, which A joins from the public list and its detail screen.
 * Messages then go both ways in that group. Last, the chat is destroyed and the test checks that
 * the group's conversation is listed in the chat tab under its name.
 */
package com.dalrerel.bong.im;

import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.im.ChatTest.chatTab;
import static com.dalrerel.bong.im.ChatTest.friendScreen;
import static com.dalrerel.bong.im.ChatTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.social.im.ChatActivity;
import com.dalrerel.social.im.GroupPickContactsActivity;
import com.dalrerel.social.im.GroupSimpleDetailActivity;
import com.dalrerel.social.im.GroupsActivity;
import com.dalrerel.social.im.ImFriendActivity;
import com.dalrerel.social.im.ImSessionActivity;
import com.dalrerel.social.im.NewGroupActivity;
import com.dalrerel.social.im.PublicGroupsActivity;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.server.ImServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Groups on the IM stand-in: A makes one through the app and joins B's public group, where they talk. */
@RunWith(BongTestRunner.class)
public class GroupTest {

    /** The row of the list whose text under this id reads text. */
    static int row(ListView list, int id, String text) throws Exception {
        // Each pass builds every row afresh from the adapter and returns the first index whose
        // TextView under id equals text exactly. When nothing matches yet it returns null, leaving
        // waitFor to try again, so rows that load late are still found.
        return waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A null convertView makes a new view on each call. findViewById may return null,
                // which the instanceof check then rejects.
                View view = list.getAdapter().getView(i, null, list).findViewById(id);
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    return i;
                }
            }
            return null;
        });
    }

    /** The group list, from the friend screen's "群聊" row. */
    static GroupsActivity groups(ImFriendActivity friends) throws Exception {
        ListView friendList = (ListView) friends.findViewById(R.id.list);
        // The friend screen has no fixed position for the group entry, so it is found by its
        // label.
        int groupsRow = row(friendList, R.id.name, "群聊");
        // Unlike the other clicks here, this one passes the adapter's real item id.
        friendList.performItemClick(null, groupsRow, friendList.getAdapter().getItemId(groupsRow));
        return next(friends, GroupsActivity.class);
    }

    @Test
    public void aGroupIsMadeThenAPublicGroupJoinedAndMessaged() throws Exception {
        // B is registered first and then logged out, so the account left logged in on the app is
        // A's.
        logout(next(register("13900005507", "secret", "阿丁"), TabActivity.class));
        TabActivity tab = next(register("13900005506", "secret", "阿戊"), TabActivity.class);
        String imA = ApiServer.imLogin("13900005506")[0];
        // The group screens are only used once ImServer lists A as online.
        waitFor(() -> ImServer.isOnline(imA));
        ImSessionActivity session = chatTab(tab);
        GroupsActivity groups = groups(friendScreen(session));

        // A new public group, with no contacts picked.
        ListView groupList = (ListView) groups.findViewById(R.id.list);
        // Row 0 is the new-group entry.
        groupList.performItemClick(null, 0, 0);
        NewGroupActivity newGroup = next(groups, NewGroupActivity.class);
        type(newGroup, R.id.edit_group_name, "周末骑行");
        ((CheckBox) newGroup.findViewById(R.id.cb_public)).setChecked(true);
        newGroup.save(null);
        ShadowActivity.IntentForResult pickIntent = shadowOf(newGroup).peekNextStartedActivityForResult();
        GroupPickContactsActivity pick = next(newGroup, GroupPickContactsActivity.class);
        // The picker is saved with nothing ticked, so the group is created with no other members.
        pick.save(null);
        shadowOf(newGroup).receiveResult(pickIntent.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor(newGroup::isFinishing);
        // get(0) assumes this is the only group A has so far.
        EMGroup made = EMGroupManager.getInstance().getAllGroups().get(0);
        assertEquals("周末骑行", made.getGroupName());

        // B's public group, joined from the public list, then a talk in it.
        try (ImPeer b = new ImPeer(ApiServer.imLogin("13900005507"))) {
            // These createGroup arguments make a public group that needs no approval and starts
            // with no members. The id in the reply's "group" object is the address B and A send
            // group messages to.
            JsonObject create = new JsonObject();
            create.addProperty("name", "晨跑团");
            create.addProperty("desc", "每天六点");
            create.addProperty("public", true);
            create.addProperty("approval", false);
            create.add("members", new JsonArray());
            String groupId = b.call("createGroup", create).getAsJsonObject("group").get("id").getAsString();

            // The public-list button handler is called directly with a null view.
            groups.onPublicGroups(null);
            PublicGroupsActivity publicGroups = next(groups, PublicGroupsActivity.class);
            ListView publicList = (ListView) publicGroups.findViewById(R.id.list);
            // contains is used because A's own public group, made above, is in the same list with
            // its text followed by the row separator.
            assertTrue(shown(publicList, R.id.name).contains("周末骑行|"));
            int morning = row(publicList, R.id.name, "晨跑团");
            publicList.performItemClick(null, morning, morning);
            GroupSimpleDetailActivity detail = next(publicGroups, GroupSimpleDetailActivity.class);
            TextView join = (TextView) detail.findViewById(R.id.btn_add_to_group);
            // Before joining, the detail screen offers the join label.
            assertEquals("加入群聊", join.getText().toString());
            join.performClick();
            // This drains every activity the detail screen started and returns the first one aimed
            // at ChatActivity, skipping the others. If none has started yet it returns null so
            // that waitFor polls again.
            Intent open = waitFor(() -> {
                for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
                    if (ChatActivity.class.getName().equals(started.getComponent().getClassName())) {
                        return started;
                    }
                }
                return null;
            });
            // Robolectric only records started intents, so the chat screen is built and brought up
            // here from the captured intent.
            ActivityController<ChatActivity> chatController = Robolectric.buildActivity(ChatActivity.class, open).setup();
            ChatActivity chat = chatController.get();
            assertEquals("晨跑团", ((TextView) chat.findViewById(R.id.mTvTitle)).getText().toString());

            type(chat, R.id.et_sendmessage, "明早见");
            chat.findViewById(R.id.btn_send).performClick();
            // B receives A's group message, addressed to the group id rather than to B.
            JsonObject said = b.nextMessage();
            assertEquals(groupId, said.get("to").getAsString());
            assertEquals("明早见", said.getAsJsonObject("body").get("text").getAsString());
            // Passing true makes this a GroupChat message.
            b.sendText(groupId, "六点楼下", true);
            ListView messages = (ListView) chat.findViewById(R.id.list);
            // Both texts must be shown in sending order, A's first.
            waitFor(() -> shown(messages, R.id.tv_chatcontent).equals("明早见|六点楼下|"));

            // Once the chat is closed, the group's conversation is in the chat tab's list, under the group's name.
            chatController.pause().stop().destroy();
            b.sendText(groupId, "别迟到", true);
            ListView conversations = (ListView) session.findViewById(R.id.list);
            // The conversation row is labelled with the group's name, not its id, and it is the
            // only row.
            waitFor(() -> shown(conversations, R.id.name).equals("晨跑团|"));
        }
    }
}
