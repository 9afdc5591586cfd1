/*
 * Shows one day of activity data as a page in a ViewPager. The day is chosen by dayPosition, where
 * 999 is today. onCreateView builds the header, the ring chart, the radio tabs and the
 * pull-to-refresh layout, and onActivityCreated works out the date keys and makes the first
 * loadData call. loadData and loadFromCache read the cached TimeLineDay from the SDK and pass it
 * to showDay. showDay copies the daily sums into fields, the TimeLineAdapter and the CircleView,
 * and sets the needsSync flag. The same flag, together with the static sCreated flag and the SDK's
 * shared upload flag, decides whether a background load, upload or band sync starts. Static
 * helpers give listener and task classes access to private members, and the send methods push
 * calories, activity minutes, user info and sync commands to the band.
 */
package com.dalrerel.curve.curve;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.curve.adapter.TimeLineAdapter;
import com.dalrerel.curve.views.CircleView;
import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.algorithm.TimeLineBlock;
import com.dalrerel.sdk.algorithm.TimeLineDay;
import com.dalrerel.sdk.helper.DateFormatUtils;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.support.BongCommands;
import app.bong.firmware.BongConnector;
import com.litesuits.common.a.d_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * The fragment is its own listener for avatar clicks, list item clicks and long clicks, and radio
 * tab changes. It also acts as the TextSwitcher's view factory and receives onRangeChanged from
 * the adapter.
 */
