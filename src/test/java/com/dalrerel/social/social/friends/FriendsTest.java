/*
 * Drives the app's screens end to end under Robolectric to check friendships: requests by phone
 * search that are accepted, rejected or refused, contacts recommended from a fake address book, a
 * friend's profile with its charts and chat button, deletion, and sharing. The helpers chain in a
 * fixed order: a screen is reached from the main tab activity (fromTab, pk, friends), each next
 * activity is built from the intent the previous one started, and answers are read from the latest
 * showing AlertDialog. AddressBook's static map is the one state shared between tests;
 * emptyAddressBook clears it and registers it as the contacts provider before each one. Switching
 * accounts goes through logout then login, which yields a new tab activity, so screens taken
 * earlier belong to the previous session.
 */
package com.dalrerel.social.social.friends;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.boundBongX;
import static com.dalrerel.bong.active.BandBindTest.pullAndUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.social.social.NewUserProfileActivity;
import com.dalrerel.social.social.pk.chart.ChartPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Friends, requests, the address book and the daily ranking between accounts made through registration. */
@RunWith(BongTestRunner.class)
public class FriendsTest {
    /**
     * Milliseconds in one minute; used both to round times down to whole minutes and to space the
     * band's records one minute apart.
     */
    static final long MINUTE = 60000L;

