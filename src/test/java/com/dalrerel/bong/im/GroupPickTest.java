/*
 * Checks that a friend ticked in the contact picker becomes a member of a new group.
 * ChatTest.friends sets up two accounts as friends, and the test acts as the first. The group is
 * named in NewGroupActivity and the second friend is ticked in GroupPickContactsActivity.
 * Robolectric does not send activity results back by itself, so the picker's result code and
 * intent are handed to NewGroupActivity by hand. The test then waits for that screen to finish and
 * reads the first group in EMGroupManager.
 */
package com.dalrerel.bong.im;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.im.ChatTest.chatTab;
import static com.dalrerel.bong.im.ChatTest.friendScreen;
import static com.dalrerel.bong.im.ChatTest.friends;
import static com.dalrerel.bong.im.GroupTest.groups;
import static com.dalrerel.bong.im.GroupTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.social.im.GroupPickContactsActivity;
import com.dalrerel.social.im.GroupsActivity;
import com.dalrerel.social.im.NewGroupActivity;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

/** A friend of the friend screen is picked as a member of a new group. */
@RunWith(BongTestRunner.class)
public class GroupPickTest {

    @Test
    public void aFriendIsPickedAsAMemberOfANewGroup() throws Exception {
        // friends returns the tab of the first phone, which is logged in. Element 0 of imLogin is
        // the IM user name, the same element ImPeer reads as its user.
        TabActivity tab = friends("13900005721", "13900005722");
        String imB = ApiServer.imLogin("13900005722")[0];
        GroupsActivity groups = groups(friendScreen(chatTab(tab)));
        ((ListView) groups.findViewById(R.id.list)).performItemClick(null, 0, 0);
        NewGroupActivity newGroup = next(groups, NewGroupActivity.class);
        type(newGroup, R.id.edit_group_name, "夜跑");
        newGroup.save(null);
        // The for-result intent is kept here so that receiveResult below can be matched to the
        // request NewGroupActivity made.
        ShadowActivity.IntentForResult pickIntent = shadowOf(newGroup).peekNextStartedActivityForResult();
        GroupPickContactsActivity pick = next(newGroup, GroupPickContactsActivity.class);
        ListView contacts = (ListView) pick.findViewById(R.id.list);
        int b = row(contacts, R.id.name, "阿乙");
        // A real row view from the adapter is passed with the click, and both position and id are
        // b.
        contacts.performItemClick(contacts.getAdapter().getView(b, null, contacts), b, b);
        pick.save(null);
        // This relays the picker's outcome by hand. Without it NewGroupActivity never learns which
        // contacts were picked and never finishes.
        shadowOf(newGroup).receiveResult(pickIntent.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor(newGroup::isFinishing);
        // get(0) assumes this account holds no group except the one just made.
        EMGroup made = EMGroupManager.getInstance().getAllGroups().get(0);
        assertEquals("夜跑", made.getGroupName());
        // The member list is the failure message, so a miss shows who was added instead.
        assertTrue(made.getMembers().toString(), made.getMembers().contains(imB));
    }
}
