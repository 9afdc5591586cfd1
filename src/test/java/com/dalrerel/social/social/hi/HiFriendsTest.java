package com.dalrerel.social.social.hi;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.social.social.friends.FriendsTest.dialog;
import static com.dalrerel.social.social.friends.FriendsTest.friends;
import static com.dalrerel.social.social.friends.FriendsTest.newFriends;
import static com.dalrerel.social.social.friends.FriendsTest.press;
import static com.dalrerel.social.social.friends.FriendsTest.row;
import static com.dalrerel.social.social.friends.FriendsTest.search;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.apiserver.HiEndpoints;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.band.Band;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.bong.settings.BleAppCenterActivity;
import com.dalrerel.sdk.model.BleAppInfo;
import com.dalrerel.bong.settings.ByHiNotifySettingActivity;
import com.dalrerel.bong.settings.HiTest;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.social.friends.FriendsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Hi friends: the friends as the Hi friend list shows them, a Hi friendship granted from it, and the Hi triggers. */
@RunWith(BongTestRunner.class)
public class HiFriendsTest {

    /** The logged-in account (named name) asks phone to be friends; phone logs in and accepts: its main screen. */
    public static TabActivity befriend(TabActivity tab, String name, String phone) throws Exception {
        // The friend search reads the phone's address book (an empty one here).
        Robolectric.setupContentProvider(FriendsTest.AddressBook.class, ContactsContract.AUTHORITY);
        assertEquals("好友请求 已发送", press(search(friends(tab), phone), "加为好友"));
        tab = login(logout(tab), phone, "secret");
        row(newFriends(tab, 1), name).findViewById(R.id.mButton).performClick();
        assertEquals("已成为好友", dialog(name));
        return tab;
    }

    /**
     * The Hi friend list as the smart-home centre's Hi row opens it once the Hi introduction is
     * known (nothing in the app opens that centre), once it shows size friends.
     */
    static HiFriendListActivity hiFriends(Activity from, int size) throws Exception {
        HiFriendListActivity list = Robolectric.buildActivity(HiFriendListActivity.class,
                new Intent(from, HiFriendListActivity.class)).setup().get();
        waitFor(() -> list.adapter.getCount() == size);
        return list;
    }

    @Test
    public void friendsSeeEachOtherAsHiFriendsAndAHiFriendshipAskedIsGrantedFromTheList() throws Exception {
        String a = "13900005601", b = "13900005602";
        logout(next(register(b, "secret", "小乙"), TabActivity.class));
        TabActivity tab = BandBindTest.boundBongX(Band.switchOn(Band.BONG_X, "C0:FF:EE:25:00:01"), a);
        long aId = BongSdk.getInstance().user.getId();
        tab = befriend(tab, "小周", b);
        long bId = BongSdk.getInstance().user.getId();

        // 小乙 sees 小周 in the Hi friend list and asks for a Hi friendship (the reminder saved).
        HiFriendListActivity list = hiFriends(tab, 1);
        assertEquals(aId, list.adapter.getFriend(0).imAccount.userId);
        assertEquals("小周", list.adapter.getFriend(0).imAccount.name);
        ByHiNotifySettingActivity asking = HiTest.hiReminder(list, aId, "小周", b, a);
        asking.rightTextView.performClick();
        next(asking, HiFriendListActivity.class);
        assertEquals(2, // asked
                HiEndpoints.gid(b, a));

        // 小周 sees 小乙 asking in the list, taps the row and saves the reminder: that grants it.
        tab = login(logout(list), a, "secret");
        HiFriendListActivity asked = hiFriends(tab, 1);
        assertEquals("小乙", asked.adapter.getFriend(0).imAccount.name);
        assertEquals(3, // asked by the friend
                asked.adapter.getFriend(0).imAccount.gid);
        ListView rows = ((StickyListHeadersListView) asked.findViewById(R.id.sticky_listview)).a;
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ByHiNotifySettingActivity granting = next(asked, ByHiNotifySettingActivity.class);
        ListView rules = (ListView) granting.findViewById(R.id.listView);
        waitFor(() -> rules.getCount() > rules.getHeaderViewsCount() + rules.getFooterViewsCount());
        granting.rightTextView.performClick();
        HiFriendListActivity granted = next(granting, HiFriendListActivity.class);
        waitFor(() -> granted.adapter.getCount() == 1 && granted.adapter.getFriend(0).imAccount.gid == 1);
        assertEquals(bId, granted.adapter.getFriend(0).imAccount.userId);
        assertEquals(1, HiEndpoints.gid(b, a));

        // The Hi triggers (HiListActivity) from the app centre's Hi row: none of the band's
        // triggers greets a friend yet.
        BleAppCenterActivity centre = Robolectric.buildActivity(BleAppCenterActivity.class,
                new Intent(granted, BleAppCenterActivity.class)).setup().get();
        ListView apps = (ListView) centre.findViewById(R.id.listView);
        waitFor(() -> apps.getAdapter().getCount() > 1);
        assertEquals("Hi 好友", ((BleAppInfo) apps.getAdapter().getItem(1)).name);
        apps.performItemClick(null, 1, 0);
        HiListActivity triggers = next(centre, HiListActivity.class);
        waitFor(() -> triggers.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("Hi 好友", triggers.titleView.getText().toString());
    }
}
