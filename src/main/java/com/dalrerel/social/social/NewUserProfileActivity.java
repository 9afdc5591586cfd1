/*
 * Shows a user profile screen: for the signed-in user it fills the header and the weekly activity
 * bars at once, and for anyone else it hides the data block and starts loader tasks keyed by
 * friend id, a uid from the intent or its link, or a login name. The static helpers
 * showActivePoint, showProfile and setupTopBarActions take the activity as an argument and write
 * into its package-visible view fields, so onCreate binds every view before starting any loader.
 * friendStatus drives the top bar and dialog: 1 for self, 2 for an IM friend account, 3 for the
 * add-style button. onActivityResult refreshes the name, avatar or weight target after the avatar
 * or weight screens return.
 */
package com.dalrerel.social.social;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.api.act.BongActivePoint;
import com.dalrerel.sdk.helper.DateCalendarUtils;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.model.UserProfile;
import com.dalrerel.sdk.views.VerticalProgressBar;
import com.dalrerel.social.AppResources;
import com.dalrerel.social.social.pk.chart.ChartPagerAdapter;
import com.dalrerel.social.social.pk.chart.PageIndicatorHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class NewUserProfileActivity extends BaseSupportActivity implements View.OnClickListener {
    /**
     * Hidden for self; set up as a chat button for status 2 or wired to clickListener for status 3
     * by setupTopBarActions.
     */
    Button actionButton;
    ImageView avatarView;
    ImageView blurImageView;
    /**
     * Page labels handed to the ChartPagerAdapter; its five entries line up with the positions 0
     * to 4 that SportTrendSelectListener handles.
     */
    String[] dayNames;
    /**
     * Read from the intent with -169 as the default, so a missing extra never takes the
     * positive-id branch of onCreate.
     */
    long friendUserId;
    String friendName;
    /**
     * -1 when absent from the intent; onCreate overwrites it with 1 for self and 2 for an IM
     * friend account, and setupTopBarActions and onClick act only on 2 and 3.
     */
    int friendStatus;
    TextView nameView;
    TextView ageView;
    TextView heightView;
    private View dataContainer;
    String loginName;
    TextView mondayPointView;
    VerticalProgressBar mondayBar;
    TextView tuesdayPointView;
    VerticalProgressBar tuesdayBar;
    TextView wednesdayPointView;
    VerticalProgressBar wednesdayBar;
    TextView thursdayPointView;
    VerticalProgressBar thursdayBar;
    TextView fridayPointView;
    VerticalProgressBar fridayBar;
    TextView saturdayPointView;
    VerticalProgressBar saturdayBar;
    TextView sundayPointView;
    VerticalProgressBar sundayBar;
    String tag = NewUserProfileActivity.class.getSimpleName();
    /**
     * Refreshed from user.getTargetWeight() whenever the weight page is selected or the weight aim
     * screen returns RESULT_OK.
     */
    double targetWeight;
    ImFriendAccount friendAccount;
    TextView allPointsView;
    TextView allMinutesView;
    TextView consumedPointsView;
    RadioButton weightRadioButton;
    RelativeLayout weightButtonLayout;
    TextView sportTrendNameView;
    TextView sportTrendTargetView;
    ChartPagerAdapter sportPagerAdapter;
    private PageIndicatorHelper sportPagerIndicator;
    private View sportContainer;
    private ViewPager viewPager;
    TextView pointView;
    TextView weekPointView;
    private TextView weekDayView;
    /**
     * Calendar DAY_OF_WEEK value for today, 1 meaning Sunday and 7 Saturday.
     */
    private int todayWeekDay;
    /**
     * onCreate sets this in the self branch; onActivityResult and SportTrendSelectListener read
     * it.
     */
    User user;
    String uid;
    TextView titleView5;
    private boolean pendingFlag = false;
    // Progress units per activity point on the weekly bars.
    int progressScale = 100;

    /**
     * Fills the totals and the seven weekday bars from one BongActivePoint. The total is point +
     * consumePoint and the minutes are that total times 5 plus balance; e.g. point 10 and
     * consumePoint 2 show 12 points, 60 + balance minutes and 2 consumed.
     */
    static void showActivePoint(NewUserProfileActivity activity, BongActivePoint activePoint) {
        if (activePoint != null) {
            int points = activePoint.point + activePoint.consumePoint;
            activity.allPointsView.setText(String.valueOf(points));
            activity.allMinutesView.setText(String.valueOf(points * 5 + activePoint.balance));
            activity.consumedPointsView.setText(String.valueOf(activePoint.consumePoint));
            activity.pointView.setText(String.valueOf(activePoint.point));
            activity.weekPointView.setText(String.valueOf(activePoint.weeklyPoint));
            Calendar calendar = Calendar.getInstance();
            // This first pass only logs each entry's weekday; the bars are filled in the second
            // pass below.
            if (!com.litesuits.common.a.b_2.a(activePoint.weeklyEachPoint)) {
                for (BongActivePoint.WeeklyEachPoint eachPoint : activePoint.weeklyEachPoint) {
                    calendar.setTimeInMillis(eachPoint.date);
                    com.litesuits.android.b.a_2.c(activity.tag, "Week: " + calendar.get(Calendar.DAY_OF_WEEK));
                }
            }

            // Every bar gets a maximum of progressScale * 24 = 2400, so a day with 6 points shows
            // 600 of 2400, a quarter of the bar.
            activity.mondayBar.setMax(activity.progressScale * 24);
            activity.tuesdayBar.setMax(activity.progressScale * 24);
            activity.wednesdayBar.setMax(activity.progressScale * 24);
            activity.thursdayBar.setMax(activity.progressScale * 24);
            activity.fridayBar.setMax(activity.progressScale * 24);
            activity.saturdayBar.setMax(activity.progressScale * 24);
            activity.sundayBar.setMax(activity.progressScale * 24);

            // A null list leaves all seven bars and labels as they were; a day with no entry also
            // keeps its previous values.
            if (activePoint.weeklyEachPoint != null)
            for (BongActivePoint.WeeklyEachPoint eachPoint : activePoint.weeklyEachPoint) {
                calendar.setTimeInMillis(eachPoint.date);
                // DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday, so case 1 feeds the Sunday bar
                // and cases 2 to 7 map Monday through Saturday; two entries on the same weekday
                // leave the later one on screen.
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case 1:
                        activity.sundayBar.setProgress(eachPoint.actPoint * activity.progressScale);
                        activity.sundayPointView.setText(String.valueOf(eachPoint.actPoint));
                        break;
                    case 2:
                        activity.mondayBar.setProgress(eachPoint.actPoint * activity.progressScale);
                        activity.mondayPointView.setText(String.valueOf(eachPoint.actPoint));
                        break;
                    case 3:
                        activity.tuesdayBar.setProgress(eachPoint.actPoint * activity.progressScale);
                        activity.tuesdayPointView.setText(String.valueOf(eachPoint.actPoint));
                        break;
                    case 4:
                        activity.wednesdayBar.setProgress(eachPoint.actPoint * activity.progressScale);
                        activity.wednesdayPointView.setText(String.valueOf(eachPoint.actPoint));
                        break;
                    case 5:
                        activity.thursdayBar.setProgress(eachPoint.actPoint * activity.progressScale);
                        activity.thursdayPointView.setText(String.valueOf(eachPoint.actPoint));
                        break;
                    case 6:
                        activity.fridayBar.setProgress(eachPoint.actPoint * activity.progressScale);
                        activity.fridayPointView.setText(String.valueOf(eachPoint.actPoint));
                        break;
                    case 7:
                        activity.saturdayBar.setProgress(eachPoint.actPoint * activity.progressScale);
                        activity.saturdayPointView.setText(String.valueOf(eachPoint.actPoint));
                        break;
                    default:
                        break;
                }
                calendar.setTimeInMillis(eachPoint.date);
                com.litesuits.android.b.a_2.c(activity.tag, "Week: " + calendar.get(Calendar.DAY_OF_WEEK));
            }
        }
    }

    /**
     * Fills the header from a loaded UserProfile: starts AvatarLoader with the profile id as text
     * for the fallback avatar URL, then picks the gender icon (1 boy, 2 girl, anything else none)
     * and shows age and height.
     */
    static void showProfile(NewUserProfileActivity activity, UserProfile profile) {
        String userIdText = "" + profile.id;
        String avatarUrl = profile.avatarUrl;
        new AvatarLoader(activity, avatarUrl, userIdText).c(new Object[0]);
        if (profile.gender == 1) {
            activity.ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.Drawable2.icon_boy_circle, 0, 0, 0);
        } else if (profile.gender == 2) {
            activity.ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.Drawable2.icon_girl_circle, 0, 0, 0);
        } else {
            activity.ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Age is the current year minus profile.birthday, so birthday is read as a year; a
        // birthday in or after the current year gives 0 or less and shows two asterisks instead.
        int age = Calendar.getInstance().get(Calendar.YEAR) - profile.birthday;
        activity.ageView.setText(age > 0 ? String.valueOf(age) : "**");
        activity.heightView.setText(profile.height + "cm");
        // A non-zero color swaps the avatar frame to the circle drawable and sets the avatar
        // background's level to that value; 0 leaves both as they are.
        if (profile.getBongColor() != 0) {
            activity.findViewById(AppResources.Id.mFlAvatar).setBackgroundResource(AppResources.Drawable2.circle_white);
            activity.avatarView.getBackground().setLevel(profile.getBongColor());
        }
    }

    // Sends a command message asking the receiver to refresh its friend list.
    static void notifyFriendListChanged(String receiver) {
        // A null or empty receiver sends nothing. The CMD body carries the action friendList with
        // attributes category 10 and type 2, and setReceipt names the receiver; a send failure is
        // only printed, so callers never learn of it.
        if (!TextUtils.isEmpty(receiver)) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
            message.addBody(new CmdMessageBody("friendList"));
            message.setAttribute("category", "10");
            message.setAttribute("type", "2");
            message.setReceipt(receiver);
            try {
                EMChatManager.getInstance().sendMessage(message);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the top bar and action button from friendStatus; the button starts hidden and stays
     * hidden for any status other than 2 and 3, and for 3 when both loginName and uid are empty.
     */
    static void setupTopBarActions(NewUserProfileActivity activity) {
        activity.actionButton.setVisibility(View.GONE);
        // Status 2: the more icon and back icon both route to onClick, and a chat button appears
        // only when the friend's name and the SDK's IM username for friendUserId are both
        // non-empty.
        if (activity.friendStatus == 2) {
            activity.rightImageView.setVisibility(View.VISIBLE);
            activity.rightTextView.setVisibility(View.GONE);
            activity.rightImageView.setImageResource(AppResources.Drawable2.ic_more);
            activity.leftImageView.setOnClickListener(activity);
            activity.rightImageView.setOnClickListener(activity);
            String nick = activity.friendName;
            String imUserId = sdk.getImUsername(activity.friendUserId);
            if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(imUserId)) {
                activity.actionButton.setText(activity.getString(AppResources.String.im_send_message));
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.actionButton.setOnClickListener(new ChatClickListener(activity, imUserId, nick));
            }
        } else if (activity.friendStatus == 3 && (!TextUtils.isEmpty(activity.loginName) || !TextUtils.isEmpty(activity.uid))) {
            activity.rightImageView.setVisibility(View.GONE);
            activity.rightTextView.setVisibility(View.INVISIBLE);
            activity.actionButton.setText("加为好友");
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.actionButton.setOnClickListener(activity.clickListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.act_new_profile);
        // Views are bound first because every branch below and every loader result writes into
        // these fields.
        this.titleView5 = (TextView) findViewById(AppResources.Id.mTvTitle);
        this.avatarView = (ImageView) findViewById(AppResources.Id.mIvAvatar);
        this.blurImageView = (ImageView) findViewById(AppResources.Id.mBlurImage);
        this.nameView = (TextView) findViewById(AppResources.Id.mTvName);
        this.ageView = (TextView) findViewById(AppResources.Id.mTvAge);
        this.heightView = (TextView) findViewById(AppResources.Id.tv_user_height_value);
        this.dataContainer = findViewById(AppResources.Id.tv_user_data_container);
        this.sportTrendNameView = (TextView) findViewById(AppResources.Id.tv_sport_trend_item_name);
        this.sportTrendTargetView = (TextView) findViewById(AppResources.Id.tv_sport_trend_item_name_target);
        this.weightButtonLayout = (RelativeLayout) findViewById(AppResources.Id.rl_weight_btn);
        this.weightRadioButton = (RadioButton) findViewById(AppResources.Id.mRbBtn);
        this.actionButton = (Button) findViewById(AppResources.Id.mButton);
        // The weight radio button opens the weight aim screen, whose OK result comes back to
        // onActivityResult with request 369.
        this.weightRadioButton.setOnClickListener(new WeightAimClickListener(this));
        this.sportContainer = findViewById(AppResources.Id.sport_container);
        // The adapter receives these five labels, and SportTrendSelectListener handles exactly
        // positions 0 to 4.
        this.dayNames = new String[]{"One", "Two", "Three", "Four", "Five"};
        Collections.addAll(new ArrayList(), this.dayNames);
        this.sportPagerAdapter = new ChartPagerAdapter(this, Arrays.asList(this.dayNames));
        this.viewPager = ((ViewPager)this.sportContainer.findViewById(AppResources.Id.view_pager));
        this.viewPager.setAdapter(this.sportPagerAdapter);
        // Keeps one page on each side of the current chart page alive in the pager.
        this.viewPager.setOffscreenPageLimit(1);
        ViewGroup indicatorContainer = (ViewGroup)this.sportContainer.findViewById(AppResources.Id.indicator_box);
        this.sportPagerIndicator = new PageIndicatorHelper(this, indicatorContainer);
        // Page changes update the trend title, target text and weight button through
        // SportTrendSelectListener.
        this.sportPagerIndicator.listener = new SportTrendSelectListener(this);
        this.sportPagerIndicator.setViewPager(this.viewPager);
        this.pointView = (TextView)findViewById(AppResources.Id.tvPoint);
        this.weekPointView = (TextView)findViewById(AppResources.Id.tvWeekPoint);
        this.weekDayView = (TextView)findViewById(AppResources.Id.tvWeekDay);
        this.mondayPointView = (TextView)findViewById(AppResources.Id.tv1);
        this.mondayBar = (VerticalProgressBar)findViewById(AppResources.Id.progressbar1);
        this.tuesdayPointView = (TextView)findViewById(AppResources.Id.tv2);
        this.tuesdayBar = (VerticalProgressBar)findViewById(AppResources.Id.progressbar2);
        this.wednesdayPointView = (TextView)findViewById(AppResources.Id.tv3);
        this.wednesdayBar = (VerticalProgressBar)findViewById(AppResources.Id.progressbar3);
        this.thursdayPointView = (TextView)findViewById(AppResources.Id.tv4);
        this.thursdayBar = (VerticalProgressBar)findViewById(AppResources.Id.progressbar4);
        this.fridayPointView = (TextView)findViewById(AppResources.Id.tv5);
        this.fridayBar = (VerticalProgressBar)findViewById(AppResources.Id.progressbar5);
        this.saturdayPointView = (TextView)findViewById(AppResources.Id.tv6);
        this.saturdayBar = (VerticalProgressBar)findViewById(AppResources.Id.progressbar6);
        this.sundayPointView = (TextView)findViewById(AppResources.Id.tv7);
        this.sundayBar = (VerticalProgressBar)findViewById(AppResources.Id.progressbar7);
        this.allPointsView = (TextView)findViewById(AppResources.Id.mTvAllFalg);
        this.allMinutesView = (TextView)findViewById(AppResources.Id.mTvAllMinute);
        this.consumedPointsView = (TextView)findViewById(AppResources.Id.mTvHasConsue);
        // Intent defaults are -169 for friendUserId and -1 for friend_status; loginName and uid
        // may be null.
        this.friendUserId = getIntent().getLongExtra("friendUserId", -169L);
        this.friendAccount = (ImFriendAccount)getIntent().getSerializableExtra("imFriend");
        Uri data = getIntent().getData();
        this.friendStatus = getIntent().getIntExtra("friend_status", -1);
        this.loginName = getIntent().getStringExtra("loginName");
        this.uid = getIntent().getStringExtra("uid");
        // Branch order decides the data source: own id first, then an IM friend account, a
        // positive friend id, the last path segment of the intent data, uid, and loginName; with
        // none of these a message is shown and the activity finishes.
        if (this.friendUserId == sdk.user.id) {
            // Own profile: active points load at once, status becomes 1, and the header comes
            // straight from sdk.user rather than from a profile lookup.
            new ActivePointLoader(this).c(new Object[0]);
            this.friendStatus = 1;
            this.user = sdk.user;
            this.friendName = this.user.getName();
            this.targetWeight = this.user.getTargetWeight();
            this.sportTrendTargetView.setText("");
            initTopBar();
            this.titleView5.setText(this.friendName);
            this.nameView.setText(this.friendName);
            User currentUser = this.user;
            this.actionButton.setVisibility(View.GONE);
            // Tapping the avatar goes through AvatarClickListener, and AvatarLoadTask loads the
            // picture for the user's own id.
            this.avatarView.setOnClickListener(new AvatarClickListener(this));
            long userId = currentUser.id;
            new AvatarLoadTask(this, userId).c(new Object[0]);
            if (currentUser.getGender() == 1) {
                this.ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.Drawable2.icon_boy_circle, 0, 0, 0);
            } else if (currentUser.getGender() == 2) {
                this.ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppResources.Drawable2.icon_girl_circle, 0, 0, 0);
            } else {
                this.ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Same age rule as showProfile: a birthday in or after the current year shows two
            // asterisks.
            int age = Calendar.getInstance().get(Calendar.YEAR) - currentUser.getBirthday();
            this.ageView.setText(age > 0 ? age + "" : "**");
            this.heightView.setText(currentUser.getHeight() + "cm");
            int avatarColorLevel = currentUser.getAvatarColor();
            if (avatarColorLevel != 0) {
                findViewById(AppResources.Id.mFlAvatar).setBackgroundResource(AppResources.Drawable2.circle_white);
                this.avatarView.getBackground().setLevel(avatarColorLevel);
            }
        } else if (this.friendAccount != null) {
            // Every non-self branch hides the data block, so the weekly points and bars are shown
            // only for the signed-in user.
            this.dataContainer.setVisibility(View.GONE);
            this.friendStatus = 2;
            this.friendUserId = this.friendAccount.userId;
            this.friendName = this.friendAccount.name;
            // A friend account starts two tasks, FriendProfileTask keyed by friendUserId and
            // AvatarCacheTask for the same id, after setting status 2 and the friend's name.
            loadUserByParam("friendUserId", this.friendAccount.userId + "");
            loadUserById(this.friendAccount.userId);
        } else if (this.friendUserId > 0L) {
            this.dataContainer.setVisibility(View.GONE);
            loadUserByParam("friendUserId", this.friendUserId + "");
        } else if (data != null) {
            this.dataContainer.setVisibility(View.GONE);
            // A link's last path segment is used as the uid; an empty segment closes the screen
            // with no lookup.
            this.uid = data.getLastPathSegment();
            if (TextUtils.isEmpty(this.uid)) {
                finish();
            } else {
                loadUserByParam("uid", this.uid);
            }
        } else if (!TextUtils.isEmpty(this.uid)) {
            this.dataContainer.setVisibility(View.GONE);
            loadUserByParam("uid", this.uid);
        } else if (!TextUtils.isEmpty(this.loginName)) {
            this.dataContainer.setVisibility(View.GONE);
            loadUserByParam("loginName", this.loginName);
        } else {
            dataStore.show("sorry,参数异常...");
            finish();
        }
        // Shows the Monday-to-Sunday span containing today: Sunday (1) steps back 6 days, any
        // other day steps back weekday minus 2, e.g. Wednesday (4) goes back 2 days to Monday; the
        // end is six days later, shown as MM.dd-MM.dd.
        Date intervalTime = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(intervalTime);
        this.todayWeekDay = c.get(Calendar.DAY_OF_WEEK);
        com.litesuits.android.b.a_2.c(this.tag, "week: " + this.todayWeekDay);

        Date convertDate;
        if (this.todayWeekDay == 1) {
            convertDate = DateCalendarUtils.addDays(intervalTime, -6);
        } else {
            convertDate = DateCalendarUtils.addDays(intervalTime, 2 - this.todayWeekDay);
        }

        Date convertEndDate = DateCalendarUtils.addDays(convertDate, 6);
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        this.weekDayView.setText(sdf.format(convertDate) + "-" + sdf.format(convertEndDate));
    }

    /**
     * Only starts ProfileStatsTask; onCreate calls it for self and onActivityResult calls it again
     * after the weight screen returns OK.
     */
    private void initTopBar() {
        new ProfileStatsTask(this).c(new Object[0]);
    }

    /**
     * search names the lookup key (friendUserId, uid or loginName) and value carries its text;
     * both are passed to FriendProfileTask.
     */
    private void loadUserByParam(String search, String value) {
        new FriendProfileTask(this, search, value).c(new Object[0]);
    }

    /**
     * Starts AvatarCacheTask for the id; used for an IM friend and again after the avatar screen
     * returns OK.
     */
    private void loadUserById(long userId) {
        new AvatarCacheTask(this, userId).c(new Object[0]);
    }

    /**
     * Created at field initialisation, before onCreate runs, and attached to the action button for
     * status 3.
     */
    View.OnClickListener clickListener = new RemarkClickListener(this);
    @Override
    public void onClick(View view) {
        // Handles the top bar icons that setupTopBarActions wires for status 2: left closes the
        // screen, right opens a one-item dialog titled with the friend's name whose choice goes to
        // DeleteConfirmListener; touching outside dismisses it.
        if (view == this.leftImageView) {
            finish();
        } else if (view == this.rightImageView && this.friendStatus == 2) {
            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, this.friendName, null);
            String[] action = {"删除好友"};
            builder.setItems(action, new DeleteConfirmListener(this));
            Dialog d = builder.create();
            d.setCanceledOnTouchOutside(true);
            d.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 369 comes from WeightAimClickListener and 3693 from clickAvatar; -1 is
        // RESULT_OK, so a cancelled screen changes nothing. After the weight screen the target is
        // re-read from user and written through the weight_sport_trend_target format.
        if (requestCode == 369 && resultCode == -1) {
            initTopBar();
            this.targetWeight = this.user.getTargetWeight();
            this.sportTrendTargetView.setText(getString(AppResources.String.weight_sport_trend_target, new Object[]{Double.valueOf(this.targetWeight)}));
        } else if (requestCode == 3693 && resultCode == -1) {
            // After the avatar screen the name is re-read from user into the title and name views
            // and the avatar is reloaded by id.
            this.friendName = this.user.getName();
            this.titleView5.setText(this.friendName);
            this.nameView.setText(this.friendName);
            loadUserById(this.user.id);
        }
    }

    /**
     * Opens a fixed product web page in whichever app handles ACTION_VIEW for that URI.
     */
    public void clickBuy(View view) {
        Uri uri = Uri.parse("http://vendor.example/products");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    /**
     * Starts the web view activity by class name with the points explanation page in the url
     * extra; if that class is not in the app, startActivity throws ActivityNotFoundException.
     */
    public void clickAboutPoint(View view) {
        Intent actPointIntent = new Intent();
        actPointIntent.setClassName(this, "com.dalrerel.bong.web.BongWebViewActivity");
        actPointIntent.putExtra("url", "http://vendor.example/actPoint");
        startActivity(actPointIntent);
    }

    /**
     * Launches the avatar settings screen with request 3693, which onActivityResult uses to
     * refresh the name and avatar.
     */
    public void clickAvatar() {
        this.startActivityForResult(
                new Intent().setClassName(this, "com.dalrerel.bong.settings.UserAvatarActivity")
                , 3693);
    }

}
