/*
 * Builds sleep data on simulated bands and checks the together-sleep screen. slept records one
 * sample per minute on a band, binds the band to a new account and syncs it. In the first test, A
 * sleeps 60 minutes and B sleeps 60 minutes starting 20 minutes later. After a friendship accept
 * made as A, the screen reports who slept earlier, by how much, and the match. In the second test,
 * an account that never synced sees the empty-data view instead of the invite button.
 */
package com.dalrerel.bong.im;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.boundBongX;
import static com.dalrerel.bong.active.BandBindTest.pullAndUpload;
import static com.dalrerel.bong.im.ChatTest.chatTab;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.im.ChatActivity;
import com.dalrerel.social.im.ImSessionActivity;
import com.dalrerel.social.im.ImTogetherSleepFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.HashMap;

/** Sleep together, from the chat tab: how a friend's sleep meets one's own, from both bands' minutes. */
@RunWith(BongTestRunner.class)
public class TogetherSleepTest {
    /**
     * One minute in milliseconds.
     */
    static final long MINUTE = 60000L;

    /** The phone's account, registered with the band bound, that slept (deep) for minutes from start, synced. */
    static TabActivity slept(Band band, String phone, long start, int minutes) throws Exception {
        Band.Minute[] sleep = new Band.Minute[minutes];
        for (int i = 0; i < minutes; i++) {
            // Sample i is stamped start + i * MINUTE. For example, i = 2 gives start + 120000 ms.
            sleep[i] = new Band.Minute(start + i * MINUTE, 0, 0, 0, 0, 0, 30, 0, 0, true, false);
        }
        // The samples are recorded before binding, so the sync after binding uploads them.
        band.record(sleep);
        TabActivity tab = boundBongX(band, phone);
        // minutes is passed on to pullAndUpload, matching the number of samples recorded.
        pullAndUpload(tab, phone, minutes);
        return tab;
    }

    static String text(ImTogetherSleepFriendActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aFriendWhoFellAsleepTwentyMinutesEarlierMatchesByTheOverlap() throws Exception {
        String a = "13900005711", b = "13900005712";
        // This rounds the current time down to a whole minute and goes back 200 minutes. A's run
        // ends 140 minutes ago and B's 120 minutes ago, so both lie in the past.
        long start = (System.currentTimeMillis() / MINUTE - 200) * MINUTE;
        Band bandA = Band.switchOn(Band.BONG_X, "C0:FF:EE:26:00:01");
        logout(slept(bandA, a, start, 60));
        // A's band goes with A, so B's bind finds only B's.
        bandA.carryAway();
        // B's band is at another address. B's account is registered and synced here and is left
        // logged in.
        TabActivity tab = slept(Band.switchOn(Band.BONG_X, "C0:FF:EE:26:00:02"), b, start + 20 * MINUTE, 60);
        // This call is made while B is logged in, and code 0 is expected.
        assertEquals(0, BongSdk.getInstance().queryUserByPhone(a).code);
        tab = login(logout(tab), a, "secret");
        long idB = BongSdk.getInstance().findUserByPhone(b).getId();
        // Logged back in as A, A accepts B by B's user id. The singleton map is copied into a
        // HashMap before it is passed.
        assertEquals(0, BongSdk.getInstance().postToUrl(ApiUrls.AGREE_FRIEND,
                new HashMap<>(Collections.singletonMap("fuid", String.valueOf(idB)))).code);
        BongSdk.getInstance().startBackgroundTask();
        // This waits until the friend list loaded in the background contains B's IM user.
        waitFor(() -> BongSdk.getInstance().getFriendByName(ApiServer.imLogin(b)[0]));

        ImSessionActivity session = chatTab(tab);
        session.findViewById(R.id.click_sleep).performClick();
        ImTogetherSleepFriendActivity screen = next(session, ImTogetherSleepFriendActivity.class);
        // The button only becomes visible once the comparison has loaded.
        waitFor(() -> screen.findViewById(R.id.mButton).getVisibility() == View.VISIBLE);
        // A slept 60 minutes, B the 60 from 20 minutes later: 40 of their 80 minutes together.
        assertEquals("你比小周早睡了|20|分钟", text(screen, R.id.mTvDesBegin) + "|" + text(screen, R.id.mTvDesName)
                + "|" + text(screen, R.id.mTvDesEnd));
        assertEquals("睡眠契合度 50%|偶有交集", text(screen, R.id.mTvDesMatch) + "|" + text(screen, R.id.mTvDes));
        assertEquals(View.GONE, screen.findViewById(R.id.mTvDesAddFriend).getVisibility());
        // A friend is asked in a chat, its text box holding the invitation.
        screen.findViewById(R.id.mButton).performClick();
        ChatActivity chat = next(screen, ChatActivity.class);
        // The chat opens with the invitation already typed into the message box, not yet sent.
        assertEquals("今晚一起早点睡吧～", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void anAccountWithNoSleepIsToldToSyncItsBandFirst() throws Exception {
        // This account never bound a band, so it has no sleep data.
        TabActivity tab = next(register("13900005713", "secret", "阿壬"), TabActivity.class);
        ImSessionActivity session = chatTab(tab);
        session.findViewById(R.id.click_sleep).performClick();
        ImTogetherSleepFriendActivity screen = next(session, ImTogetherSleepFriendActivity.class);
        // The empty-state text is awaited before the visibility checks, since it is filled in
        // after loading.
        waitFor(() -> "还没有你的睡眠数据，同步手环后再来".equals(text(screen, R.id.mTvNothingDes)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mButton).getVisibility());
    }
}
