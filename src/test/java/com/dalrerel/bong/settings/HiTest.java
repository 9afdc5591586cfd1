package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.started;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalrerel.apiserver.HiEndpoints;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.HiFriend;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.social.hi.HiFriendListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

/** Hi: the band's Hi cells and Hi friendships, against the API server stand-in. */
@RunWith(BongTestRunner.class)
public class HiTest {

    /**
     * The Hi reminder screen of a friend, opened as the Hi friend list opens it for a tapped row
     * (its friend as the friend list gives it: id, name and the Hi state the server holds).
     */
    public static ByHiNotifySettingActivity hiReminder(Activity from, long friendId, String name, String me, String friend)
            throws Exception {
        ImFriendAccount account = new ImFriendAccount();
        account.userId = friendId;
        account.name = name;
        account.gid = HiEndpoints.gid(me, friend);
        ByHiNotifySettingActivity screen = Robolectric.buildActivity(ByHiNotifySettingActivity.class, new Intent()
                .setClassName(from, ByHiNotifySettingActivity.class.getName())
                .putExtra("key_act_for_hi_friend", new HiFriend(account))).setup().get();
        waitFor(() -> screen.adapter.getCount() > 0);
        return screen;
    }

    @Test
    public void aHiFriendRequestIsAcceptedByTheOtherAccount() throws Exception {
        TabActivity first = next(register("13900005301", "secret", "小安"), TabActivity.class);
        long anId = BongSdk.getInstance().user.getId();
        logout(first);
        TabActivity second = next(register("13900005302", "secret", "小白"), TabActivity.class);
        long baiId = BongSdk.getInstance().user.getId();

        // 小白 sets how the band tells of 小安's Hi and saves: that asks 小安 to be a Hi friend.
        ByHiNotifySettingActivity asking = hiReminder(second, anId, "小安", "13900005302", "13900005301");
        asking.rightTextView.performClick();
        waitFor(() -> started(asking, HiFriendListActivity.class));
        assertEquals(2, HiEndpoints.gid("13900005302", "13900005301"));
        assertEquals(3, HiEndpoints.gid("13900005301", "13900005302"));
        List<BongNotifySettingInfo> rules = BongSdk.getInstance().getNotifySettings();
        assertEquals(String.valueOf(anId), rules.get(0).key);
        assertEquals(13, rules.get(0).appId);

        // 小安 logs in and grants it from 小白's row.
        TabActivity again = login(logout(asking), "13900005301", "secret");
        ByHiNotifySettingActivity granting = hiReminder(again, baiId, "小白", "13900005301", "13900005302");
        granting.rightTextView.performClick();
        waitFor(() -> started(granting, HiFriendListActivity.class));
        assertEquals(1, HiEndpoints.gid("13900005301", "13900005302"));
        assertEquals(1, HiEndpoints.gid("13900005302", "13900005301"));
    }

    @Test
    public void theHiCellsOpenFromTheMyTabAfterTheIntroduction() throws Exception {
        TabActivity tab = next(register("13900005303", "secret", "小海"), TabActivity.class);
        tab.findViewById(R.id.settings).performClick();
        TabSettingActivity settings = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        settings.clickHi(null);
        AboutHiActivity about = next(settings, AboutHiActivity.class);
        about.onClickIKnowIt(null);
        HiForBongXXActivity cells = next(about, HiForBongXXActivity.class);
        // Six cells of the band, none greeting a friend yet (as the server's empty Hi list says).
        waitFor(() -> cells.adapter.getCount() == 6);
        assertEquals(0, cells.adapter.getItem(0).fuid);
        // Known now: the next time the My tab opens the cells at once.
        settings.clickHi(null);
        assertTrue(started(settings, HiForBongXXActivity.class));
    }
}