public class BongDayFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        CompoundButton.OnCheckedChangeListener, ViewSwitcher.ViewFactory,
        TimeLineAdapter.OnRangeChangeListener {

    static final String TAG = BongDayFragment.class.getSimpleName();

    Handler handler = new Handler();
    BongSdk sdk2 = BongSdk.getInstance();
    ViewPager viewPager;
    ViewGroup headerView;
    /**
     * 页面创建时置位，首次加载未完成的一天时被取走
     */
    public static AtomicBoolean sCreated = new AtomicBoolean(false);

    private ListView listView;
    private View rootView;
    View headerContainer;
    private ImageView headerImage1;
    private ImageView headerImage2;
    private ImageView headerImage3;
    private View splitView;
    private float sessionBtnHeight;
    private TimeLineDay currentDay;

    private double calories = 0;
    private long sleepNum = 0;
    private int activityMinutes = 0;
    double weight = 0;
    int dayPosition = 0;
    com.litesuits.common.a.e_2 taskRunner = new com.litesuits.common.a.e_2();
    /**
     * Read once from sdk2.displayMetrics when the fragment is constructed; later width changes are
     * not picked up.
     */
    int screenWidth = sdk2.displayMetrics.widthPixels;

    /**
     * Built with format 5, which falls through to the yyyyMMdd branch of formatDate, so it always
     * holds the same string as queryDate.
     */
    public String dayKey;
    public String queryDate;
    private boolean needsSync = false;
    private AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Created together with the fragment and handed to the pull-to-refresh setup in onCreateView
     * as its listener.
     */
    uk.co.senab.actionbarpulltorefresh.library.a.b_2 pullRefreshListener = new RefreshListener(this);
    boolean shareInProgress = false;
    /** Records received in the running Bluetooth sync, shown in the title and the sync notice. */
    int syncProgress = 0;
    /**
     * Built with format 1: the SDK's label for the date, or else today, yesterday or a short
     * month.day string.
     */
    public String dateText;
    private PullToRefreshLayout pullToRefreshLayout;

    CircleView circleView;
    TextSwitcher centerSwitcher;
    TextView rightText;
    View shareButton;
    uk.co.senab.actionbarpulltorefresh.library.b_2 headerTransformer;

    RadioButton energyButton;
    RadioButton sportButton;
    RadioButton sleepButton;

    private View errorBarView;
    private TextView errorTipsView;

    /**
     * A Chinese weekday name set in onActivityCreated and joined to dateText to form titleText.
     */
    public String dayOfWeekName;
    String titleText;
    View topLineView;
    /** Long presses on the circle; from the second one on, each press switches the sync mode. */
    int loadCount = 0;
    /** Set while a pull-to-refresh sync is limited to this history day's range. */
    boolean dataLoaded = false;
    /**
     * Local midnight of this page's day in milliseconds, taken after the time fields are zeroed in
     * onActivityCreated.
     */
    long dayStartMillis;
    /**
     * Only saved and restored through the instance state bundle; no shown code changes it from 0.
     */
    private int height = 0;
    List<BongData> bongDataList = new ArrayList<>();

    /**
     * Picks the message from the exception type and records errorType as 1, 2 or 3 for the three
     * litesuits types. Any other exception shows its own text after a fixed prefix and leaves
     * errorType as it was. A null exception, or one whose toString is empty, shows nothing.
     */
    static void showException(BongDayFragment fragment, Exception e) {
        if (e != null && !TextUtils.isEmpty(e.toString())) {
            String message = "杯具啊 (T_T) 发生了个错误：" + e.toString();
            if (e instanceof com.litesuits.http.b.c_2) {
                message = fragment.getString(R.string.exp_network);
                fragment.errorType = 1;
            } else if (e instanceof com.litesuits.http.b.d_2) {
                message = fragment.getString(R.string.exp_server);
                fragment.errorType = 2;
            } else if (e instanceof com.litesuits.http.b.a_2) {
                message = fragment.getString(R.string.exp_client);
                fragment.errorType = 3;
            }
            fragment.showError(message);
        }
    }

    /**
     * Passes isSync true, so if loadData gets past its login and 10-second checks it always starts
     * a DayLoadTask. It does not bypass the throttle; only forceRefresh does that.
     */
    static void forceLoadData(BongDayFragment fragment, String queryKey) {
        fragment.loadData(queryKey, true);
    }

    /**
     * Lets outside classes reach the private showError.
     */
    static void displayError(BongDayFragment fragment, String error) {
        fragment.showError(error);
    }

    /**
     * Lets outside classes reach the private loadFromCache. That path either shows a finished
     * cached day or starts an upload.
     */
    static void reloadFromCache(BongDayFragment fragment, String queryKey) {
        fragment.loadFromCache(queryKey);
    }

    /**
     * Reads the band's firmware version: the daemon's scan is stopped first, and FirmwareCallback
     * stores the version and starts the scan again.
     */
    static void queryFirmwareVersion(BongDayFragment fragment) {
        fragment.sdk2.deviceHelper.post("stop_must");
        new BongConnector().readFirmwareVersion(fragment.getActivity(), new FirmwareCallback(fragment));
    }

    /**
     * Ends a Bluetooth sync: the next loadData skips the 10-second throttle, so the synced data
     * show at once.
     */
    static boolean markForceRefresh(BongDayFragment fragment) {
        fragment.forceRefresh = true;
        return true;
    }

    /**
     * Disarms the sync-mode long press (10 s after the last press): the next press only counts
     * again.
     */
    static int resetSyncCounter(BongDayFragment fragment) {
        fragment.loadCount = 0;
        return 0;
    }

    /**
     * Called when a share finishes so that clickShare accepts the next tap.
     */
    static boolean resetShareInProgress(BongDayFragment fragment) {
        fragment.shareInProgress = false;
        return false;
    }

    /**
     * Restores the title and stops the refresh spinner after any activity started from here
     * returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshUi();
    }

    /**
     * True only for history pages (positions 991 to 998) whose last showDay found finishFlag not
     * equal to 1, and only when the firmware is supported.
     */
    public final boolean canSync() {
        return sdk2.isFirmwareSupported() && needsSync && isHistoryDay();
    }

    /**
     * The position is stored both in the field and in the arguments. After a restore, onCreateView
     * takes it from the saved state instead. For example, 999 opens today and 998 opens yesterday.
     */
    public static BongDayFragment newInstance(int position) {
        BongDayFragment bongDayFragment = new BongDayFragment();
        bongDayFragment.dayPosition = position;
        Bundle arg = new Bundle();
        arg.putInt("day_position", position);
        bongDayFragment.setArguments(arg);
        return bongDayFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes state only while attached. onCreateView reads back height and day_position.
        if (isAdded()) {
            super.onSaveInstanceState(outState);
            outState.putInt("height", height);
            outState.putInt("day_position", dayPosition);
            outState.putString("day_query", queryDate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.litesuits.android.b.a_2.a(TAG, "onCreateView");
        // Restoring dayPosition here matters because every date key and today check in
        // onActivityCreated is derived from it.
        if (savedInstanceState != null) {
            height = savedInstanceState.getInt("height");
            dayPosition = savedInstanceState.getInt("day_position");
        }
        // The container is cast straight to ViewPager, so this fragment must be hosted as a
        // ViewPager page.
        viewPager = (ViewPager) container;
        rootView = inflater.inflate(R.layout.frag_oneday_line, null);
        listView = (ListView) rootView.findViewById(R.id.mLvBongDay);
        headerView = (ViewGroup) inflater.inflate(R.layout.view_curve_header, listView, false);
        headerContainer = rootView.findViewById(R.id.header_container);
        headerImage1 = (ImageView) rootView.findViewById(R.id.iv_header_1);
        headerImage2 = (ImageView) rootView.findViewById(R.id.iv_header_2);
        headerImage3 = (ImageView) rootView.findViewById(R.id.iv_header_3);
        splitView = inflater.inflate(R.layout.item_view_split, listView, false);
        headerImage1.setOnClickListener(this);
        headerImage2.setOnClickListener(this);
        headerImage3.setOnClickListener(this);
        sessionBtnHeight = getResources().getDimensionPixelOffset(R.dimen.session_btn_height);
        // The header is added as a non-selectable header. This shifts list positions by one, which
        // is why the item handlers use the adapter id and not the position.
        listView.addHeaderView(headerView, null, false);
        adapter = new TimeLineAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Gives the adapter a reference to this fragment. The fragment is also the adapter's
        // range-change listener through onRangeChanged.
        adapter.curveAdapter = this;
        listView.setOnScrollListener(new ScrollHideListener(this));
        rightText = (TextView) headerView.findViewById(R.id.mTvRight);
        errorBarView = headerView.findViewById(R.id.top_error_bar);
        errorTipsView = (TextView) headerView.findViewById(R.id.error_tips);
        topLineView = headerView.findViewById(R.id.topLine);
        centerSwitcher = (TextSwitcher) headerView.findViewById(R.id.mTsCenter);
        shareButton = headerView.findViewById(R.id.mIvShare);
        centerSwitcher.setFactory(this);
        ImageView leftButton = (ImageView) headerView.findViewById(R.id.mIvLeft);
        ImageView rightButton = (ImageView) headerView.findViewById(R.id.mIvRight);
        leftButton.setOnClickListener(new PreviousPageClickListener(this));
        rightButton.setOnClickListener(new NextPageClickListener(this));
        // Today is the last page, so there is no next day to move to.
        if (isToday()) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }

        circleView = (CircleView) headerView.findViewById(R.id.mCircleView);
        circleView.setPosition(dayPosition);
        circleView.setTargetCalorie(sdk2.user.getTargetCalorie());
        circleView.setTargetSleepTime(sdk2.user.getTargetSleepTime());
        circleView.setTargetActTime(sdk2.userPreference.getActiveMins());
        // The ring is a square 0.63 of the screen width. For example, 1080 px gives (int)(1080 ×
        // 0.63) = 680 px per side.
        int s = (int) (sdk2.displayMetrics.widthPixels * 0.3f * 2 * 1.05);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleView.getLayoutParams();
        lp.height = s;
        lp.width = s;
        circleView.setLayoutParams(lp);
        circleView.setOnLongClickListener(new SyncModeLongClickListener(this));
        circleView.setOnClickListener(new CircleModeClickListener(this));
        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this);
        rightText.setOnClickListener(toolbarClickListener);
        centerSwitcher.setOnClickListener(toolbarClickListener);
        shareButton.setOnClickListener(toolbarClickListener);
        errorBarView.setOnClickListener(new StateCancelClickListener(this));
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refreshView);
        // pull-to-refresh options: header view, header layout and pull distance
        uk.co.senab.actionbarpulltorefresh.library.f.a_2 optionsBuilder = uk.co.senab.actionbarpulltorefresh.library.f.a();
        optionsBuilder.a.h = false;
        optionsBuilder.a.e = 0.35F;
        optionsBuilder.a.d = headerView;
        optionsBuilder.a.b = R.layout.view_refresh_header;
        uk.co.senab.actionbarpulltorefresh.library.f options = optionsBuilder.a;
        FragmentActivity activity = getActivity();
        uk.co.senab.actionbarpulltorefresh.library.a_2.a_3 setupWizard =
                new uk.co.senab.actionbarpulltorefresh.library.a_2.a_3(activity, (byte) 0);
        setupWizard.b = null;
        setupWizard.c = null;
        setupWizard.d = pullRefreshListener;
        setupWizard.a = options;
        setupWizard.a(pullToRefreshLayout);
        headerTransformer = (uk.co.senab.actionbarpulltorefresh.library.b_2) pullToRefreshLayout.getHeaderTransformer();
        uk.co.senab.actionbarpulltorefresh.library.b_2 transformer = headerTransformer;
        // The sleep color is reapplied only when it differs from the transformer's current color.
        int color = getResources().getColor(R.color.sleep);
        if (color != transformer.c) {
            transformer.c = color;
            transformer.b.setSmoothProgressDrawableColor(color);
            transformer.g();
        }
        energyButton = (RadioButton) headerView.findViewById(R.id.energy);
        sportButton = (RadioButton) headerView.findViewById(R.id.sport);
        sleepButton = (RadioButton) headerView.findViewById(R.id.sleep);
        // The listeners are attached before setChecked(true), so checking the energy tab
        // immediately fires onCheckedChanged and selects ring 0 with its background and animation.
        energyButton.setOnCheckedChangeListener(this);
        sportButton.setOnCheckedChangeListener(this);
        sleepButton.setOnCheckedChangeListener(this);
        energyButton.setChecked(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.litesuits.android.b.a_2.a(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This flag is static, so it is shared by every page. Whichever page's loadData first
        // meets an unfinished cached day clears it with getAndSet and starts the load; other pages
        // then need isSync or an empty cache.
        sCreated.set(true);
        com.litesuits.android.b.a_2.a(TAG, "onActivityCreated");
        // Registers onEvent for device events; onDestroy removes the registration.
        sdk2.deviceHelper.register(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        // position 999 is today
        calendar.add(Calendar.DAY_OF_MONTH, dayPosition - 1000 + 1);
        dateText = formatDate(calendar, 1);
        // Calendar numbers weekdays from SUNDAY = 1 to SATURDAY = 7, which is the order of the
        // cases below.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                dayOfWeekName = "周日";
                break;
            case 2:
                dayOfWeekName = "周一";
                break;
            case 3:
                dayOfWeekName = "周二";
                break;
            case 4:
                dayOfWeekName = "周三";
                break;
            case 5:
                dayOfWeekName = "周四";
                break;
            case 6:
                dayOfWeekName = "周五";
                break;
            case 7:
                dayOfWeekName = "周六";
                break;
            default:
                dayOfWeekName = "";
                break;
        }
        // Formats 4 and 5 both reach the yyyyMMdd branch: an eight-digit key used for SDK lookups
        // and tasks.
        queryDate = formatDate(calendar, 4);
        dayKey = formatDate(calendar, 5);
        titleText = dateText + "  " + dayOfWeekName;
        centerSwitcher.setText(titleText);
        // The right-side toolbar text is shown only on pages older than yesterday.
        if (isToday() || isYesterday()) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
        }
        // The date strings are built before the time is zeroed, and they do not depend on it.
        // dayStartMillis needs midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dayStartMillis = calendar.getTimeInMillis();
        // The first load is not a forced sync. It shows cached data and starts a fetch only if
        // there is no cache, or the day is unfinished and sCreated is still set.
        loadData(queryDate, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sdk2.deviceHelper.unregister(this);
    }

    /**
     * Device events may arrive off the UI thread, so handling is posted to the activity's UI
     * thread through RefreshRunnable.
     */
    public void onEvent(String event) {
        getActivity().runOnUiThread(new RefreshRunnable(this, event));
    }

    /**
     * The tip text color is picked to contrast with the theme: black on the white theme, otherwise
     * white.
     */
    private void showError(String error) {
        errorBarView.setVisibility(View.VISIBLE);
        errorTipsView.setTextColor(getResources().getColor(sdk2.getTheme().isWhite() ? R.color.black : R.color.white));
        errorTipsView.setText(error);
    }

    final void hideError() {
        // Skips the change when the bar is already gone.
        if (errorBarView.getVisibility() != View.GONE) {
            errorBarView.setVisibility(View.GONE);
        }
    }

    final void animateCircle() {
        // Shrinks the ring to 90% around its center over 400 ms. fillAfter keeps it at that size
        // after the animation ends.
        ScaleAnimation scaleanimation = new ScaleAnimation(1.0f, 0.9f, 1.0F, 0.9F,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleanimation.setFillAfter(true);
        scaleanimation.setDuration(400);
        circleView.startAnimation(scaleanimation);
    }

    public void clickShare() {
        // shareInProgress stops repeated taps from starting parallel share tasks until
        // resetShareInProgress clears it.
        if (!shareInProgress) {
            shareInProgress = true;
            BongSdk bongSdk = BongSdk.getInstance();
            FragmentActivity activity = getActivity();
            HashMap<String, String> map = new HashMap<>();
            // The analytics event carries the SDK session key under the key "Android" and a count
            // of 1.
            map.put("Android", bongSdk.sessionKey);
            com.umeng.a.f.a(activity, "share_bong_day_count_android", map, 1);
            new BongDayShareTask(this).c(new Object[0]);
        }
    }

    public final boolean isHistoryDay() {
        // Covers positions 991 to 998: yesterday back to eight days before today. Today (999) and
        // older pages are excluded.
        return 990 < dayPosition && dayPosition < 999;
    }

    public final boolean isToday() {
        // Position 999 is today; 998 matches isYesterday.
        return dayPosition + 1 == 1000;
    }

    private boolean isYesterday() {
        return dayPosition + 2 == 1000;
    }

    /**
     * Undoes what startRefreshing and startSyncData change: the title text, the spinner and the
     * top line. It does nothing once the fragment is detached.
     */
    public final void refreshUi() {
        if (isAdded()) {
            centerSwitcher.setText(titleText);
            pullToRefreshLayout.setRefreshing(false);
            topLineView.setVisibility(View.INVISIBLE);
            topLineView.setBackgroundColor(getResources().getColor(R.color.gray_lighter));
            headerTransformer.a(screenWidth);
        }
    }

    /**
     * The spinner and the visible top line are set only when the layout's check allows it. The top
     * line always turns to the sport color.
     */
    public final void startRefreshing() {
        PullToRefreshLayout pullToRefreshLayout1 = pullToRefreshLayout;
        pullToRefreshLayout1.a();
        if (!pullToRefreshLayout1.a.o) {
            pullToRefreshLayout.setRefreshing(true);
            topLineView.setVisibility(View.VISIBLE);
        }
        topLineView.setBackgroundColor(getResources().getColor(R.color.sport));
    }

    final void showDay(TimeLineDay day) {
        try {
            // Pending transactions are run first so that isAdded reflects the current state.
            // Failures are only logged.
            getFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            com.litesuits.android.b.a_2.e(TAG, e.toString());
        }
        // A day without events clears the timeline but still updates the sums and the ring. A null
        // day, or a detached fragment, leaves the view untouched.
        if (isAdded() && day != null && (day.timeLineEvents == null || day.timeLineEvents.size() == 0)) {
            currentDay = day;
            calories = day.bongDailySum.calories;
            sleepNum = day.bongDailySum.sleepNum;
            weight = day.bongDailySum.weight;
            activityMinutes = day.bongDailySum.activityMinutes;
            setBlocks(new ArrayList<TimeLineBlock>());
            updateCircleView();
        } else if (isAdded() && day != null && day.timeLineEvents != null && day.timeLineEvents.size() > 0) {
            if (com.litesuits.android.b.a_2.a) {
                com.litesuits.android.b.a_2.c(TAG, queryDate + " set bong day seesion size : " + day.timeLineEvents.size());
            }
            // The end time of the first event is handed to the SDK as the server sync time.
            long time = day.timeLineEvents.get(0).endTime;
            sdk2.setServerSyncTime(time);
            currentDay = day;
            calories = day.bongDailySum.calories;
            sleepNum = day.bongDailySum.sleepNum;
            weight = day.bongDailySum.weight;
            activityMinutes = day.bongDailySum.activityMinutes;
            ArrayList<TimeLineBlock> timeLineBlocks = day.getTimeLineSession();
            setBlocks(timeLineBlocks);
            updateCircleView();
        }
        // This block runs even when the fragment is detached, so needsSync and the SDK flags still
        // follow the latest day.
        if (day != null && day.bongDailySum != null) {
            if (isToday()) {
                // Today needs a sync only when finishFlag is -1. Other days need one unless
                // finishFlag is exactly 1.
                needsSync = day.bongDailySum.finishFlag == -1;
                sdk2.setLocalSyncPending(needsSync);
                if (day.bongDailySum.finishFlag == -2) {
                    long oldTime = sdk2.preferences.getLong("key_restart_bong_warn", 0L);
                    // warn at most once a day
                    if ((oldTime == 0 || !DateFormatUtils.isSameDay(new Date(oldTime), new Date()) ? 1 : 0) != 0) {
                        sdk2.preferences.putLong("key_restart_bong_warn", System.currentTimeMillis());
                        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(getActivity(), getString(R.string.tips), getString(R.string.bong_need_restart_des));
                        builder.setPositiveButton(R.string.restart_bong_sure, new HelpClickListener(this));
                        builder.setNegativeButton(R.string.restart_bong__cancel, null);
                        builder.setCancelable(true);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                }
            } else {
                needsSync = day.bongDailySum.finishFlag != 1;
            }
            // Only yesterday's page reports whether a server sync is pending.
            if (isYesterday()) {
                sdk2.setServerSyncPending(day.bongDailySum.finishFlag == -1);
            }
        }
    }

    /**
     * Clears the adapter's list and refills it rather than replacing it, so the adapter keeps the
     * same list object. It reads currentDay and calories, so it must run after showDay assigns
     * them.
     */
    private void setBlocks(ArrayList<TimeLineBlock> blocks) {
        adapter.day = currentDay;
        adapter.blocks.clear();
        adapter.blocks.addAll(blocks);
        adapter.calories = calories;
        adapter.dayPosition = dayPosition;
        adapter.notifyDataSetChanged();
    }

    public final void refreshData(boolean force) {
        // The Wi-Fi prompt appears only for a forced refresh with notWifiWarnOpen set, d_2.b true
        // and d_2.a false; every other case takes the cache path.
        if (!force || !d_2.b(getActivity()) || d_2.a(getActivity()) || !sdk2.notWifiWarnOpen) {
            com.litesuits.android.b.a_2.b(TAG, " start refresh data");
            loadFromCache(queryDate);
        } else {
            // Stops the spinner first, because nothing loads unless the user confirms the dialog.
            refreshUi();
            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(getActivity(), getString(R.string.tips), getString(R.string.bong_upload_network_with_wifi));
            builder.setPositiveButton(R.string.upload_tips,
                    new RetryClickListener(this));
            builder.setNegativeButton(R.string.upload_cancel, null);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Needs currentDay to be set, which showDay does before every call.
     */
    private void updateCircleView() {
        circleView.setPosition(dayPosition);
        circleView.setSleepTime((int) sleepNum);
        circleView.setCalorie((int) calories);
        circleView.setActTime(activityMinutes);
        circleView.setWeight(weight);
        circleView.setBongCount(currentDay.bongDailySum.actPoint);
        // percentages of the targets; any non-zero value shows at least 1%
        CircleView view = circleView;
        // A zero target leaves the old ratio in place. For example, 30 of 480 sleep minutes gives
        // round(6.25) = 6. One minute of 480 gives round(0.21) = 0, which is raised to 1.
        if (view.targetSleepTime != 0) {
            view.sleepRatio = (int) Math.round(view.sleepTime * 1.0 / view.targetSleepTime * 100.0);
            view.sleepRatio = view.sleepTime > 0 ? Math.max(1, view.sleepRatio) : 0;
        }
        if (view.targetCalorie != 0) {
            view.calorieRatio = (int) Math.round(view.calorie * 1.0 / view.targetCalorie * 100.0);
            view.calorieRatio = view.calorie > 0 ? Math.max(1, view.calorieRatio) : 0;
        }
        if (view.targetActTime != 0) {
            view.actRatio = (int) Math.round(view.actTime * 1.0 / view.targetActTime * 100.0);
            view.actRatio = view.actTime > 0 ? Math.max(1, view.actRatio) : 0;
        }
        circleView.invalidate();
        // Only switches to the balanced background. Tab backgrounds are restored by
        // onCheckedChanged.
        if (circleView.calorieRatio >= 100 && circleView.sleepRatio >= 100 && circleView.actRatio >= 100) {
            headerView.setBackgroundResource(R.drawable.balanced_bg);
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_font));
        return textView;
    }

    public final void syncCalories(TimeLineDay day) {
        // Sent only for isBongXX users on today's page with a non-negative value; the command's
        // callbacks receive the day. In every other case the code goes straight to
        // syncActivityMinutes.
        if (sdk2.user.isBongXX() && day.getCaloriesForJ() >= 0 && isToday()) {
            sdk2.sendCommand(new BaseCommand(BongCommands.buildCaloriesCommand(day.getCaloriesForJ()), new DayCompleteCallback(this, day), new DayStepCallback(this, day)));
        } else {
            syncActivityMinutes(day);
        }
    }

    public final void syncActivityMinutes(TimeLineDay day) {
        // For other models or a negative value, no command is sent.
        if (sdk2.user.isBongXX() && day.getActivityMinutes() >= 0) {
            sdk2.sendCommand(new BaseCommand(BongCommands.buildActivityMinutesCommand(day.getActivityMinutes()), new SyncCompleteCallback(this), new SyncStepCallback(this)));
        }
    }

    public final void syncUserInfo() {
        // A missing preference counts as true, so the user info is sent until that key is stored
        // as false.
        if (sdk2.user.isBongXX() && sdk2.preferences.getBoolean("key_set_for_user_info", true)) {
            sdk2.sendCommand(new BaseCommand(BongCommands.buildUserInfoCommand(sdk2.user.getGender(), sdk2.user.getHeight(), sdk2.user.getBirthday()), new UserInfoSyncCallback(this), new NoOpStepCallback(this)));
        }
    }

    /**
     * 头像点击：打开与该用户的聊天
     */
    @Override
    public void onClick(View view) {
        // The tag is set only on avatars that onRangeChanged filled, so only those can be clicked.
        // The ID is mapped to an IM user name, and the display name is looked up from that name.
        long userId = (Long) view.getTag(R.id.tag_bong);
        String userName = sdk2.getImUsername(userId);
        Intent chat = new Intent();
        chat.setClassName(getActivity(), "com.dalrerel.social.im.ChatActivity");
        chat.putExtra("chatType", 1);
        chat.putExtra("userId", userName);
        chat.putExtra("userNick", sdk2.getFriendDisplayName(userName));
        startActivity(chat);
    }

    private void loadData(final String queryKey, boolean isSync) {
        // reload at most every 10 seconds unless forced
        if (!TextUtils.isEmpty(queryKey) && sdk2.user.isLogin()
                && (forceRefresh || sdk2.getCorrectedTime() - lastLoadTime >= 10000)) {
            // The cached day is shown at once, before any fetch. forceRefresh is cleared after one
            // use.
            TimeLineDay day = sdk2.getDay(queryKey);
            showDay(day);
            refreshUi();
            forceRefresh = false;
            // day.bongDailySum is read only when day is not null, thanks to short-circuit
            // evaluation. lastLoadTime is updated only when a task starts, so the 10 seconds run
            // from the last fetch. For example, a fetch 4 s ago and no force means only the UI is
            // reset.
            if (isSync || day == null || (!day.bongDailySum.isFinish() && sCreated.getAndSet(false))) {
                uploadLoader.a();
                lastLoadTime = sdk2.getCorrectedTime();
                new DayLoadTask(this, queryKey, day).c();
            }
        } else {
            refreshUi();
        }
    }

    /**
     * Starts at 0, so the first check compares against the corrected clock and passes.
     */
    private long lastLoadTime = 0;

    private void loadFromCache(final String queryKey) {
        hideError();
        // A finished cached day, with no needsSync, is shown straight away; anything else needs an
        // upload.
        final TimeLineDay day = sdk2.getDay(queryKey);
        if (day == null || !day.bongDailySum.isFinish() || needsSync) {
            // uploadInProgress lives in the SDK and is shared, so only one upload starts at a
            // time; while one runs, this call shows nothing.
            if (!sdk2.uploadInProgress.getAndSet(true)) {
                taskRunner.a();
                new UploadTask(this, queryKey, day).c();
                return;
            }
            com.litesuits.android.b.a_2.b(TAG, "is Uploading RawData...");
            return;
        }
        showDay(day);
        refreshUi();
    }

    final com.litesuits.common.a.e_2 uploadLoader = new com.litesuits.common.a.e_2();

    /**
     * Format 1 gives the SDK label, or else today, yesterday or month.day without padding. Format
     * 3 gives HH:mm, and every other value gives yyyyMMdd. The formatters are created on each
     * call, so no instance is shared between calls.
     */
    private String formatDate(Calendar calendar, int format) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("M.d");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMdd");
        String realTime = "";
        if (format == 1) {
            realTime = BongSdk.formatDate(calendar);
            if (TextUtils.isEmpty(realTime)) {
                if (isToday()) {
                    realTime = getString(R.string.today);
                } else if (isYesterday()) {
                    realTime = getString(R.string.yesterday);
                } else {
                    realTime = sdf2.format(calendar.getTime());
                }
            }
        } else if (format == 3) {
            realTime = sdf1.format(calendar.getTime());
        } else {
            realTime = sdf3.format(calendar.getTime());
        }
        return realTime;
    }

    /**
     * 0 until showException sets 1 (network), 2 (server) or 3 (client). hideError does not reset
     * it.
     */
    int errorType = 0;
    TimeLineAdapter adapter;
    /**
     * Cleared to null by dismissProgressDialog whether or not dismiss succeeds.
     */
    ProgressDialog progressDialog;
    /**
     * Set by markForceRefresh after a sync; loadData reads it to skip the 10-second throttle, then
     * clears it.
     */
    boolean forceRefresh;

    /**
     * item 点击行为
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row reports id -1 through the header-aware adapter, so clicks on it are
        // ignored.
        int pos = id >= 0 ? (int) id : -1;
        if (pos >= 0) {
            TimeLineBlock block = adapter.getBlock(pos);
            if (block.isWhoopsType()) {
                Intent helpIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                        "http://help.bandmaker.example/aiyo"));
                startActivity(Intent.createChooser(helpIntent, "选择浏览器"));
            } else if (block.isMore()) {
                new ShareDetailTask(this, block).c(new Object[0]);
            }
        }
    }

    /**
     * item 长摁行为
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        int pos = id >= 0 ? (int) id : -1;
        if (pos >= 0) {
            TimeLineBlock block = adapter.getBlock(pos);
            Intent intent = new Intent(getActivity(), SubmitErrorActivity.class);
            // The block is passed through sdk2.timeLineWrapper, not as an Intent extra.
            sdk2.timeLineWrapper.block = block;
            startActivity(intent);
        }
        return true;
    }

    /**
     * radio 选中行为
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button being unchecked also calls this method with false, and only the newly checked
        // button acts. When all three ratios reach 100, the balanced background overrides the
        // tab's own background.
        if (isChecked) {
            int checkId = buttonView.getId();
            if (checkId == R.id.energy) {
                if (circleView.calorieRatio < 100 || circleView.sleepRatio < 100 || circleView.actRatio < 100) {
                    headerView.setBackgroundResource(R.drawable.line_energy_bg);
                }
                circleView.setClickCircle(0);
            }
            // This is a separate if, not an else-if, but an energy id matches neither sport nor
            // sleep, so only one branch runs.
            if (checkId == R.id.sport) {
                if (circleView.calorieRatio < 100 || circleView.sleepRatio < 100 || circleView.actRatio < 100) {
                    headerView.setBackgroundResource(R.drawable.line_activity_bg);
                }
                circleView.setClickCircle(1);
            } else if (checkId == R.id.sleep) {
                if (circleView.calorieRatio < 100 || circleView.sleepRatio < 100 || circleView.actRatio < 100) {
                    headerView.setBackgroundResource(R.drawable.line_sleep_bg);
                }
                circleView.setClickCircle(2);
            }
            if (circleView.calorieRatio >= 100 && circleView.sleepRatio >= 100 && circleView.actRatio >= 100) {
                headerView.setBackgroundResource(R.drawable.balanced_bg);
            }
            circleView.invalidate();
            animateCircle();
        }
    }

    /**
     * 切换该时间块的头像栏
     */
    @Override
    public final void onRangeChanged(int block, int totalScaledY) {
        // Each call toggles the avatar bar. When showing it, the bar is placed 64 dp above
        // totalScaledY and 78 dp from the left. For example, density 2 and totalScaledY 400 give
        // topMargin 272 and leftMargin 156.
        if (headerContainer.getVisibility() == View.GONE) {
            headerContainer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) headerContainer.getLayoutParams();
            lp.topMargin = (int) (totalScaledY - 64 * sdk2.density);
            lp.leftMargin = (int) (78 * sdk2.density);
            headerContainer.setLayoutParams(lp);
            TimeLineBlock timeLineBlock = adapter.getBlock(block);
            // For a null block the bar is still shown, but the avatars keep their previous images
            // and visibility.
            if (timeLineBlock != null) {
                long userId = timeLineBlock.getHiUserId(0);
                // Each of the three slots shows an avatar only for a positive user ID; otherwise
                // the slot is hidden.
                if (userId > 0) {
                    UserCenter.loadAvatar(headerImage1, userId, sdk2.getAvatarUrl(userId), true);
                    headerImage1.setVisibility(View.VISIBLE);
                    headerImage1.setTag(R.id.tag_bong, userId);
                } else {
                    headerImage1.setVisibility(View.GONE);
                }
                long userId2 = timeLineBlock.getHiUserId(1);
                if (userId2 > 0) {
                    UserCenter.loadAvatar(headerImage2, userId2, sdk2.getAvatarUrl(userId2), true);
                    headerImage2.setVisibility(View.VISIBLE);
                    headerImage2.setTag(R.id.tag_bong, userId2);
                } else {
                    headerImage2.setVisibility(View.GONE);
                }
                long userId3 = timeLineBlock.getHiUserId(2);
                if (userId3 > 0) {
                    UserCenter.loadAvatar(headerImage3, userId3, sdk2.getAvatarUrl(userId3), true);
                    headerImage3.setVisibility(View.VISIBLE);
                    headerImage3.setTag(R.id.tag_bong, userId3);
                } else {
                    headerImage3.setVisibility(View.GONE);
                }
            }
        } else {
            headerContainer.setVisibility(View.GONE);
        }
    }

    static void startSyncData(BongDayFragment fragment) {
        com.litesuits.android.b.a_2.b(TAG, "startSyncData");
        if (fragment.sdk2.user.isBongXOrXX()) {
            // Today may sync when the SDK allows it; a history page may sync when canSync holds.
            // Starting resets loadCount, shows the connecting text and narrows the header
            // transformer to 30% of the width.
            if (fragment.sdk2.user.isBongXOrXX() && (fragment.isToday() && BongSdk.isSyncAllowed() || fragment.canSync())) {
                com.litesuits.android.b.a_2.b(TAG, "syncIfisBongX");
                if (fragment.isAdded()) {
                    fragment.loadCount = 0;
                    fragment.startRefreshing();
                    fragment.centerSwitcher.setText(fragment.getString(R.string.tips_sync_connecting));
                    fragment.headerTransformer.a((int) (fragment.screenWidth * 0.3F));
                }
                // prepareSync runs before the sync command is sent, and the command's listeners
                // receive this fragment.
                fragment.sdk2.prepareSync();
                fragment.sdk2.sendCommand(new BaseCommand(BongCommands.buildSyncCommand(), new ConnectCallback(fragment), new SyncErrorListener(fragment)));
            } else {
                // When syncing is refused for being too soon, a message is shown and a forced
                // loadData runs. In both refusal cases refreshUi then restores the title.
                if (!BongSdk.isSyncAllowed()) {
                    dataStore.show(R.string.syncing_fail_toofast);
                    fragment.loadData(fragment.queryDate, true);
                }
                fragment.refreshUi();
            }
        } else {
            // Users for whom isBongXOrXX() is false sync through appHelper and skip the
            // command path above.
            fragment.sdk2.appHelper.startSyncNoReset(new SyncCallback(fragment));
        }
    }

    static void dismissProgressDialog(BongDayFragment fragment) {
        // dismiss may throw once the dialog's window is gone. All exceptions are ignored, and
        // finally always clears the field.
        try {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            return;
        } catch (Exception e) {
            return;
        } finally {
            fragment.progressDialog = null;
        }
    }
}
