/*
 * Shows another user's profile: name, gender icon, height, age, an avatar with an optional colored
 * ring and a week label, together with chat, add-friend or delete-friend actions depending on how
 * the screen was opened. onCreate uses one source, checked in this order: an ImFriendAccount
 * extra, a data URI whose last segment becomes the lookup key, a User extra, or a Friend extra. A
 * User with status 2 is first converted into a Friend. Profiles obtained directly or fetched later
 * go through bindUser, which fills the header and picks the send button's role from user.status.
 * The week range label and ActivePointLoadTask are set up after whichever branch ran.
 */
package com.dalrerel.social.social.friends;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.helper.DateCalendarUtils;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.views.VerticalProgressBar;
import com.dalrerel.bong.R;
import com.dalrerel.social.model.res.Friend;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 陌生人信息.
 * 用于展示陌生人信息.
 * 陌生人还分已经是好友和普通陌生人两种.
 * 已经是好友没有加为好友按钮,普通陌生人有加为好友按钮.
 */
public class UserProfileActivity extends BaseSupportActivity implements View.OnClickListener {
    String TAG = UserProfileActivity.class.getSimpleName();
    /**
     * -1 means no id is known yet; FriendProfileLoader queries only when the id is above -1. The
     * IM branch, the Friend branch and bindUser overwrite it.
     */
    long userId = -1;
    //聊天数据
    ImFriendAccount imFriend;
    //陌生人的用户
    User user;
    //用户信息
    private TextView nameView, ageView, heightView;
    /**
     * 0 means no colored ring: bindUser applies the circle background and sets its level only when
     * this is non-zero.
     */
    private int avatarColor = 0;
    ImageView avatarView, blurView;
    /**
     * Set only from the data URI's last segment. AvatarLoader resolves the avatar URL from it, and
     * bindUser treats it, like phoneNumber, as enough to offer adding a friend.
     */
    String avatarKey;
    private Button sendButton;
    /**
     * Set only on the User-extra path; a status 3 user gets the add-friend button when this or
     * avatarKey is non-empty.
     */
    String phoneNumber;
    //最近一周活跃点
    View activePointContainer;
    TextView pointView, weekPointView;
    private TextView weekDayView;
    TextView dayLabel1, dayLabel2, dayLabel3, dayLabel4, dayLabel5, dayLabel6, dayLabel7;
    VerticalProgressBar dayBar1, dayBar2, dayBar3, dayBar4, dayBar5, dayBar6, dayBar7;
    //结果统计
    TextView totalFlagView, totalMinuteView, consumeView;
    /**
     * Calendar.DAY_OF_WEEK value, where Sunday is 1, used to find the Monday that starts the shown
     * week.
     */
    private int weekDay;

