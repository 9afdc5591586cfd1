/*
 * The test registers B and logs out, then registers A and opens the friend screen from the chat
 * tab. It types B's phone into the search box and taps search, which should open
 * NewUserProfileActivity. There, press, imported from FriendsTest, taps the button with the
 * add-friend label, and the text it returns must be the request-sent notice.
 */
package com.dalrerel.bong.im;

import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.im.ChatTest.chatTab;
import static com.dalrerel.bong.im.ChatTest.friendScreen;
import static com.dalrerel.social.social.friends.FriendsTest.press;
import static org.junit.Assert.assertEquals;

import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.social.im.ImFriendActivity;
import com.dalrerel.social.social.NewUserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The chat tab's friend screen finds a registered user by phone and asks them to be friends. */
@RunWith(BongTestRunner.class)
public class ImFriendSearchTest {

    @Test
    public void aUserFoundByPhoneOnTheChatTabsFriendScreenIsAskedToBeAFriend() throws Exception {
        // B's account must already exist on the API server before A searches for its phone.
        String a = "13900005701", b = "13900005702";
        logout(next(register(b, "secret", "阿庚"), TabActivity.class));
        TabActivity tab = next(register(a, "secret", "阿辛"), TabActivity.class);
        ImFriendActivity friends = friendScreen(chatTab(tab));
        type(friends, R.id.editText, b);
        // The search reads the phone from editText, so the text is typed before the tap.
        friends.findViewById(R.id.mIvSearch).performClick();
        NewUserProfileActivity profile = next(friends, NewUserProfileActivity.class);
        assertEquals("好友请求 已发送", press(profile, "加为好友"));
    }
}
