/*
 * Activity that shows one user's profile: avatar, age and height, a sport-trend pager and a weekly
 * activity-point chart. onCreate reads the launching intent to decide whose profile to show and
 * starts a matching load task. The choices are the current user, a chat friend, a numeric id, a
 * link's last path segment, a uid or a login name. The tasks get this activity and fill the views
 * through its package-visible fields and methods. friendStatus decides which title-bar and action
 * buttons updateActionButtons shows. initViews must find the views before any task or the week
 * label uses them.
 */
package com.dalrerel.bong.social;

import android.app.AlertDialog;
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
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.DrawableRes;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.sdk.ResourceIds.LayoutRes;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.bong.api.act.BongActivePoint;
import com.dalrerel.bong.model.ImFriendAccount;
import com.dalrerel.bong.model.User;
import com.dalrerel.bong.model.UserProfile;
import com.dalrerel.bong.social.pk.widget.PkIndicator;
import com.dalrerel.bong.social.pk.widget.PkPagerAdapter;
import com.dalrerel.bong.util.DateUtils2;
import com.dalrerel.bong.util.DialogHelper;
import com.dalrerel.bong.views.VerticalProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NewUserProfileActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = NewUserProfileActivity.class.getSimpleName();

    ImageView avatarImage, blurImage;
    TextView titleTextView, nameTextView, targetTextView, sportTrendItemName;
    RadioButton followRadioButton;
    private Button actionButton;
    private View userDataContainer, sportContainer;
    private TextView ageTextView, heightTextView;

    /**
     * Comes from the friend_status extra, -1 if absent. onCreate sets 1 for the viewer's own
     * profile and 2 for a chat friend. updateActionButtons shows an add-friend button for 3 when a
     * uid or login name is known.
     */
    int friendStatus;
    User user;
    double targetWeight;
    String userName;
    ImFriendAccount imFriend;
    long friendUserId;
    String loginName;
    String uid;
    private boolean dataLoaded = false;

    // ViewPager相关部分
    PkPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private PkIndicator pkIndicator;
    String[] pageTitles;

    /**
     * One listener shared by the add-friend button; updateActionButtons attaches it.
     */
    View.OnClickListener clickListener = new AddFriendClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.act_new_profile);

        // Must run first, because every branch below and the week label write to views that
        // initViews looks up.
        initViews();
        friendUserId = getIntent().getLongExtra("friendUserId", -169);
        imFriend = (ImFriendAccount) getIntent().getSerializableExtra("imFriend");
        Uri uri = getIntent().getData();
        friendStatus = getIntent().getIntExtra("friend_status", -1);
        loginName = getIntent().getStringExtra("loginName");
        uid = getIntent().getStringExtra("uid");
        // Branches are tried in order. A self id wins over an imFriend extra, then a positive id,
        // a link, a uid and a login name. With none of these the page closes.
        if (friendUserId == CalorieUtils.getCurrentUser().id) {
            // from self:
            loadSelfInfo();
            // Own profile: name, target weight and basic data come straight from the current user,
            // while the self-info and target-weight tasks load the rest.
            friendStatus = 1;
            user = CalorieUtils.getCurrentUser();
            userName = user.getName();
            targetWeight = user.getTargetWeight();
            targetTextView.setText("");
            loadTargetWeight("");
            titleTextView.setText(userName);
            nameTextView.setText(userName);
            showUser(user);
        } else if (imFriend != null) {
            userDataContainer.setVisibility(View.GONE);
            friendStatus = 2;
            friendUserId = imFriend.userId;
            userName = imFriend.name;
            loadFriendByKey("friendUserId", "" + imFriend.userId);
            loadUserProfile(imFriend.userId, true);
        } else if (friendUserId > 0) {
            userDataContainer.setVisibility(View.GONE);
            loadFriendByKey("friendUserId", "" + friendUserId);
        } else if (uri != null) {
            userDataContainer.setVisibility(View.GONE);
            // The uid is the link's last path segment; a path ending in /abc gives abc. An empty
            // segment closes the page.
            uid = uri.getLastPathSegment();
            if (TextUtils.isEmpty(uid))
                finish();
            else
                loadFriendByKey("uid", uid);
        } else if (!TextUtils.isEmpty(uid)) {
            userDataContainer.setVisibility(View.GONE);
            loadFriendByKey("uid", uid);
        } else if (!TextUtils.isEmpty(loginName)) {
            userDataContainer.setVisibility(View.GONE);
            loadFriendByKey("loginName", loginName);
        } else {
            ToastHelper.show("sorry,参数异常...");
            finish();
        }
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        weekDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        com.litesuits.a.b.a_2.c(TAG, "week: " + weekDayOfWeek);
        Date monday, sunday;

        // The week label runs Monday to Sunday. DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so
        // a Wednesday (4) steps back 2 days and a Sunday steps back 6.
        if (weekDayOfWeek == Calendar.SUNDAY) {
            monday = DateUtils2.addDays(now, -6);
        } else {
            monday = DateUtils2.addDays(now, Calendar.MONDAY - weekDayOfWeek);
        }
        sunday = DateUtils2.addDays(monday, 6);
        // Both ends are formatted as month.day and joined by a dash.
        SimpleDateFormat myFmt = new SimpleDateFormat("MM.dd");
        weekDayTextView.setText(myFmt.format(monday) + "-" + myFmt.format(sunday));

    }

    private void initViews() {
        titleTextView = (TextView) findViewById(IdRes.mTvTitle);
        avatarImage = (ImageView) findViewById(IdRes.mIvAvatar);
        blurImage = (ImageView) findViewById(IdRes.mBlurImage);
        nameTextView = (TextView) findViewById(IdRes.mTvName);
        ageTextView = (TextView) findViewById(IdRes.mTvAge);
        heightTextView = (TextView) findViewById(IdRes.tv_user_height_value);
        userDataContainer = findViewById(IdRes.tv_user_data_container);

        sportTrendItemName = (TextView) findViewById(IdRes.tv_sport_trend_item_name);
        targetTextView = (TextView) findViewById(IdRes.tv_sport_trend_item_name_target);
        followRadioButton = (RadioButton) findViewById(IdRes.mRbBtn);
        actionButton = (Button) findViewById(IdRes.mButton);
        followRadioButton.setOnClickListener(new FollowClickListener(this));
        sportContainer = findViewById(IdRes.sport_container);

        // Five fixed titles build the pager. An offscreen limit of 1 keeps only the pages next to
        // the current one alive.
        pageTitles = new String[]{"One", "Two", "Three", "Four", "Five"};
        List<String> titles = new ArrayList<String>();
        Collections.addAll(titles, pageTitles);
        pagerAdapter = new PkPagerAdapter(NewUserProfileActivity.this, Arrays.asList(pageTitles));
        viewPager = (ViewPager) sportContainer.findViewById(IdRes.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);

        ViewGroup indicatorBox = (ViewGroup) sportContainer.findViewById(IdRes.indicator_box);
        // The indicator draws into indicator_box and follows viewPager once setViewPager links
        // them.
        pkIndicator = new PkIndicator(NewUserProfileActivity.this, indicatorBox);
        pkIndicator.setListener(new PkIndicatorListener(this));
        pkIndicator.setViewPager(viewPager);

        // The point views are found here too, so onCreate can set weekDayTextView once initViews
        // returns.
        initPointViews();
    }

    private void loadTargetWeight(String link) {
        new LoadTargetWeightTask(this).launch();
    }

    private void loadFriendByKey(final String key, final String value) {
        new LoadFriendByKeyTask(this, key, value).launch();
    }

    public void loadFriendProfile(final long friendId, boolean isPrivate) {
        new LoadFriendProfileTask(this, friendId, isPrivate).launch();
    }

    public void loadUserProfile(final long userId, boolean isPrivate) {
        new LoadUserProfileTask(this, userId, isPrivate).launch();
    }

    /**
     * Own-profile display: the action button is hidden, the avatar opens AvatarClickListener, and
     * the profile task for this id runs with isPrivate true.
     */
    private void showUser(User user) {
        actionButton.setVisibility(View.GONE);
        avatarImage.setOnClickListener(new AvatarClickListener(this));
        loadFriendProfile(user.id, true);

        // Gender 1 or 2 puts the boy or girl icon at the start of the age text; any other value
        // clears the icon.
        if (user.getGender() == 1) {
            ageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.icon_boy_circle, 0, 0, 0);
        } else if (user.getGender() == 2) {
            ageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.icon_girl_circle, 0, 0, 0);
        } else {
            ageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // birthday holds a year, so age is the current year minus it. A result of zero or less, as
        // for a year not before the current one, shows "**".
        int age = (Calendar.getInstance().get(Calendar.YEAR)) - user.getBirthday();
        ageTextView.setText(age > 0 ? (age + "") : "**");
        heightTextView.setText(user.getHeight() + "cm");
        int avatarColor = user.getAvatarColor();
        // A non-zero colour switches to the white circle background and passes the colour as the
        // drawable level of the avatar's background.
        if (avatarColor != 0) {
            findViewById(IdRes.mFlAvatar).setBackgroundResource(DrawableRes.circle_white);
            avatarImage.getBackground().setLevel(avatarColor);
        }
    }

    private void showUserProfile(UserProfile user) {
        // Same display as showUser but for a loaded UserProfile; the avatar is fetched by id and
        // URL through loadProfile.
        loadProfile(user.id + "", user.avatarUrl, true);

        if (user.gender == 1) {
            ageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.icon_boy_circle, 0, 0, 0);
        } else if (user.gender == 2) {
            ageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.icon_girl_circle, 0, 0, 0);
        } else {
            ageTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        int age = (Calendar.getInstance().get(Calendar.YEAR)) - user.birthday;
        ageTextView.setText(age > 0 ? (age + "") : "**");
        heightTextView.setText(user.height + "cm");
        if (user.getBongColor() != 0) {
            findViewById(IdRes.mFlAvatar).setBackgroundResource(DrawableRes.circle_white);
            avatarImage.getBackground().setLevel(user.getBongColor());
        }
    }

    @Override
    public void onClick(View view) {
        // For friendStatus 2, updateActionButtons attaches this listener to both title views. The
        // left one closes the page and the right image opens the friend menu.
        if (view == getTitleLeftView()) {
            finish();
        } else if (view == getTitleRightImage()) {
            showFriendMenu();
        }
    }

    private void showFriendMenu() {
        // Only status 2 gets a menu. Its single delete item is handled by
        // FriendDeleteItemListener, and a touch outside dismisses it.
        if (friendStatus == 2) {
            AlertDialog.Builder builder = DialogHelper.createBuilder(this, userName, null);
            builder.setItems(new String[]{"删除好友"},
                    new FriendDeleteItemListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    final void updateActionButtons() {
        // The button starts hidden. It appears only for status 2 with a name and chat id, or for
        // status 3 with a login name or uid. Other statuses leave the title views untouched.
        actionButton.setVisibility(View.GONE);
        if (friendStatus == 2) {
            getTitleRightImage().setVisibility(View.VISIBLE);
            getTitleRightView().setVisibility(View.GONE);
            getTitleRightImage().setImageResource(DrawableRes.ic_more);
            getTitleLeftView().setOnClickListener(this);
            getTitleRightImage().setOnClickListener(this);
            final String userName = this.userName;
            // The message button needs both the name and a chat user id derived from friendUserId.
            // If either is empty, a friend still gets the more menu but no button.
            final String userImId = CalorieUtils.getImUserId(friendUserId);
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userImId)) {
                actionButton.setText(getString(StringRes.im_send_message));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new SendMessageClickListener(this, userImId, userName));
            }
        } else if (friendStatus == 3 &&
                (!TextUtils.isEmpty(loginName) || !TextUtils.isEmpty(uid))) {
            getTitleRightImage().setVisibility(View.GONE);
            getTitleRightView().setVisibility(View.INVISIBLE);
            actionButton.setText("加为好友");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3693 comes back from the avatar screen opened by clickAvatar. Both handlers read user,
        // which onCreate assigns on the own-profile path.
        if (requestCode == 369) {
            if (resultCode == RESULT_OK) {
                loadTargetWeight("");
                targetWeight = user.getTargetWeight();
                targetTextView.setText(getString(StringRes.weight_sport_trend_target, targetWeight));
            }
        } else if (requestCode == 3693) {
            if (resultCode == RESULT_OK) {
                userName = user.getName();
                titleTextView.setText(userName);
                nameTextView.setText(userName);
                loadUserProfile(user.id, true);
            }
        }
    }

    private TextView pointTextView;
    private TextView weekPointTextView;
    private TextView weekDayTextView;

    private TextView weekValueText1;
    private VerticalProgressBar weekBar1;
    private TextView weekValueText2;
    private VerticalProgressBar weekBar2;
    private TextView weekValueText3;
    private VerticalProgressBar weekBar3;
    private TextView weekValueText4;
    private VerticalProgressBar weekBar4;
    private TextView weekValueText5;
    private VerticalProgressBar weekBar5;
    private TextView weekValueText6;
    private VerticalProgressBar weekBar6;
    private TextView weekValueText7;
    private VerticalProgressBar weekBar7;

    private TextView allFlagTextView;
    private TextView allMinuteTextView;
    private TextView consumedTextView;
    /**
     * Each bar's maximum is pointScale*24 = 2400 and its progress is actPoint*pointScale. So a day
     * with 12 points fills half a bar, and 24 points reaches the maximum.
     */
    private int pointScale = 100;

    /**
     * Today's Calendar weekday, 1 for Sunday through 7 for Saturday, set in onCreate.
     */
    private int weekDayOfWeek;

    private void initPointViews() {
        pointTextView = (TextView) findViewById(IdRes.tvPoint);
        weekPointTextView = (TextView) findViewById(IdRes.tvWeekPoint);
        weekDayTextView = (TextView) findViewById(IdRes.tvWeekDay);
        weekValueText1 = (TextView) findViewById(IdRes.tv1);
        weekBar1 = (VerticalProgressBar) findViewById(IdRes.progressbar1);
        weekValueText2 = (TextView) findViewById(IdRes.tv2);
        weekBar2 = (VerticalProgressBar) findViewById(IdRes.progressbar2);
        weekValueText3 = (TextView) findViewById(IdRes.tv3);
        weekBar3 = (VerticalProgressBar) findViewById(IdRes.progressbar3);
        weekValueText4 = (TextView) findViewById(IdRes.tv4);
        weekBar4 = (VerticalProgressBar) findViewById(IdRes.progressbar4);
        weekValueText5 = (TextView) findViewById(IdRes.tv5);
        weekBar5 = (VerticalProgressBar) findViewById(IdRes.progressbar5);
        weekValueText6 = (TextView) findViewById(IdRes.tv6);
        weekBar6 = (VerticalProgressBar) findViewById(IdRes.progressbar6);
        weekValueText7 = (TextView) findViewById(IdRes.tv7);
        weekBar7 = (VerticalProgressBar) findViewById(IdRes.progressbar7);

        allFlagTextView = (TextView) findViewById(IdRes.mTvAllFalg);
        allMinuteTextView = (TextView) findViewById(IdRes.mTvAllMinute);
        consumedTextView = (TextView) findViewById(IdRes.mTvHasConsue);
    }

    private void loadSelfInfo() {
        new LoadSelfInfoTask(this).launch();
    }

    /**
     * Opens the product page in a browser. The public single-View signature is the one a layout
     * onClick attribute needs.
     */
    public void clickBuy(View v) {
        Uri uri = Uri.parse("http://vendor.example/products");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    public void clickAboutPoint(View v) {
        Intent intent = new Intent();
        // Starts the web activity by class name, with the points-explanation page as its url
        // extra.
        intent.setClassName(this, "com.dalrerel.bong.web.BongWebActivity");
        intent.putExtra("url", "http://vendor.example/actPoint");
        startActivity(intent);
    }

    /**
     * An empty target sends nothing. Otherwise a CMD message with action friendList and category
     * and type attributes goes to targetId through the chat SDK's EMChatManager. A send exception
     * is caught and its stack trace printed.
     */
    final void sendFriendCommand(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        CmdMessageBody cmdMessageBody = new CmdMessageBody("friendList");
        message.addBody(cmdMessageBody);
        message.setAttribute("category", "10");
        message.setAttribute("type", "2");
        message.setReceipt(targetId);
        try {
            EMChatManager.getInstance().sendMessage(message);
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }

    public void loadProfile(final String openId, final String url, boolean isPrivate) {
        new LoadProfileTask(this, url, openId, isPrivate).launch();
    }

    private void showActivePoint(BongActivePoint activePoint) {
        if (activePoint != null) {
            // allMinute is current plus consumed points. For example, point 30 and consumePoint 10
            // show 40, and with balance 7 the minute text shows 40*5+7 = 207.
            int allMinute = activePoint.point + activePoint.consumePoint;
            allFlagTextView.setText(String.valueOf(allMinute));
            allMinuteTextView.setText(String.valueOf(allMinute * 5 + activePoint.balance));
            consumedTextView.setText(String.valueOf(activePoint.consumePoint));

            pointTextView.setText(String.valueOf(activePoint.point));
            weekPointTextView.setText(String.valueOf(activePoint.weeklyPoint));

            Calendar calendar = Calendar.getInstance();
            int maxValue = 0;
            if (!com.litesuits.common.a.e.a(activePoint.weeklyEachPoint)) {
                for (BongActivePoint.WeeklyEachPoint each : activePoint.weeklyEachPoint) {
                    if (each.actPoint > maxValue) {
                        maxValue = each.actPoint;
                    }
                    calendar.setTimeInMillis(each.date);
                    com.litesuits.a.b.a_2.c(TAG, "Week: " + calendar.get(Calendar.DAY_OF_WEEK));
                }
            }

            // Every bar gets the same maximum. Weekdays with no entry keep whatever progress and
            // label they already had.
            weekBar1.setMax(pointScale * 24);
            weekBar2.setMax(pointScale * 24);
            weekBar3.setMax(pointScale * 24);
            weekBar4.setMax(pointScale * 24);
            weekBar5.setMax(pointScale * 24);
            weekBar6.setMax(pointScale * 24);
            weekBar7.setMax(pointScale * 24);

            // With no daily list the bars get their maximum but no values.
            if (activePoint.weeklyEachPoint == null) {
                return;
            }
            for (BongActivePoint.WeeklyEachPoint each : activePoint.weeklyEachPoint) {
                calendar.setTimeInMillis(each.date);
                // Each entry goes to the bar for its weekday, Monday as bar 1 through Sunday as
                // bar 7, whatever order the list is in. When two entries share a weekday, the
                // later one is shown.
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        weekBar1.setProgress(each.actPoint * pointScale);
                        weekValueText1.setText(String.valueOf(each.actPoint));
                        break;
                    case Calendar.TUESDAY:
                        weekBar2.setProgress(each.actPoint * pointScale);
                        weekValueText2.setText(String.valueOf(each.actPoint));
                        break;
                    case Calendar.WEDNESDAY:
                        weekBar3.setProgress(each.actPoint * pointScale);
                        weekValueText3.setText(String.valueOf(each.actPoint));
                        break;
                    case Calendar.THURSDAY:
                        weekBar4.setProgress(each.actPoint * pointScale);
                        weekValueText4.setText(String.valueOf(each.actPoint));
                        break;
                    case Calendar.FRIDAY:
                        weekBar5.setProgress(each.actPoint * pointScale);
                        weekValueText5.setText(String.valueOf(each.actPoint));
                        break;
                    case Calendar.SATURDAY:
                        weekBar6.setProgress(each.actPoint * pointScale);
                        weekValueText6.setText(String.valueOf(each.actPoint));
                        break;
                    case Calendar.SUNDAY:
                        weekBar7.setProgress(each.actPoint * pointScale);
                        weekValueText7.setText(String.valueOf(each.actPoint));
                        break;
                }
                if (each.actPoint > maxValue) {
                    maxValue = each.actPoint;
                }
                calendar.setTimeInMillis(each.date);
                com.litesuits.a.b.a_2.c(TAG, "Week: " + calendar.get(Calendar.DAY_OF_WEEK));
            }
        }
    }

    public void clickAvatar() {
        // Request code 3693 makes onActivityResult refresh the name and profile when the avatar
        // screen returns RESULT_OK.
        startActivityForResult(new Intent().setClassName(this,
                "com.dalrerel.bong.settings.UserAvatarActivity"), 3693);
    }
}