    /** The phone's address book (Android's contacts provider): name by number. */
    public static final class AddressBook extends ContentProvider {
        /**
         * Phone number to display name, kept in insertion order: a number's index in that order is
         * the contact _ID the contact list hands out and the phone query reads back. Static so a
         * test can fill it before the app queries, which is why it is cleared before each test.
         */
        static final Map<String, String> entries = new LinkedHashMap<String, String>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One snapshot of the numbers serves both queries, so index i names the same contact
            // in each.
            List<String> numbers = new ArrayList<String>(entries.keySet());
            // A phone-number lookup takes its first selection argument as a contact _ID from the
            // list below; with entries {f: "老方", "139 0000 5429": "路人"}, args[0] = "1" returns
            // "139 0000 5429". A non-numeric or out-of-range argument throws.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{numbers.get(Integer.parseInt(args[0]))});
                return phones;
            }
            // Every other URI gets the whole contact list, one row per entry, the name doubling as
            // sort key and each contact marked as having a number; projection, selection and sort
            // order are ignored.
            MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.SORT_KEY_PRIMARY, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (int i = 0; i < numbers.size(); i++) {
                people.addRow(new Object[]{String.valueOf(i), entries.get(numbers.get(i)), entries.get(numbers.get(i)), "1"});
            }
            return people;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The book is read-only: insert, delete and update change nothing and report null or 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs before each test, so a book filled by one test never leaks into the next through the
     * static map.
     */
    @Before
    public void emptyAddressBook() {
        AddressBook.entries.clear();
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    /** A new user's BongX whose minutes (walking, from start, for minutes) reached the server through a pull on the home tab. */
    static TabActivity synced(String mac, String phone, long start, int minutes) throws Exception {
        // Each minute carries 80 steps and is marked worn, so 30 minutes hold 2400 steps; the
        // minutes are recorded before the band is bound so that the pull that follows can send
        // them to the phone.
        Band band = Band.switchOn(Band.BONG_X, mac);
        Band.Minute[] walk = new Band.Minute[minutes];
        for (int i = 0; i < minutes; i++) {
            walk[i] = new Band.Minute(start + i * MINUTE, 80, 5, 60, 0, 0, 0, 0, 200, true, false);
        }
        band.record(walk);
        TabActivity tab = boundBongX(band, phone);
        pullAndUpload(tab, phone, minutes);
        return tab;
    }

    /** The chat tab's PK entry: the rankings. */
    static BongPksActivity pk(TabActivity tab) throws Exception {
        // Opens the chat tab, then its PK entry.
        return fromTab(tab, R.id.chat, R.id.click_pk, BongPksActivity.class);
    }

    /** The screen that a press on the view of a tab's screen opens. */
    static <A extends Activity> A fromTab(TabActivity tab, int tabButton, int view, Class<A> screen) throws Exception {
        // The tab button first, so the tab's local activity manager has a current child whose
        // views can be found.
        tab.findViewById(tabButton).performClick();
        Activity child = waitFor(() -> tab.getLocalActivityManager().getCurrentActivity());
        waitFor(() -> (View) child.findViewById(view)).performClick();
        Intent intent = waitFor(() -> {
            // Drains the intents started by the child, then by the tab, returning the first aimed
            // at the wanted class; intents for other screens are consumed on the way.
            for (Activity from : new Activity[]{child, tab}) {
                for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        return i;
                    }
                }
            }
            return null;
        });
        // setup() takes the screen through create, start, resume and visible, as a real launch
        // would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Today's ranking, by bong minutes: "name: description" from the top. */
    static List<String> ranking(BongPksActivity pk, int size) throws Exception {
        ViewPager pager = (ViewPager) pk.findViewById(R.id.mViewPager);
        // The adapter's page at 999 is taken as today's list, as in profile and the share test.
        PkListFragment today = (PkListFragment) pager.getAdapter().instantiateItem(pager, 999);
        // Waits for exactly size rows, so a list that is still short or too long is never read.
        waitFor(() -> today.adapter != null && today.adapter.getCount() == size);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            View row = today.adapter.getView(i, null, null);
            // A row reads, for example, "小周: bong了 30 分钟".
            rows.add(((TextView) row.findViewById(R.id.mEtName)).getText() + ": " + ((TextView) row.findViewById(R.id.mTvDes)).getText());
        }
        return rows;
    }

    /** Opens the profile of the row of today's ranking with this name. */
    static NewUserProfileActivity profile(BongPksActivity pk, String name) throws Exception {
        ViewPager pager = (ViewPager) pk.findViewById(R.id.mViewPager);
        PkListFragment today = (PkListFragment) pager.getAdapter().instantiateItem(pager, 999);
        ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView)
                today.getView().findViewById(R.id.sticky_listview)).a;
        // The position of the first Friend item with this name; items of other types are skipped,
        // and the search repeats until one appears.
        int p = waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.dalrerel.social.model.res.Friend
                        && name.equals(((com.dalrerel.social.model.res.Friend) item).name)) {
                    return i;
                }
            }
            return null;
        });
        // The click is given a freshly made row view, its position and the adapter's id, as a tap
        // on the list would.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getAdapter().getItemId(p));
        return next(pk, NewUserProfileActivity.class);
    }

    /** The friends screen of the rankings (their top bar's right button). */
    public static FriendsActivity friends(TabActivity tab) throws Exception {
        BongPksActivity pk = pk(tab);
        // The top bar's right text on the rankings screen opens the friends screen.
        pk.rightTextView.performClick();
        return next(pk, FriendsActivity.class);
    }

    /** Searches the phone on the friends screen; the profile it opens. */
    public static NewUserProfileActivity search(FriendsActivity friends, String phone) throws Exception {
        type(friends, R.id.editText, phone);
        friends.findViewById(R.id.mIvSearch).performClick();
        return next(friends, NewUserProfileActivity.class);
    }

    /** Presses the profile's action button once it offers this; the message of the dialog that answers. */
    public static String press(NewUserProfileActivity profile, String action) throws Exception {
        TextView button = (TextView) profile.findViewById(R.id.mButton);
        // Clicks only once the button is visible and reads action, so a button that is hidden or
        // offers another action is never pressed.
        waitFor(() -> button.getVisibility() == View.VISIBLE && action.equals(button.getText().toString()));
        button.performClick();
        // The answer's dialog is titled with the name the profile shows.
        return dialog(((TextView) profile.findViewById(R.id.mTvName)).getText());
    }

    /** The message of the newest dialog showing with this title (closed then). */
    public static String dialog(CharSequence title) throws Exception {
        // A ProgressDialog is also an AlertDialog, so it is excluded to avoid taking a spinner for
        // the answer; titles are compared as strings, so a null title matches only "null".
        AlertDialog d = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && !(latest instanceof ProgressDialog)
                    && String.valueOf(title).equals(String.valueOf(shadowOf(latest).getTitle())) ? latest : null;
        });
        // Dismissed before returning so a later call cannot pick up the same dialog as still
        // showing.
        d.dismiss();
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** The new-friends screen of the friends screen, once its list has size rows. */
    public static NewFriendsActivity newFriends(TabActivity tab, int size) throws Exception {
        FriendsActivity friends = friends(tab);
        // Called with no view, as the screen's click handler.
        friends.clickNew(null);
        NewFriendsActivity screen = next(friends, NewFriendsActivity.class);
        // Waits for exactly size requests; a test that expects 1 fails when the list never settles
        // at one.
        waitFor(() -> screen.requestAdapter.getCount() == size);
        return screen;
    }

    /** The row of the new-friends list with this name: its description and button. */
    public static View row(NewFriendsActivity screen, String name) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        for (int i = 0; i < screen.requestAdapter.getCount(); i++) {
            // Each row is built anew with the list as parent, then matched on its exact name.
            View row = screen.requestAdapter.getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.mEtName)).getText().toString())) {
                return row;
            }
        }
        // No row with that name fails the test at once.
        throw new AssertionError("no row " + name);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Midnight at the start of today in the default time zone, the lower bound of what counts as
     * today's minutes.
     */
    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void aRequestByPhoneThatTheOtherAcceptsMakesBothFriendsRankedByTheirMinutes() throws Exception {
        String a = "13900005401", b = "13900005402";
        // B's band: 30 minutes on foot, ending a minute ago (what fell on today counts today).
        long start = (System.currentTimeMillis() / MINUTE - 31) * MINUTE;
        // Minutes of the walk that fall after midnight, held between 0 and 30. At 00:10:30 the
        // walk runs 23:39 to 00:09, giving 9; at 00:00:30 it ends at 23:59 the day before, giving
        // 0; from 00:31 on it is 30.
        int todays = (int) Math.min(30, Math.max(0, (start + 30 * MINUTE - today()) / MINUTE));
        TabActivity tab = synced("C0:FF:EE:23:00:01", b, start, 30);

        tab = next(register(a, "secret", "小甲"), TabActivity.class);
        // A registers, finds B by phone and asks; the dialog confirms the request was sent.
        assertEquals("好友请求 已发送", press(search(friends(tab), b), "加为好友"));

        tab = login(logout(tab), b, "secret");
        FriendsActivity friends = friends(tab);
        // The friends screen's count shows the one pending request before the new-friends list is
        // opened.
        waitFor(() -> "1".equals(((TextView) friends.findViewById(R.id.mTvNum)).getText().toString()));
        NewFriendsActivity requests = newFriends(tab, 1);
        View asking = row(requests, "小甲");
        assertEquals("请求加你为好友", text(asking, R.id.mTvDes));
        asking.findViewById(R.id.mButton).performClick();
        assertEquals("已成为好友", dialog("小甲"));
        // B is listed under the name the binding helper gave its account, with today's minutes; A
        // walked none.
        assertEquals(List.of("小周: bong了 " + todays + " 分钟", "小甲: bong了 0 分钟"), ranking(pk(tab), 2));

        tab = login(logout(tab), a, "secret");
        // The same ranking from A's side: the friendship holds both ways.
        assertEquals(List.of("小周: bong了 " + todays + " 分钟", "小甲: bong了 0 分钟"), ranking(pk(tab), 2));
    }

    @Test
    public void aRejectedRequestAndADeletedFriendLeaveNoTrace() throws Exception {
        String c = "13900005411", d = "13900005412", e = "13900005413";
        logout(next(register(d, "secret", "小丁"), TabActivity.class));
        logout(next(register(e, "secret", "小戊"), TabActivity.class));
        TabActivity tab = next(register(c, "secret", "小丙"), TabActivity.class);
        assertEquals("好友请求 已发送", press(search(friends(tab), d), "加为好友"));
        assertEquals("好友请求 已发送", press(search(friends(tab), e), "加为好友"));

        tab = login(logout(tab), d, "secret");
        NewFriendsActivity requests = newFriends(tab, 1);
        ListView list = (ListView) requests.findViewById(R.id.listView);
        // The long-press listener is called directly with the row, position 0 and id 0, since that
        // row is the only one.
        list.getOnItemLongClickListener().onItemLongClick(list, row(requests, "小丙"), 0, 0);
        AlertDialog confirm = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // The confirmation is recognised by its message, as it carries no title to match.
            return latest != null && latest.isShowing() && "拒绝该好友的请求！".equals(String.valueOf(shadowOf(latest).getMessage())) ? latest : null;
        });
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("已经拒绝该请求", dialog("小丙"));
        // The rejected request leaves the list at once, without reopening the screen.
        assertEquals(0, requests.requestAdapter.getCount());

        tab = login(logout(tab), e, "secret");
        View asking = row(newFriends(tab, 1), "小丙");
        asking.findViewById(R.id.mButton).performClick();
        assertEquals("已成为好友", dialog("小丙"));

        tab = login(logout(tab), c, "secret");
        BongPksActivity pk = pk(tab);
        assertEquals(List.of("小丙: bong了 0 分钟", "小戊: bong了 0 分钟"), ranking(pk, 2));
        NewUserProfileActivity friend = profile(pk, "小戊");
        // The menu is there once the profile has come (the top bar's button shows before).
        waitFor(() -> "小戊".equals(((TextView) friend.findViewById(R.id.mTvName)).getText().toString()));
        // The profile's top-bar image opens a menu titled with the friend's name; its first item
        // ends the friendship, as the finished profile and the one-row ranking show.
        friend.rightImageView.performClick();
        AlertDialog menu = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && "小戊".equals(String.valueOf(shadowOf(latest).getTitle())) ? latest : null;
        });
        shadowOf(menu).clickOnItem(0);
        waitFor(friend::isFinishing);
        // A new rankings screen is opened so the list is loaded again after the deletion.
        assertEquals(List.of("小丙: bong了 0 分钟"), ranking(pk(tab), 1));
        // Neither the rejected request nor the ended friendship stands in the way of a new request.
        assertEquals("好友请求 已发送", press(search(friends(tab), d), "加为好友"));
        assertEquals("好友请求 已发送", press(search(friends(tab), e), "加为好友"));
    }

    @Test
    public void aContactWhoUsesTheAppIsRecommendedAndAdded() throws Exception {
        String f = "13900005421", g = "13900005422";
        logout(next(register(f, "secret", "小方"), TabActivity.class));
        // F's number is kept under a name other than F's account name, next to a spaced number
        // that no account has.
        AddressBook.entries.put(f, "老方");
        AddressBook.entries.put("139 0000 5429", "路人");
        TabActivity tab = next(register(g, "secret", "小顾"), TabActivity.class);

        // The chat tab's find-friends button opens the address-book screen.
        ContactActivity book = fromTab(tab, R.id.chat, R.id.btn_find_friends, ContactActivity.class);
        waitFor(() -> book.contactAdapter.getCount() == 2);
        ListView list = (ListView) book.findViewById(R.id.listView);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            View row = book.contactAdapter.getView(i, null, list);
            rows.add(text(row, R.id.mEtName) + ": " + text(row, R.id.mTvDes) + " " + text(row, R.id.mButton));
        }
        // The contact who has an account is offered an add button, the other an invite, both under
        // address-book names.
        assertEquals(List.of("老方: 正在使用bong 添加", "路人: 手机通讯录 邀请"), rows);

        NewFriendsActivity recommended = newFriends(tab, 1);
        // Named as the server knows the user: the chat tab reads the address book only once it was uploaded.
        View row = row(recommended, "小方");
        assertEquals("正在使用bong 添加", text(row, R.id.mTvDes) + " " + text(row, R.id.mButton));
        row.findViewById(R.id.mButton).performClick();
        assertEquals("好友请求 已发送", dialog("小方"));

        tab = login(logout(tab), f, "secret");
        // F sees G's request, sent from the recommendation.
        assertEquals("请求加你为好友", text(row(newFriends(tab, 1), "小顾"), R.id.mTvDes));
    }

    @Test
    public void profilesShowTheWeekAndTheSevenDayChartsFromTheMinutes() throws Exception {
        String h = "13900005431", i = "13900005432";
        long start = (System.currentTimeMillis() / MINUTE - 31) * MINUTE;
        int todays = (int) Math.min(30, Math.max(0, (start + 30 * MINUTE - today()) / MINUTE));
        // Monday-first index of today: DAY_OF_WEEK runs from Sunday = 1, so Monday (2) gives 0,
        // Tuesday 1 and Sunday (1) gives 6.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A point per whole 5 minutes, counted per day. At 00:09 on a Tuesday, 9 / 5 = 1 today
        // plus 21 / 5 = 4 yesterday gives 5; on a Monday yesterday is in last week, so only 1.
        int weekly = todays / 5 + (weekday == 0 ? 0 : (30 - todays) / 5);
        TabActivity tab = synced("C0:FF:EE:23:00:02", h, start, 30);

        NewUserProfileActivity own = fromTab(tab, R.id.settings, R.id.mIvAvatar, NewUserProfileActivity.class);
        ChartPagerAdapter charts = (ChartPagerAdapter) ((ViewPager) own.findViewById(R.id.view_pager)).getAdapter();
        waitFor(() -> charts.steps.size() == 7);
        // The last of the seven days is today: 80 steps for each of today's minutes.
        assertEquals(todays * 80, (int) charts.steps.get(6));
        // The own profile's week points match the worked sum before the friend's are checked.
        waitFor(() -> String.valueOf(weekly).equals(((TextView) own.findViewById(R.id.tvWeekPoint)).getText().toString()));

        tab = next(register(i, "secret", "小伊"), TabActivity.class);
        assertEquals("好友请求 已发送", press(search(friends(tab), h), "加为好友"));
        tab = login(logout(tab), h, "secret");
        row(newFriends(tab, 1), "小伊").findViewById(R.id.mButton).performClick();
        assertEquals("已成为好友", dialog("小伊"));

        tab = login(logout(tab), i, "secret");
        NewUserProfileActivity friend = profile(pk(tab), "小周");
        int[] bars = {R.id.progressbar1, R.id.progressbar2, R.id.progressbar3, R.id.progressbar4,
                R.id.progressbar5, R.id.progressbar6, R.id.progressbar7};
        int[] points = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};
        waitFor(() -> String.valueOf(weekly).equals(((TextView) friend.findViewById(R.id.tvWeekPoint)).getText().toString()));
        assertEquals(String.valueOf(todays / 5), ((TextView) friend.findViewById(points[weekday])).getText().toString());
        // Today's bar sits at the weekday index and fills 100 per point.
        assertEquals(todays / 5 * 100, ((ProgressBar) friend.findViewById(bars[weekday])).getProgress());
        assertEquals(View.VISIBLE, friend.rightImageView.getVisibility());
        TextView chat = (TextView) friend.findViewById(R.id.mButton);
        waitFor(() -> chat.getVisibility() == View.VISIBLE && "发消息".equals(chat.getText().toString()));
        chat.performClick();
        Intent talk = waitFor(() -> shadowOf(friend).getNextStartedActivity());
        assertEquals(com.dalrerel.social.im.ChatActivity.class.getName(), talk.getComponent().getClassName());
        // The chat screen is given the friend's user id and name.
        assertTrue(talk.getStringExtra("userId").startsWith("bong"));
        assertEquals("小周", talk.getStringExtra("userNick"));
    }

    @Test
    public void searchesAndRequestsAreRefusedForOneselfUnknownPhonesPendingRequestsAndFriends() throws Exception {
        String j = "13900005441", k = "13900005442";
        logout(next(register(k, "secret", "小康"), TabActivity.class));
        TabActivity tab = next(register(j, "secret", "小杰"), TabActivity.class);
        FriendsActivity friends = friends(tab);
        type(friends, R.id.editText, j);
        friends.findViewById(R.id.mIvSearch).performClick();
        // Searching one's own number is refused with a dialog titled by that number.
        assertEquals("没准给哥点小费，就能查到自己了，嘘，不要告诉别人", dialog(j));
        type(friends, R.id.editText, "13900005449");
        friends.findViewById(R.id.mIvSearch).performClick();
        // A number with no account is refused the same way.
        assertEquals("该用户不存在", dialog("13900005449"));

        NewUserProfileActivity other = search(friends, k);
        assertEquals("好友请求 已发送", press(other, "加为好友"));
        // Pressing again on the same profile reports that a request is already waiting.
        assertEquals("已发送过好友请求，等待对方验证", press(other, "加为好友"));

        tab = login(logout(tab), k, "secret");
        NewUserProfileActivity asker = search(friends(tab), j);
        // K, asked by J, is sent to the new-friends list rather than sending a second request.
        assertEquals("对方已请求加你为好友，去新的朋友里接受吧", press(asker, "加为好友"));
        row(newFriends(tab, 1), "小杰").findViewById(R.id.mButton).performClick();
        assertEquals("已成为好友", dialog("小杰"));
        // The profile opened before accepting now reports the two are friends.
        assertEquals("你们已经是好友了", press(asker, "加为好友"));
    }

    /** The text of what the app handed to Android's share sheet. */
    static String shared(Activity from) throws Exception {
        Intent chooser = waitFor(() -> {
            // Intents other than the chooser are consumed while draining.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                    return i;
                }
            }
            return null;
        });
        // The text travels in the intent the chooser wraps, not in the chooser itself.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theRankAndTheCardGoToTheShareSheet() throws Exception {
        TabActivity tab = next(register("13900005451", "secret", "小林"), TabActivity.class);
        BongPksActivity pk = pk(tab);
        // Waits for the ranking's single row, the new user alone, before its share button is used.
        ranking(pk, 1);
        ViewPager pager = (ViewPager) pk.findViewById(R.id.mViewPager);
        PkListFragment today = (PkListFragment) pager.getAdapter().instantiateItem(pager, 999);
        ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView)
                today.getView().findViewById(R.id.sticky_listview)).a;
        list.getAdapter().getView(0, null, list).findViewById(R.id.share).performClick();
        Intent card = waitFor(() -> shadowOf(pk).getNextStartedActivity());
        // The card is captured 200 ms after the screen starts, by when a phone has laid its window out.
        org.robolectric.android.controller.ActivityController<ShareActivity> controller =
                Robolectric.buildActivity(ShareActivity.class, card).create();
        ShareActivity share = controller.get();
        // Measured at exactly 320 px wide with free height and laid out by hand before start, so
        // the card has a size when it is captured.
        share.container.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        share.container.layout(0, 0, 320, share.container.getMeasuredHeight());
        controller.start().postCreate(null).resume().visible();
        assertEquals("1", ((TextView) share.findViewById(R.id.mTvRank)).getText().toString());
        waitFor(share::isFinishing);
        // The share screen's result is handed back to the rankings screen, which then opens the
        // share sheet.
        shadowOf(pk).receiveResult(card, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertEquals("bong", shared(pk));

        FriendsActivity friends = friends(tab);
        // The friends screen's share sends a card with the user's name and a link carrying the
        // logged-in user's id.
        friends.clickShare(null);
        String text = shared(friends);
        assertTrue(text, text.startsWith("小林的电子名片\n加我为bong好友，我们一起PK吧！")
                && text.contains("/share/card?user=" + com.dalrerel.sdk.sdk.BongSdk.getInstance().user.getId()));
    }
}
