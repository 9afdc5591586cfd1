/*
 * Shows a person's profile header and weekly summary, choosing the data source from the launching
 * intent. In priority order these are an IM friend account, a data Uri whose last segment is a
 * username, a User extra, or a Friend extra. The bind methods fill the header and set up the
 * action button as a chat or add-friend button. Loader helpers fetch the friend, the user, the
 * friend status and the week data. The visible week range is computed at the end of onCreate. Back
 * and overflow clicks come through onClick, where the overflow offers friend deletion, and
 * sendFriendListCommand posts a command message through the EaseMob chat manager.
 */
package com.dalrerel.bong.social.pk;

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
import com.dalrerel.bong.BaseActivity;
import com.dalrerel.curve.ResourceIds.DrawableIds;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.utils.DateUtils2;
import com.dalrerel.bong.utils.DialogHelper;
import com.dalrerel.bong.model.ImFriendAccount;
import com.dalrerel.bong.model.User;
import com.dalrerel.bong.model.res.Friend;
import com.dalrerel.bong.sdk.BongSdk;
import com.dalrerel.bong.views.VerticalProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人资料
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    String TAG = UserProfileActivity.class.getSimpleName();
    /**
     * Stays -1 until a source supplies an id; bindImAccount, bindUser and the friend branch of
     * onCreate overwrite it.
     */
    long friendId = -1;
    String username;
    String phoneNumber;
    private TextView ageView;
    private TextView heightView;
    private TextView nameView;
    User user;
    ImFriendAccount friendAccount;
    ImageView avatarView;
    private TextView weekDayView;
    private int dayOfWeek;
    ImageView blurImageView;

    private Button sendMessageButton;
    TextView pointView;
    TextView weekPointView;
    View activePointContainer;

    TextView valueLabel1;
    VerticalProgressBar valueBar1;
    TextView valueLabel2;
    VerticalProgressBar valueBar2;
    TextView valueLabel3;
    VerticalProgressBar valueBar3;
    TextView valueLabel4;
    VerticalProgressBar valueBar4;
    TextView valueLabel5;
    VerticalProgressBar valueBar5;
    TextView valueLabel6;
    VerticalProgressBar valueBar6;
    TextView valueLabel7;
    VerticalProgressBar valueBar7;
    TextView allFlagView;
    TextView allMinuteView;
    TextView hasConsumeView;

    /**
     * Zero means no colour level, so the avatar keeps its default background.
     */
    private int avatarColor = 0;
    /**
     * One listener instance, built with this activity, reused whenever a status-3 user is bound.
     */
    View.OnClickListener addFriendListener = new AddFriendListener(this);
    int maxProgress = 100;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.act_profile);
        // Must run before the week range text is set at the end of onCreate, because it looks up
        // weekDayView.
        bindViews();

        heightView = (TextView) findViewById(IdRes.tv_user_height_value);
        nameView = (TextView) findViewById(IdRes.mTvName);
        ageView = (TextView) findViewById(IdRes.mTvAge);
        avatarView = (ImageView) findViewById(IdRes.mIvAvatar);
        blurImageView = (ImageView) findViewById(IdRes.mBlurImage);
        sendMessageButton = (Button) findViewById(IdRes.button);


        activePointContainer = findViewById(IdRes.active_point_container);
        // Both start hidden; only the IM-account and friend branches below show the top-bar button
        // again.
        activePointContainer.setVisibility(View.GONE);
        loadFriendAccountsView().setVisibility(View.INVISIBLE);

        Friend localFriend = (Friend) getIntent().getSerializableExtra("friend");
        User localUser = (User) getIntent().getSerializableExtra("user");
        // A user with status 2 is turned into a Friend carrying its id and colour. Nulling
        // localUser makes the friend branch handle it instead of the user branch.
        if (localUser != null && localUser.status == 2) {
            localFriend = new Friend(localUser.id);
            localFriend.fuid = localUser.id;
            localFriend.color = localUser.getAvatarColor();
            avatarColor = localFriend.color;
            localUser = null;
        }
        friendAccount = (ImFriendAccount) getIntent().getSerializableExtra("imFriend");
        Uri uri = getIntent().getData();

        getTitleView().setText("好友信息");

        // Only the first present source is used: IM account, then Uri, then user, then friend.
        if (friendAccount != null) {
            loadFriendAccountsView().setVisibility(View.VISIBLE);
            getMoreView().setVisibility(View.GONE);
            loadFriendAccountsView().setImageResource(DrawableIds.ic_more);
            getBackView().setOnClickListener(this);
            loadFriendAccountsView().setOnClickListener(this);
            bindImAccount(friendAccount);
            loadFriendStatus(friendAccount.userId, true);
        } else if (uri != null) {
            // The last path segment serves as a username. It is stored in the field before
            // loadUserByUsername, which reads that field, so both loaders start with it.
            String id = uri.getLastPathSegment();
            if (TextUtils.isEmpty(id)) {
                // There is no return here, so the week range below is still computed while the
                // activity finishes.
                finish();
            } else {
                username = id;
                loadUserByAccount(id);
                loadUserByUsername();
            }
        } else if (localUser != null) {
            phoneNumber = localUser.getPhoneNumber();
            avatarColor = localUser.getAvatarColor();
            bindUser(localUser);
        } else if (localFriend != null) {

            // Unlike the Uri case, this returns at once and skips the week calculation.
            if (localFriend.fuid <= 0) {
                finish();
                return;
            }

            getMoreView().setVisibility(View.GONE);
            loadFriendAccountsView().setImageResource(DrawableIds.ic_more);
            getBackView().setOnClickListener(this);
            loadFriendAccountsView().setOnClickListener(this);
            loadFriendAccountsView().setVisibility(View.VISIBLE);

            friendId = localFriend.fuid;
            avatarColor = localFriend.color;
            // When viewing oneself, a copy of the current user's profile fields is bound with
            // status 1, so bindUser adds neither a message nor an add-friend button. The overflow
            // button is hidden, so no delete menu is offered.
            if (friendId > 0 && friendId == BongSdk.getInstance().getUser().getId()) {
                User currentUser = BongSdk.getInstance().getUser();
                User user = new User();
                user.setGender(currentUser.getGender());
                user.setName(currentUser.getName());
                user.setBirthday(currentUser.getBirthday());
                user.setHeight(currentUser.getHeight());
                user.setBong(currentUser.getBong());
                user.setStatus(1);
                bindUser(user);
                loadFriendAccountsView().setVisibility(View.INVISIBLE);
            } else {
                loadFriendById(friendId);
            }
        }

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        com.litesuits.a.b.a_2.c(TAG, "week: " + dayOfWeek);
        // Week runs Monday to Sunday; Calendar reports Sunday as 1
        Date firstDayOfWeek;
        // For example, Wednesday is 4, so the offset 2 - 4 = -2 lands on Monday. Sunday needs its
        // own case because 2 - 1 would move forward a day.
        if (dayOfWeek == 1) {
            firstDayOfWeek = DateUtils2.addDays(date, -6);
        } else {
            firstDayOfWeek = DateUtils2.addDays(date, 2 - dayOfWeek);
        }
        // The range is always seven days, from Monday through Sunday, formatted as two-digit month
        // and day joined by a dash.
        Date lastDayOfWeek = DateUtils2.addDays(firstDayOfWeek, 6);

        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        weekDayView.setText(sdf.format(firstDayOfWeek) + "-" + sdf.format(lastDayOfWeek));

        loadWeekData();
    }

    private void loadFriendById(long id) {
        new FriendLoader(this, id).load();
    }

    private void loadUserByUsername() {
        if (!TextUtils.isEmpty(username)) {
            new UserLoader(this).load();
        }
    }

    private void bindImAccount(ImFriendAccount friend) {
        // The id comes from the field rather than the parameter; the only caller passes that same
        // object.
        friendId = friendAccount.userId;

        if (friend.gender == 1) {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.icon_boy_circle, 0, 0, 0);
        } else if (friend.gender == 2) {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.icon_girl_circle, 0, 0, 0);
        } else {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The IM account carries no birth year, so the age is always masked here.
        ageView.setText("**");

        heightView.setText(friend.height + " cm");

        nameView.setText(friend.name);

        // An empty colour string yields 0 and keeps the default avatar. Any other value is parsed
        // and used as the level of the avatar's background drawable after the frame is set to a
        // white circle.
        int colorLevel = TextUtils.isEmpty(friend.bongColor) ? 0 : Integer.valueOf(friend.bongColor);
        if (colorLevel != 0) {
            findViewById(IdRes.mFlAvatar).setBackgroundResource(DrawableIds.circle_white);
            avatarView.getBackground().setLevel(colorLevel);
        }

        sendMessageButton.setText(getString(StringIds.im_send_message));
        sendMessageButton.setVisibility(View.VISIBLE);
        String imUsername = friend.imUsername;
        String friendName = friend.name;
        // The chat starter captures the IM username and display name as they are now.
        sendMessageButton.setOnClickListener(new ImChatStarter(this, imUsername, friendName));
    }

    private void bindUser(User user) {
        this.user = user;
        // The friend status is fetched quietly, and only when the user has a positive id.
        if (user.id > 0) {
            friendId = user.id;
            loadFriendStatus(friendId, true);
        }
        heightView.setText(this.user.getHeight() + " cm");

        nameView.setText(this.user.getName());

        if (this.user.getGender() == 1) {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.icon_boy_circle, 0, 0, 0);
        } else if (this.user.getGender() == 2) {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.icon_girl_circle, 0, 0, 0);
        } else {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (avatarColor != 0) {
            findViewById(IdRes.mFlAvatar).setBackgroundResource(DrawableIds.circle_white);
            avatarView.getBackground().setLevel(avatarColor);
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // getBirthday holds a year, so a birth year 30 below the current year shows 30. A
        // non-positive result shows the mask instead.
        int age = year - this.user.getBirthday();
        ageView.setText(age > 0 ? age + "" : "**");

        // Status 2 gets a message button only when both the name and the IM username derived from
        // friendId are non-empty. Status 3 gets an add-friend button only when a phone number or
        // username is known. Any other status leaves the button as the layout defines it.
        if (this.user.status == 2) {
            String friendName = this.user.getName();
            String imUsername = CalorieUtils.getImUsernameById(friendId);
            if (!TextUtils.isEmpty(friendName) && !TextUtils.isEmpty(imUsername)) {
                sendMessageButton.setText(getString(StringIds.im_send_message));
                sendMessageButton.setVisibility(View.VISIBLE);
                sendMessageButton.setOnClickListener(new FriendChatStarter(this, imUsername, friendName));
            }
        } else if (this.user.status == 3) {
            if (!TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(username)) {
                sendMessageButton.setText("加为好友");
                sendMessageButton.setVisibility(View.VISIBLE);
                sendMessageButton.setOnClickListener(addFriendListener);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // These listeners are attached only in the IM-account and friend branches of onCreate.
        if (v == getBackView()) {
            finish();
        } else if (v == loadFriendAccountsView()) {
            showMoreMenu();
        }
    }

    private void showMoreMenu() {
        // Needs either a bound user or an IM account, and the user's name is preferred as the
        // dialog title. The single delete item is handled by FriendDeleteListener.
        if (user != null || friendAccount != null) {
            AlertDialog.Builder builder = DialogHelper.createAlertBuilder(this, user != null ? user.getName() : friendAccount.name, null);
            builder.setItems(new String[]{"删除好友"}, new FriendDeleteListener(this));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * The quiet flag is passed to the loader unchanged; every call in this class passes true.
     */
    public void loadFriendStatus(long id, boolean quiet) {
        new FriendStatusLoader(this, id, quiet).load();
    }

    /**
     * Sends a command message with action friendList and two string attributes to the given IM
     * user. A send failure is only printed, so the caller is not told. An empty name sends
     * nothing.
     */
    final void sendFriendListCommand(String username) {
        if (!TextUtils.isEmpty(username)) {
            EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
            CmdMessageBody cmdBody = new CmdMessageBody("friendList");
            cmdMsg.addBody(cmdBody);
            cmdMsg.setAttribute("category", "10");
            cmdMsg.setAttribute("type", "2");
            cmdMsg.setReceipt(username);
            try {
                EMChatManager.getInstance().sendMessage(cmdMsg);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadUserByAccount(String id) {
        new UserByAccountLoader(this, id).load();
    }

    /**
     * Looks up the point labels, the week range label, seven label and bar pairs, and three
     * summary texts.
     */
    private void bindViews() {
        pointView = (TextView) findViewById(IdRes.tvPoint);
        weekPointView = (TextView) findViewById(IdRes.tvWeekPoint);
        weekDayView = (TextView) findViewById(IdRes.tvWeekDay);

        valueLabel1 = (TextView) findViewById(IdRes.tv1);
        valueBar1 = (VerticalProgressBar) findViewById(IdRes.progressbar1);
        valueLabel2 = (TextView) findViewById(IdRes.tv2);
        valueBar2 = (VerticalProgressBar) findViewById(IdRes.progressbar2);
        valueLabel3 = (TextView) findViewById(IdRes.tv3);
        valueBar3 = (VerticalProgressBar) findViewById(IdRes.progressbar3);
        valueLabel4 = (TextView) findViewById(IdRes.tv4);
        valueBar4 = (VerticalProgressBar) findViewById(IdRes.progressbar4);
        valueLabel5 = (TextView) findViewById(IdRes.tv5);
        valueBar5 = (VerticalProgressBar) findViewById(IdRes.progressbar5);
        valueLabel6 = (TextView) findViewById(IdRes.tv6);
        valueBar6 = (VerticalProgressBar) findViewById(IdRes.progressbar6);
        valueLabel7 = (TextView) findViewById(IdRes.tv7);
        valueBar7 = (VerticalProgressBar) findViewById(IdRes.progressbar7);
        allFlagView = (TextView) findViewById(IdRes.mTvAllFalg);
        allMinuteView = (TextView) findViewById(IdRes.mTvAllMinute);
        hasConsumeView = (TextView) findViewById(IdRes.mTvHasConsue);
    }

    private void loadWeekData() {
        // Started last in onCreate, after the week range text has been set.
        new WeekDataLoader(this).load();
    }
}
