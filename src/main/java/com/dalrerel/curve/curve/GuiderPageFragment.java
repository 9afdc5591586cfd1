/*
 * Builds one page of a guide chosen by pageType 0–6. onCreateView inflates the page's layout and
 * wires its buttons to the small listener classes, onActivityCreated loads the page's data, and
 * setMenuVisibility reveals a delayed next button. Pages 1–4 parse a bundled raw JSON day report
 * with Gson, merge its sessions, and feed one flattened block list to two side-by-side ListViews
 * whose touches, scrolling and item clicks are kept in step by companion listeners. Pages 0 and 5
 * start a lookup of the first bind time into the static firstUseTime, which page 6 turns into a
 * day count and a coloured date subtitle.
 */
package com.dalrerel.curve.curve;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalrerel.curve.ResourceIds.ColorIds;
import com.dalrerel.curve.ResourceIds.DimenIds;
import com.dalrerel.curve.ResourceIds.DrawableIds;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.RawIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.curve.ResourceIds.ViewIds;
import com.dalrerel.curve.adapter.CurveAdapter;
import com.dalrerel.curve.adapter.SessionListAdapter;
import com.dalrerel.sdk.BaseFragment;
import com.dalrerel.sdk.algorithm.BongDaily;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.algorithm.BongDailySession;
import com.dalrerel.sdk.sdk.BongSdk;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Also acts as a ViewSwitcher.ViewFactory through makeView.
 */
public class GuiderPageFragment extends BaseFragment implements ViewSwitcher.ViewFactory {
    static final String TAG = GuiderPageFragment.class.getSimpleName();
    /**
     * Shared SDK singleton; LoadRegisterTimeTask reaches it through this field to fetch the first
     * bind time.
     */
    BongSdk bongSdk = BongSdk.getInstance();
    /**
     * sessionInfoList receives the user's touches and scrolling and drives sessionCurveList, which
     * handles item clicks.
     */
    ListView sessionCurveList, sessionInfoList;    // ListView滚动同步
    private SessionListAdapter sessionAdapter;
    private CurveAdapter curveAdapter;
    /**
     * Set from the bound report in bindDaily and passed to the session adapter as calorieGoal in
     * showBlocks.
     */
    private double calories = 0;                // 用来计算热量相关
    private long sleepTime = 0;
    /**
     * Inflated only for pages 1–4 and added to both lists; SessionItemClickListener rewrites its
     * third section text.
     */
    View headerView;                            // 列表头部View
    /**
     * The report last bound; SessionItemClickListener rebuilds the block list from it after each
     * toggle.
     */
    BongDaily bongDaily;
    /**
     * Pixel height read in initLists; SyncScrollListener uses half of it, rounded, as the vertical
     * offset between the two lists.
     */
    float sessionBtnHeight;

    private ViewGroup rootView;
    /**
     * Selects the page, 0–6; set in newInstance and read back from the arguments in onCreateView.
     */
    int pageType = 0;
    /**
     * Stays null on page 6, which wires no next button; setMenuVisibility checks for that.
     */
    Button nextButton = null;

