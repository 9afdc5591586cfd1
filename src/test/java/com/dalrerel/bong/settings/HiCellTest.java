package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.settings.TiggerLightTest.boundBongXX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.apiserver.HiEndpoints;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.social.im.HiFriendContactActivity;
import com.dalrerel.social.social.hi.HiFriendsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A Hi cell of the band set to a friend, named and cleared, on the API server and the band stand-in. */
@RunWith(BongTestRunner.class)
public class HiCellTest {

    @Test
    public void aHiCellIsSetToAFriendNamedAndCleared() throws Exception {
        String a = "13900005611", b = "13900005612";
        // 小周 (a BongX) logs out; 小白 (a BongXX, its band has Hi) asks 小周 to be friends and logs out
        // with its band still linked; 小周 logs in on the same phone and accepts.
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:25:00:11");
        logout(BandBindTest.boundBongX(band, a));
        Band theirs = Band.switchOn(Band.BONG_XX, "C0:FF:EE:25:00:12");
        TabActivity bai = boundBongXX(b);
        long baiId = BongSdk.getInstance().user.getId();
        TabActivity tab = HiFriendsTest.befriend(bai, "小白", a);

        // The Hi cells from the My tab; a BongX shows its first cell.
        tab.findViewById(R.id.settings).performClick();
        TabSettingActivity settings = (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
        settings.clickHi(null);
        AboutHiActivity about = next(settings, AboutHiActivity.class);
        about.onClickIKnowIt(null);
        HiForBongXXActivity cells = next(about, HiForBongXXActivity.class);
        waitFor(() -> cells.adapter.getCount() == 1);

        // The cell greets 小白, picked among the friends whose band has Hi.
        ListView list = (ListView) cells.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        HiFriendContactActivity picker = next(cells, HiFriendContactActivity.class);
        ListView friends = (ListView) picker.findViewById(R.id.list);
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        friends.performItemClick(null, 0, 0);
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("[{\"cell\":1,\"fuid\":" + baiId + ",\"type\":1,\"status\":0,\"note\":\"小白\"}]",
                HiEndpoints.cells(a).toString());
        shadowOf(cells).receiveResult(picker.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> cells.adapter.getItem(0).fuid == baiId);

        // Switched on: 小周's band takes the cell (not 小白's: its link went with the logout), the server its status.
        View row = cells.adapter.getView(0, null, list);
        row.findViewById(R.id.mSwitchButton).findViewById(R.id.iv_switch_close).performClick();
        waitFor(() -> !band.written(0x2d, 0x11).isEmpty());
        assertEquals(1, band.written(0x2d, 0x11).get(0)[5]);
        assertTrue(theirs.written(0x2d, 0x11).isEmpty());
        waitFor(() -> HiEndpoints.cells(a).get(0).contains("\"status\":1"));

        // The name the band shows for 小白 (UserHiNickActivity, from the cell's name); a blank one is refused.
        row.findViewById(R.id.tv_nick_name).performClick();
        UserHiNickActivity nick = next(cells, UserHiNickActivity.class);
        type(nick, R.id.tv_user_nick_name, "  ");
        nick.rightTextView.performClick();
        waitFor(() -> "手表显示未填写...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        type(nick, R.id.tv_user_nick_name, "bai");
        nick.rightTextView.performClick();
        waitFor(nick::isFinishing);
        assertTrue(HiEndpoints.cells(a).get(0).contains("\"note\":\"bai\""));

        // Cleared: the band drops the cell, the server its friend.
        cells.onItemLongClick(list, row, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !band.written(0x2d, 0x13).isEmpty() && HiEndpoints.cells(a).isEmpty());
        waitFor(() -> cells.adapter.getItem(0).fuid == 0);
    }
}