    // 向对方发送 friendList 透传消息
    static void sendFriendListCmd(String imUsername) {
        // An empty or null username sends nothing. Otherwise a CMD message with action
        // "friendList" and the category and type attributes is addressed to imUsername. A send
        // failure is only printed, so callers get no error signal.
        if (!TextUtils.isEmpty(imUsername)) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
            message.addBody(new CmdMessageBody("friendList"));
            message.setAttribute("category", "10");
            message.setAttribute("type", "2");
            message.setReceipt(imUsername);
            try {
                EMChatManager.getInstance().sendMessage(message);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_profile);

        pointView = (TextView) findViewById(R.id.tvPoint);
        weekPointView = (TextView) findViewById(R.id.tvWeekPoint);

        weekDayView = (TextView) findViewById(R.id.tvWeekDay);
        dayLabel1 = (TextView) findViewById(R.id.tv1);
        dayBar1 = (VerticalProgressBar) findViewById(R.id.progressbar1);
        dayLabel2 = (TextView) findViewById(R.id.tv2);
        dayBar2 = (VerticalProgressBar) findViewById(R.id.progressbar2);
        dayLabel3 = (TextView) findViewById(R.id.tv3);
        dayBar3 = (VerticalProgressBar) findViewById(R.id.progressbar3);
        dayLabel4 = (TextView) findViewById(R.id.tv4);
        dayBar4 = (VerticalProgressBar) findViewById(R.id.progressbar4);
        dayLabel5 = (TextView) findViewById(R.id.tv5);
        dayBar5 = (VerticalProgressBar) findViewById(R.id.progressbar5);
        dayLabel6 = (TextView) findViewById(R.id.tv6);
        dayBar6 = (VerticalProgressBar) findViewById(R.id.progressbar6);
        dayLabel7 = (TextView) findViewById(R.id.tv7);
        dayBar7 = (VerticalProgressBar) findViewById(R.id.progressbar7);

        totalFlagView = (TextView) findViewById(R.id.mTvAllFalg);
        totalMinuteView = (TextView) findViewById(R.id.mTvAllMinute);
        consumeView = (TextView) findViewById(R.id.mTvHasConsue);
        heightView = (TextView) findViewById(R.id.tv_user_height_value);

        nameView = (TextView) findViewById(R.id.mTvName);
        ageView = (TextView) findViewById(R.id.mTvAge);
        avatarView = (ImageView) findViewById(R.id.mIvAvatar);
        blurView = (ImageView) findViewById(R.id.mBlurImage);
        sendButton = (Button) findViewById(R.id.button);
        activePointContainer = findViewById(R.id.active_point_container);
        // The active-point area starts hidden whichever branch runs.
        activePointContainer.setVisibility(View.GONE);

        // The more button stays invisible unless the IM or Friend branch reveals it, so the URI
        // and User paths leave it hidden here.
        rightImageView.setVisibility(View.INVISIBLE);


        Friend friend = (Friend) getIntent().getSerializableExtra("friend");
        User user = (User) getIntent().getSerializableExtra("user");

        // A status 2 User is rewritten as a Friend carrying its id and avatar color, then dropped.
        // It therefore takes the Friend branch below and is fetched again through
        // FriendProfileLoader instead of being bound directly.
        if (user != null && user.status == 2) {
            friend = new Friend(user.id);
            friend.fuid = user.id;
            friend.color = user.getAvatarColor();
            this.avatarColor = friend.color;
            user = null;
        }

        imFriend = (ImFriendAccount) getIntent().getSerializableExtra("imFriend");
        Uri uri = getIntent().getData();

        titleView.setText("好友信息");
        // The branches are exclusive and checked in this priority. If none applies, the header
        // stays unfilled, but the week label and the point task below still run.
        if (imFriend != null) {
            rightImageView.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);

            rightImageView.setImageResource(R.drawable.ic_more);
            leftImageView.setOnClickListener(this);
            rightImageView.setOnClickListener(this);

            ImFriendAccount abcuser = imFriend;
            userId = imFriend.userId;
            if (abcuser.gender == 1) {
                ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy_circle, 0, 0, 0);
            } else if (abcuser.gender == 2) {
                ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl_circle, 0, 0, 0);
            } else {
                ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The IM account carries no birthday, so the age is shown masked as "**".
            ageView.setText("**");
            heightView.setText(abcuser.height + " cm");
            nameView.setText(abcuser.name);
            int bongColor;
            // bongColor arrives as a string. Empty means no ring; otherwise it is parsed and used
            // as the avatar background drawable's level.
            if (TextUtils.isEmpty(abcuser.bongColor)) {
                bongColor = 0;
            } else {
                bongColor = Integer.valueOf(abcuser.bongColor);
            }
            if (bongColor != 0) {
                findViewById(R.id.mFlAvatar).setBackgroundResource(R.drawable.circle_white);
                avatarView.getBackground().setLevel(bongColor);
            }
            sendButton.setText(getString(R.string.im_send_message));
            sendButton.setVisibility(View.VISIBLE);
            String username = abcuser.imUsername;
            String userNick = abcuser.name;
            sendButton.setOnClickListener(new ChatClickListener(this, username, userNick));
            loadUserById(imFriend.userId);
        } else if (uri != null) {
            // The URI's last path segment is the lookup key; a URI without one closes the screen.
            String mobile = uri.getLastPathSegment();
            if (TextUtils.isEmpty(mobile)) {
                finish();
            } else {
                this.avatarKey = mobile;
                UserInfoLoadTask task = new UserInfoLoadTask(this, mobile);
                task.c(new Object[0]);
                if (!TextUtils.isEmpty(avatarKey)) {
                    AvatarLoader task1 = new AvatarLoader(this);
                    task1.c();
                }
            }
        } else  if (user != null) {
            this.phoneNumber = user.getPhoneNumber();
            this.avatarColor = user.getAvatarColor();
            bindUser(user);
        } else if (friend != null) {
            // A Friend without a positive fuid has nothing to load, so the screen closes and
            // returns before the week setup runs.
            if (friend.fuid <= 0) {
                finish();
                return;
            }
            rightTextView.setVisibility(View.GONE);
            rightImageView.setImageResource(R.drawable.ic_more);

            leftImageView.setOnClickListener(this);
            rightImageView.setOnClickListener(this);

            rightImageView.setVisibility(View.VISIBLE);
            userId = friend.fuid;
            avatarColor = friend.color;
            // For one's own id, a local copy of the signed-in user is built with status 1.
            // bindUser then adds neither a chat nor an add-friend button, and the more button is
            // hidden again.
            if (userId > 0 && userId == BongSdk.getInstance().user.getId()) {
                User user_me = BongSdk.getInstance().user;
                User user0 = new User();
                user0.setGender(user_me.getGender()).setName(user_me.getName()).
                        setBirthday(user_me.getBirthday()).setHeight(user_me.getHeight()).
                        setBong(user_me.getBong()).setStatus(1);
                bindUser(user0);
                rightImageView.setVisibility(View.INVISIBLE);
            } else {
                FriendProfileLoader profileLoader = new FriendProfileLoader(this, userId);
                profileLoader.c(new Object[0]);
            }
        }

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        com.litesuits.android.b.a_2.c(TAG, "week: " + weekDay);
        Date start_w;
        // Weeks run Monday to Sunday. Wednesday (4) moves 2-4 = -2 days, and Monday (2) stays put.
        // Sunday (1) is special-cased to go back 6 days, because 2-1 would jump forward to the
        // next Monday.
        if (weekDay == 1) {
            start_w = DateCalendarUtils.addDays(date, -6);
        } else {
            start_w = DateCalendarUtils.addDays(date, 2 - weekDay);
        }
        // The end is the Sunday six days after the start; both ends are formatted as month.day.
        Date end_w = DateCalendarUtils.addDays(start_w, 6);
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        weekDayView.setText(sdf.format(start_w) + "-" + sdf.format(end_w));

        new ActivePointLoadTask(this).c(new Object[0]);
    }

    /**
     * Called directly for User extras and for one's own profile, and by FriendProfileLoader once a
     * profile arrives. It stores the user, adopts a positive user.id as userId and starts
     * AvatarLoadTask for it, then fills height, name, gender icon, avatar ring and age.
     */
    void bindUser(User user_p) {
        this.user = user_p;
        if (user.id > 0) {
            userId = user.id;
            loadUserById(userId);
        }

        heightView.setText(this.user.getHeight() + " cm");
        nameView.setText(this.user.getName());
        if (this.user.getGender() == 1) {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy_circle, 0, 0, 0);
        } else if (this.user.getGender() == 2) {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl_circle, 0, 0, 0);
        } else {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }


        if (avatarColor != 0) {
            findViewById(R.id.mFlAvatar).setBackgroundResource(R.drawable.circle_white);
            avatarView.getBackground().setLevel(avatarColor);
        }
        // getBirthday is subtracted from the current year, so it is read as a birth year. A value
        // equal to or later than the current year gives 0 or less, shown as "**".
        int age = Calendar.getInstance().get(Calendar.YEAR) - this.user.getBirthday();
        ageView.setText(age > 0 ? String.valueOf(age) : "**");

        // Status 2 offers chat only when both a nickname and an IM username for userId exist.
        // Status 3 offers add-friend only when a phone number or avatar key is known. Other
        // statuses, such as 1 for one's own profile, leave the button untouched.
        if (this.user.status == 2) {
            final String userNick = this.user.getName();
            final String username = sdk.getImUsername(this.userId);
            if (!TextUtils.isEmpty(userNick) && !TextUtils.isEmpty(username)) {
                sendButton.setText(getString(R.string.im_send_message));
                sendButton.setVisibility(View.VISIBLE);
                sendButton.setOnClickListener(new ChatOnClickListener(this, username, userNick));
            }
        } else if (this.user.status == 3) {
            if (!TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(avatarKey)) {
                sendButton.setText("加为好友");
                sendButton.setVisibility(View.VISIBLE);
                sendButton.setOnClickListener(addFriendListener);
            }
        }
    }

    View.OnClickListener addFriendListener = new QueryAndShowClickListener(this);

    @Override
    public void onClick(View v) {
        // The more button opens a one-item dialog titled with the bound user's name, falling back
        // to the IM account name. The null guard ensures one of the two exists for the title, and
        // touching outside dismisses the dialog.
        if (v == leftImageView) {
            finish();
        } else if (v == rightImageView && (user != null || imFriend != null)) {
            AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this,
                    user != null ? user.getName() : imFriend.name, null);
            String[] items = new String[]{"删除好友"};
            builder.setItems(items, new DeleteFriendConfirmListener(this));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Each call creates a new AvatarLoadTask for uid; both the IM branch and bindUser call it.
     */
    private void loadUserById(long uid) {
        AvatarLoadTask dataLoader = new AvatarLoadTask(this, uid);
        dataLoader.c(new Object[0]);
    }

    int maxProgress = 100;
}