    /**
     * pageType is kept on the instance and in the arguments Bundle, so an instance the
     * framework recreates with the empty constructor reads it back in onCreateView.
     */
    public static GuiderPageFragment newInstance(int pageType) {
        GuiderPageFragment fragment = new GuiderPageFragment();
        fragment.pageType = pageType;
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored argument wins, and the field's value is the fallback when the key is missing.
        Bundle args = getArguments();
        if (args != null) {
            pageType = args.getInt("pageType", pageType);
        }
        // pageType must be 0–6: each case assigns rootView, which the close-icon lookup after the
        // switch dereferences.
        switch (pageType) {
            case 0:
                rootView = (ViewGroup) inflater.inflate(LayoutIds.guider_frag_header_bong_info, null);
                nextButton = (Button) rootView.findViewById(ViewIds.nextButton);
                nextButton.setVisibility(View.VISIBLE);
                // Page 0 shows its next button at once, and it leads to page 1.
                nextButton.setOnClickListener(new GotoPage1ClickListener(this));
                break;
            case 1:
                rootView = (ViewGroup) inflater.inflate(LayoutIds.guider_frag_oneday, null);
                nextButton = (Button) rootView.findViewById(ViewIds.nextButton);
                // Pages 1–4 start with the next button invisible; setMenuVisibility reveals it
                // 3000 ms after the page becomes visible, and each page's listener advances to
                // pageType + 1.
                nextButton.setVisibility(View.INVISIBLE);
                nextButton.setOnClickListener(new GotoPage2ClickListener(this));
                // headerView must exist before initLists, which adds it to both ListViews.
                headerView = inflater.inflate(LayoutIds.view_guider_header, null);
                initLists();
                // The header's second and third sections carry this page's instruction text; pages
                // 2–4 repeat the pattern with their own strings.
                TextView section2 = (TextView) headerView.findViewById(ViewIds.tv_section_second);
                TextView section3 = (TextView) headerView.findViewById(ViewIds.tv_section_third);
                section2.setText(getString(StringIds.new_guider_expand_action_title));
                section3.setText(getString(StringIds.new_guider_expand_action_detail));
                break;
            case 2:
                rootView = (ViewGroup) inflater.inflate(LayoutIds.guider_frag_oneday, null);
                nextButton = (Button) rootView.findViewById(ViewIds.nextButton);
                nextButton.setVisibility(View.INVISIBLE);
                nextButton.setOnClickListener(new GotoPage3ClickListener(this));
                headerView = inflater.inflate(LayoutIds.view_guider_header, null);
                initLists();
                section2 = (TextView) headerView.findViewById(ViewIds.tv_section_second);
                section3 = (TextView) headerView.findViewById(ViewIds.tv_section_third);
                section2.setText(getString(StringIds.new_guider_more_action_title));
                section3.setText(getString(StringIds.new_guider_more_action_detail));
                break;
            case 3:
                rootView = (ViewGroup) inflater.inflate(LayoutIds.guider_frag_oneday, null);
                nextButton = (Button) rootView.findViewById(ViewIds.nextButton);
                nextButton.setVisibility(View.INVISIBLE);
                nextButton.setOnClickListener(new GotoPage4ClickListener(this));
                headerView = inflater.inflate(LayoutIds.view_guider_header, null);
                initLists();
                section2 = (TextView) headerView.findViewById(ViewIds.tv_section_second);
                section3 = (TextView) headerView.findViewById(ViewIds.tv_section_third);
                section2.setText(getString(StringIds.new_guider_gps_action_title));
                section3.setText(getString(StringIds.new_guider_gps_action_detail));
                break;
            case 4:
                rootView = (ViewGroup) inflater.inflate(LayoutIds.guider_frag_oneday, null);
                nextButton = (Button) rootView.findViewById(ViewIds.nextButton);
                nextButton.setVisibility(View.INVISIBLE);
                nextButton.setOnClickListener(new GotoPage5ClickListener(this));
                headerView = inflater.inflate(LayoutIds.view_guider_header, null);
                initLists();
                section2 = (TextView) headerView.findViewById(ViewIds.tv_section_second);
                section3 = (TextView) headerView.findViewById(ViewIds.tv_section_third);
                section2.setText(getString(StringIds.new_guider_report_incorrect_title));
                section3.setText(getString(StringIds.new_guider_report_incorrect_detail));
                break;
            case 5:
                rootView = (ViewGroup) inflater.inflate(LayoutIds.view_guider_sync_data_header, null);
                nextButton = (Button) rootView.findViewById(ViewIds.nextButton);
                nextButton.setVisibility(View.VISIBLE);
                // Page 5's next button goes on to page 6 or finishes the activity, depending on
                // firstUseTime at click time.
                nextButton.setOnClickListener(new SyncNextClickListener(this));
                break;
            case 6:
                rootView = (ViewGroup) inflater.inflate(LayoutIds.view_guider_user_profile_header, null);
                View bongIIInfoLayout = rootView.findViewById(ViewIds.ll_bong_ii_info);
                // The bong II block is shown only for a bound device that is not a bong I.
                bongIIInfoLayout.setVisibility(!bongSdk.user.isBongI() && bongSdk.user.isBindBong() ? View.VISIBLE : View.GONE);
                TextView userName = (TextView) rootView.findViewById(ViewIds.mUserName);
                ImageView mIvAvatar = (ImageView) rootView.findViewById(ViewIds.mIvAvatar);

                userName.setText(bongSdk.user.getName());
                // Clearing the drawables first leaves no icon for gender values other than 1 and
                // 2.
                userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (bongSdk.user.getGender() == 1) {
                    userName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.icon_boy_circle, 0);
                } else if (bongSdk.user.getGender() == 2) {
                    userName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.icon_girl_circle, 0);
                }
                new AvatarLoadTask(this, mIvAvatar).c();
                // The avatar background's level is set to the device colour only for a bound user
                // with a non-zero colour; otherwise it keeps its current level.
                if (bongSdk.user.isBindBong() && bongSdk.user.getBong().getColor() != 0) {
                    mIvAvatar.getBackground().setLevel(bongSdk.user.getBong().getColor());
                }
                rootView.findViewById(ViewIds.shareButton).setOnClickListener(new ShareClickListener(this));
                View spinnerView = rootView.findViewById(ViewIds.iv_guider_bg_animation);
                // The animation view is handed to SpinnerStarter with a 200 ms delay.
                postDelayed(new SpinnerStarter(this, spinnerView), 200);
                break;
        }
        ImageView closeIcon = (ImageView) rootView.findViewById(ViewIds.iv_guider_close);
        closeIcon.setOnClickListener(new CloseClickListener(this));
        return rootView;
    }

    // 适配器所用的页序号
    private int getPageIndex() {
        // Maps pageType 2→1, 3→2 and 4→3, and everything else to 0, so pages 0 and 1 share index
        // 0; both adapters receive this value.
        int ret = 0;
        switch (pageType) {
            case 2:
                ret = 1;
                break;
            case 3:
                ret = 2;
                break;
            case 4:
                ret = 3;
                break;
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // clickCount therefore counts item clicks since the page was last resumed.
        clickCount = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages 0 and 5 start the bind-time lookup whenever firstUseTime is not above zero, so a 0
        // stored after a failed lookup is retried; pages 1–4 load bundled JSON; page 6 derives the
        // day count.
        switch (pageType) {
            case 0:
            case 5:
                if (firstUseTime <= 0) {
                    new LoadRegisterTimeTask(this).c(new Object[0]);
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // Within this branch, pages 1 and 2 read json_data and pages 3 and 4 read
                // json_data_2.
                int srcId = RawIds.json_data_0;
                Resources res = getResources();
                switch (pageType) {
                    case 0:
                        srcId = RawIds.json_data_0;
                        break;
                    case 1:
                        srcId = RawIds.json_data;
                        break;
                    case 2:
                        srcId = RawIds.json_data;
                        break;
                    case 3:
                        srcId = RawIds.json_data_2;
                        break;
                    case 4:
                        srcId = RawIds.json_data_2;
                        break;
                    case 5:
                        srcId = RawIds.json_data_0;
                        break;
                    case 6:
                        srcId = RawIds.json_data_0;
                        break;
                }
                InputStream is = res.openRawResource(srcId);
                try {
                    String json = com.litesuits.common.c.b_2.c(is);
                    com.litesuits.common.c.b_2.a(is);
                    // The returned string is parsed with Gson into a BongDaily, its sessions are
                    // merged by BongSdk.mergeDailySessions, and the result is bound to the lists.
                    Gson gson = new Gson();
                    bindDaily(BongSdk.mergeDailySessions(gson.fromJson(json, BongDaily.class)));
                } catch (IOException e) {
                    // An IOException while reading finishes the host activity.
                    e.printStackTrace();
                    getActivity().finish();
                }
                break;
            case 6:
                bindDaily((BongDaily) null);
                // Without a bind time above zero, the day count, subtitle and colour keep their
                // layout defaults.
                if (firstUseTime > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(firstUseTime);
                    // Only the minute and smaller fields are cleared, so startOfDay is the
                    // first-use time truncated to its hour.
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    TextView tv_use_bong_days = (TextView) rootView.findViewById(ViewIds.tv_use_bong_days);
                    TextView subtitle = (TextView) rootView.findViewById(ViewIds.tv_bind_time);
                    TextView tv_bong_color = (TextView) rootView.findViewById(ViewIds.tv_bong_color);

                    // Calendar.MONTH is zero-based, hence the + 1; the digit lengths feed the span
                    // offsets below.
                    int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH) + 1, day = calendar.get(Calendar.DAY_OF_MONTH);
                    int yearLen = String.valueOf(year).length(), monthLen = String.valueOf(month).length(), dayLen = String.valueOf(day).length();
                    long startOfDay = calendar.getTimeInMillis();

                    Calendar todayCal = Calendar.getInstance();
                    // The end point is 23:59:59.999 on the SDK's corrected current day, so today
                    // counts in full.
                    todayCal.setTimeInMillis(bongSdk.getCorrectedTime());
                    todayCal.set(Calendar.HOUR_OF_DAY, 23);
                    todayCal.set(Calendar.MINUTE, 59);
                    todayCal.set(Calendar.SECOND, 59);
                    todayCal.set(Calendar.MILLISECOND, 999);
                    long endOfDay = todayCal.getTimeInMillis();
                    SpannableString spannableString;
                    // 如果 后面有多的不足24小时，算多一天
                    daysUsed = (int) ((endOfDay - startOfDay) / 86400000L) + ((endOfDay - startOfDay) % 86400000L == 0 ? 0 : 1);
                    // Example: first use at 10:20 on day D gives startOfDay 10:00; viewed on D+2
                    // the span is 2 days plus 13:59:59.999, so daysUsed = 2 + 1 = 3. Viewed on D
                    // itself it is 0 + 1 = 1, and the first-day branch runs.
                    if (daysUsed > 1) {

                        rootView.findViewById(ViewIds.tv_use_bong_first_days).setVisibility(View.GONE);
                        rootView.findViewById(ViewIds.tv_use_bong_many_days).setVisibility(View.VISIBLE);
                        // Span offsets count the literal's characters: the opening "从 " is 2, and
                        // each " 年 " and " 月 " is 3. With yearLen 4, monthLen 1 and dayLen 2, the
                        // year covers 2–6, the month 9–10 and the day 13–15. Any change to the
                        // literal text means recomputing these offsets.
                        spannableString =
                                new SpannableString("从 " + year + " 年 " + month + " 月 " + day + " 日开始，我们一起走过了");
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.bg_new_guider_blue)),
                                2, yearLen + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.bg_new_guider_blue)),
                                yearLen + 5, yearLen + 5 + monthLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.bg_new_guider_blue)),
                                yearLen + 8 + monthLen, yearLen + 8 + monthLen + dayLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        rootView.findViewById(ViewIds.tv_use_bong_first_days).setVisibility(View.VISIBLE);
                        rootView.findViewById(ViewIds.tv_use_bong_many_days).setVisibility(View.VISIBLE);
                        // Here the string starts with the year, so the year span begins at 0 and
                        // each later span starts 2 characters earlier than in the other branch.
                        spannableString =
                                new SpannableString(year + " 年 " + month + " 月 " + day + " 日 这是我加入@bong的");
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.bg_new_guider_blue)),
                                0, yearLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.bg_new_guider_blue)),
                                yearLen + 3, yearLen + 3 + monthLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.bg_new_guider_blue)),
                                yearLen + 6 + monthLen, yearLen + 6 + monthLen + dayLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The colour name is set only for a bound user whose device object is present.
                    if (bongSdk.user.isBindBong() && bongSdk.user.getBong() != null) {
                        tv_bong_color.setText(bongSdk.user.getBong().getColorNameCN());
                    }
                    subtitle.setText(spannableString);
                    tv_use_bong_days.setText(daysUsed + "");
                }
                break;
        }
    }

    /**
     * Shared by all pages: -1 until the lookup completes, 0 when it failed or returned a value
     * below the task's threshold, and otherwise the first bind time in milliseconds.
     * SyncNextClickListener and setMenuVisibility branch on it.
     */
    public static long firstUseTime = -1;
    /**
     * Written on page 6 with the computed day count; -1 before then.
     */
    public static int daysUsed = -1;

    /**
     * Raised by SessionItemClickListener and reset in onResume.
     */
    int clickCount = 0;         // 点击次数

    public void clickShare() {
    }

    /**
     * Sets up both ListViews for pages 1–4 and needs rootView and headerView already inflated.
     * Both adapters receive the same page index, so their rows line up.
     */
    private void initLists() {
        sessionBtnHeight = getResources().getDimensionPixelOffset(DimenIds.session_btn_height);
        sessionInfoList = (ListView) rootView.findViewById(ViewIds.mLvSessionInfo);
        sessionCurveList = (ListView) rootView.findViewById(ViewIds.mLvSessionCurve);
        // The non-selectable header is added to each list before setAdapter, which older Android
        // versions require, and its presence keeps row positions equal in both lists.
        sessionCurveList.addHeaderView(headerView, null, false);
        curveAdapter = new CurveAdapter(getActivity(), getPageIndex());
        sessionCurveList.setAdapter(curveAdapter);

        sessionInfoList.addHeaderView(headerView, null, false);
        sessionAdapter = new SessionListAdapter(getActivity(), getPageIndex(), pageType);
        sessionInfoList.setAdapter(sessionAdapter);
        sessionInfoList.setOnTouchListener(new ListTouchForwarder(this));    // 同步列表之间的滑动
        sessionInfoList.setOnScrollListener(new SyncScrollListener(this));    // ListView滚动同步
        sessionCurveList.setOnItemClickListener(new SessionItemClickListener(this));

        sessionAdapter.topListView = sessionInfoList;
        sessionAdapter.bottomListView = sessionCurveList;
    }

    private void bindDaily(BongDaily report) {
        // Returns without change when the fragment is detached or the report has no sessions; page
        // 6 passes null and so binds nothing.
        if (!isAdded() || report == null || report.bongDaySessionList == null || report.bongDaySessionList.size() <= 0) {
            return;
        }
        this.bongDaily = report;
        calories = report.getCalories();
        sleepTime = report.getSleepTime();
        ArrayList<BongDailyBlock> blockList = new ArrayList<>();
        // Reads the first block of the first session, the only block that can be pre-expanded
        // here.
        BongDailyBlock firstBlock = bongDaily.bongDaySessionList.get(0).sessionDayBlockList.get(0);
        boolean expand = (firstBlock != null && pageType + 1 == 1000 && (firstBlock.isSession() && firstBlock.isBong()));
        if (expand) {
            firstBlock.setExpand(true);
        }
        // Flattens each session into one list, each contributing blocks according to its own
        // session and expand flags; SessionItemClickListener repeats this after every toggle.
        for (BongDailySession session : bongDaily.bongDaySessionList) {
            blockList.addAll(session.getSessionBlocks(session.isSession(), session.isExpand()));
        }
        showBlocks(blockList);
    }

    /**
     * Gives both adapters the same list instance, so row N is the same block in each. It needs
     * initLists to have run, which holds because only pages 1–4 bind non-null data.
     */
    void showBlocks(ArrayList<BongDailyBlock> blockList) {
        sessionAdapter.blocks = blockList;
        sessionAdapter.calorieGoal = calories;
        sessionAdapter.notifyDataSetChanged();

        curveAdapter.blocks = blockList;
        curveAdapter.notifyDataSetChanged();
    }

    @Override
    public View makeView() {
        // Builds a full-size, centred, gray TextView each time the ViewSwitcher asks for one.
        TextView t = new TextView(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        t.setLayoutParams(layoutParams);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(getResources().getColor(ColorIds.gray_font_title));
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.common_font));
        return t;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Acts only when the page is being made visible. Pages 1–4 that have a next button show it
        // 3000 ms later, and page 6 closes the guide when the bind-time lookup stored 0.
        if (visible) {
            if (isAdded() && nextButton != null && pageType > 0 && pageType < 5) {
                nextButton.postDelayed(new ShowViewRunnable(this, nextButton), 3000);
            } else if (firstUseTime == 0 && pageType == 6) {
                getActivity().finish();
            }
        }
    }
}
