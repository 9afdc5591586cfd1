package com.dalrerel.social.im;

import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.GroupChangeListener;
import com.easemob.util.EMLog;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.List;

/**
 * Chat session screen. It hosts the session list, listens to the chat SDK's broadcasts and
 * listeners, and shows a forced-logout dialog when a conflict is reported.
 */
public class ImSessionActivity extends BaseSupportActivity implements OnClickListener {

    /** The open chat hub, or null; refreshUnreadCount works on it. */
    static ImSessionActivity instance;

    ConversationHistoryFragment sessionFragment;

    private ImageView redDotView;
    private TextView unreadLabel;
    /** 0 while the session list is the page shown, which is the only page here. */
    int sessionMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        instance = this;
        // Add the fragment only on a fresh start. After recreation the restored one is looked up.
        if (null == savedInstanceState) {
            sessionFragment = new ConversationHistoryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, sessionFragment).commit();
        } else {
            sessionFragment = (ConversationHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        initTopBar();

        //show conflict dialog
        if (getIntent().getBooleanExtra("conflict", false)
                && !conflictShown)
            showConflictDialog();

        // 注册新消息通知
        newMessageReceiver = new NewMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 3 means these ordered SDK broadcasts reach this receiver before any
        // lower-priority receivers.
        intentFilter.setPriority(3);
        registerReceiver(newMessageReceiver, intentFilter);

        // 注册消息回执广播
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

        // 注册cmdMessage 广播
        IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getCmdMessageBroadcastAction());
        cmdMessageIntentFilter.setPriority(3);
        registerReceiver(cmdMessageReceiver, cmdMessageIntentFilter);

        // 注册接受消息广播
        IntentFilter offlineMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getOfflineMessageBroadcastAction());
        // This filter keeps the default priority 0, unlike the three above.
        registerReceiver(offlineMessageReceiver, offlineMessageIntentFilter);

        // setContactListener监听联系人的变化等
        EMContactManager.getInstance().setContactListener(new ContactHandler(this));
        // 注册一个监听连接状态的listener
        EMChatManager.getInstance().addConnectionListener(new ConnectionHandler(this));
        // 注册群聊相关的listener
        EMGroupManager.getInstance().addGroupChangeListener(new GroupChangeHandler(this));

        EMChat.getInstance().setAppInited();
    }

    /**
     * Sets up the top bar. The session list calls it again after it reset "msg_pk_new", so the red
     * dot is hidden once the count is 0.
     */
    public void initTopBar() {
        redDotView = (ImageView) findViewById(R.id.mIvRed);
        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        rightTextView.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.GONE);
        titleView.setText(R.string.im_title);
        rightTextView.setText(R.string.pk_friends);
        leftImageView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        // A missing "msg_pk_new" key reads as 0, which leaves the red dot hidden.
        redDotView.setVisibility(BongSdk.getInstance().preferences.getInt("msg_pk_new", 0) > 0 ? View.VISIBLE : View.GONE);
    }
    /**
     * A count of zero or below uses INVISIBLE, which keeps the dot's layout space.
     * onActivityResult uses GONE instead.
     */
    public void updateRedDot(int count) {
        if (count > 0) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the friend list opened from the right title text. The pending count is
        // re-read when it returns.
        if (requestCode == 1) {
            if (BongSdk.getInstance().preferences.getInt("msg_pk_new", 0) > 0) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Exceptions from the superclass detach are printed and swallowed, so leaving the window never
     * crashes here.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered in its own try. An unregistered receiver makes
        // unregisterReceiver throw IllegalArgumentException, and that must not skip the others.
        super.onDestroy();
        try {
            unregisterReceiver(newMessageReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(ackMessageReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(cmdMessageReceiver);
        } catch (Exception e) {
        }

        try {
            unregisterReceiver(offlineMessageReceiver);
        } catch (Exception e) {
        }
        if (conflictBuilder != null) {
            conflictBuilder.create().dismiss();
            conflictBuilder = null;
        }
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 刷新未读消息数
     */
    public void refreshUnread() {
        int count = getUnreadCount();
        if (unreadLabel != null) {
            unreadLabel.setText(String.valueOf(count));
            unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Shows the unread count of the open chat hub, if there is one; on the UI thread. */
    static void refreshUnreadCount() {
        if (instance != null) {
            instance.refreshUnread();
        }
    }

    public int getUnreadCount() {
        return EMChatManager.getInstance().getUnreadMsgsCount();
    }

    @Override
    public void onClick(View view) {
        if (leftImageView == view) {
            finish();
        } else if (rightTextView == view) {
            startActivityForResult(new Intent(this,
                    ImFriendActivity.class), 1);
        }
    }

    /**
     * 新消息广播接收者
     */
    private NewMessageReceiver newMessageReceiver;

    /**
     * 消息回执BroadcastReceiver
     */
    private BroadcastReceiver ackMessageReceiver = new ConversationAckReceiver(this);

    /**
     * 透传消息BroadcastReceiver
     */
    private BroadcastReceiver cmdMessageReceiver = new CommandMessageReceiver(this);

    /**
     * 离线消息BroadcastReceiver
     */
    private BroadcastReceiver offlineMessageReceiver = new OfflineMessageReceiver(
            this);

    @Override
    public void onResume() {
        super.onResume();
        // While the conflict dialog is up the user is being logged out, so unread refresh and the
        // SDK resume call are skipped.
        if (!isConflict) {
            refreshUnread();
            EMChatManager.getInstance().activityResumed();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        super.onSaveInstanceState(outState);
    }
    public boolean isConflict = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed. The task moves to the background, RESULT_OK is set and the activity
        // finishes, and returning true stops default back handling from also running.
        if(keyCode == KeyEvent.KEYCODE_BACK){  //监控/拦截/屏蔽返回键
            moveTaskToBack(false);
            setResult(RESULT_OK);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    Builder conflictBuilder;
    private boolean conflictShown;

    final void showConflictDialog() {
        // Set before anything else, so a second conflict intent never opens another dialog, even
        // if showing this one fails.
        conflictShown = true;
        // Logout happens even when the activity is finishing and no dialog is shown.
        ImContactManager.getInstance().logout(null);
        if (!this.isFinishing()) {
            try {
                if (conflictBuilder == null)
                    conflictBuilder = new Builder(ImSessionActivity.this);
                conflictBuilder.setTitle("下线通知");
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.ok,
                        new ExitDialogListener(this));
                // Not cancelable, so the positive button is the only way out.
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
                // Only set once show() returned without throwing.
                isConflict = true;
            } catch (Exception e) {
                EMLog.e(ImSessionActivity.class.getSimpleName(), "---------color conflictBuilder error" + e.getMessage());
            }

        }

    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same check as in onCreate, for when a running instance receives the conflict intent.
        if (intent.getBooleanExtra("conflict", false))
            if(!conflictShown)
                showConflictDialog();
    }

    /**
     * The IM link's state, reported on the IM client's thread: the banner of the session list
     * goes when the link is up and shows why when it is down; -1014 (logged in elsewhere) brings
     * the conflict dialog instead.
     */
    static final class ConnectionHandler implements EMConnectionListener {
        final ImSessionActivity activity;

        ConnectionHandler(ImSessionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConnected() {
            activity.runOnUiThread(new HideBannerRunnable(this));
        }

        @Override
        public void onDisconnected(int error) {
            activity.runOnUiThread(new NetworkErrorRunnable(this, error));
        }
    }

    /** Group changes (being put into a new group) refresh the counts and the lists. */
    static final class GroupChangeHandler implements GroupChangeListener {
        final ImSessionActivity activity;

        GroupChangeHandler(ImSessionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            activity.runOnUiThread(new RefreshGroupsRunnable(this));
        }
    }

    /** Users who dropped this account from their contacts: an open chat with one of them closes. */
    static final class ContactHandler implements EMContactListener {
        final ImSessionActivity activity;

        ContactHandler(ImSessionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onContactDeleted(List<String> usernames) {
            activity.runOnUiThread(new RemovedFromFriendsRunnable(this, usernames));
        }
    }
}
