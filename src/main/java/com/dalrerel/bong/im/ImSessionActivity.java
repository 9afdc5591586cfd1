package com.dalrerel.bong.im;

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

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMNotifier;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.dalrerel.bong.BaseActivity;
import com.dalrerel.bong.R;
import com.dalrerel.bong.im.db.FriendDao;
import com.dalrerel.bong.im.db.FriendMessageDao;
import com.dalrerel.bong.im.domain.FriendMessage;
import com.dalrerel.bong.im.domain.ImUser;
import com.dalrerel.bong.sdk.BongSdk;

/**
 * Chat session screen. It hosts the session list, listens to the chat SDK's broadcasts and
 * listeners, and shows a forced-logout dialog when a conflict is reported.
 */
public class ImSessionActivity extends BaseActivity implements OnClickListener {

    SessionFragment sessionFragment;

    FriendDao friendHelper;
    FriendMessageDao msgHelper;
    private ImageView redDotView;
    int currentTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        // Add the fragment only on a fresh start. After recreation savedInstanceState is non-null
        // and sessionFragment stays null.
        if (null == savedInstanceState) {
            sessionFragment = new SessionFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, sessionFragment).commit();
        }

        initViews();

        //show conflict dialog
        if (getIntent().getBooleanExtra("conflict", false)
                && !conflictShown)
            showConflictDialog();

        // Both DAOs are created before any receiver below is registered, so msgHelper is set by
        // the time a message can arrive.
        msgHelper = new FriendMessageDao(this);
        friendHelper = new FriendDao(this);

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
        EMContactManager.getInstance().setContactListener(new SessionContactListener(this));
        // 注册一个监听连接状态的listener
        EMChatManager.getInstance().addConnectionListener(new SessionConnectionListener(this));
        // 注册群聊相关的listener
        EMGroupManager.getInstance().addGroupChangeListener(new SessionGroupChangeListener(this));

        EMChat.getInstance().setAppInited();
    }

    private void initViews() {
        redDotView = (ImageView) findViewById(R.id.mIvRed);
        getRightTextView().setVisibility(View.VISIBLE);
        getExtraView().setVisibility(View.GONE);
        getTitleView().setText(R.string.im_title);
        getRightTextView().setText(R.string.pk_friends);
        getBackView().setOnClickListener(this);
        getRightTextView().setOnClickListener(this);

        // A missing "msg_pk_new" key reads as 0, which leaves the red dot hidden.
        if (BongSdk.getInstance().cache.get("msg_pk_new", 0) > 0) {
            redDotView.setVisibility(View.VISIBLE);
        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the friend list opened from the right title text. The pending count is
        // re-read when it returns.
        if (requestCode == 1) {
            if (BongSdk.getInstance().cache.get("msg_pk_new", 0) > 0) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
        }
    }

    public void onTabClicked(View view) {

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

    }

    /**
     * 刷新未读消息数
     */
    public void refreshUnread() {
        getUnreadCount();
    }

    public void onUnreadChanged() {
    }

    public int getUnreadCount() {
        return EMChatManager.getInstance().getUnreadMsgsCount();
    }

    @Override
    public void onClick(View view) {
        if (getBackView() == view) {
            finish();
        } else if (getRightTextView() == view) {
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
    private BroadcastReceiver ackMessageReceiver = new AckMessageReceiver(this);

    /**
     * 透传消息BroadcastReceiver
     */
    private BroadcastReceiver cmdMessageReceiver = new CmdMessageReceiver(this);

    /**
     * 离线消息BroadcastReceiver
     */
    private BroadcastReceiver offlineMessageReceiver = new OfflineMessageReceiver(
            this);

    private void handleNewMessage(FriendMessage msg) {
        recordNewFriendMessage(msg);
        EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();
        onUnreadChanged();
    }

    private void recordNewFriendMessage(FriendMessage msg) {
        msgHelper.saveMessage(msg);
        // The contact list must hold an "item_new_friends" entry, or this dereferences null.
        ImUser user =ContactManager.getInstance().getContactList().get("item_new_friends");
        if (user.getUnreadCount() == 0)
        user.setUnreadCount(user.getUnreadCount()+1);
    }

    /**
     * Builds a contact with the index letter used for sorting. hxId must be non-null and
     * non-empty, because equals and charAt(0) are called on it or on the nick derived from it.
     */
    ImUser buildImUser(String hxId) {
        ImUser user = new ImUser();
        user.setUsername(hxId);
        String nick;
        if (!TextUtils.isEmpty(user.getNick())) {
            nick = user.getNick();
        }else{
            nick = user.getUsername();
        }
        // The new-friends pseudo contact gets an empty letter. Names starting with a digit go
        // under "#".
        if (hxId.equals("item_new_friends")) {
            user.setInitialLetter("");
        }else if (Character.isDigit(nick.charAt(0))) {
            user.setInitialLetter("#");
        } else {
            // Takes the first letter of the pinyin target of the first character and upper-cases
            // it.
            user.setInitialLetter(HanziToPinyin.getInstance().get(nick.substring(0, 1)).get(0).target.substring(0, 1)
                    .toUpperCase());
            char header = user.getInitialLetter().toLowerCase().charAt(0);
            // Anything outside a–z after lower-casing, such as a symbol, falls back to "#".
            if (header < 'a' || header > 'z') {
                user.setInitialLetter("#");
            }
        }
        return user;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the conflict dialog is up the user is being logged out, so unread refresh and the
        // SDK resume call are skipped.
        if (!isConflict) {
            refreshUnread();
            onUnreadChanged();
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
        ContactManager.getInstance().logout(null);
        if (!this.isFinishing()) {
            try {
                if (conflictBuilder == null)
                    conflictBuilder = new Builder(ImSessionActivity.this);
                conflictBuilder.setTitle("下线通知");
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.ok,
                        new ConflictDialogClickListener(this));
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same check as in onCreate, for when a running instance receives the conflict intent.
        if (intent.getBooleanExtra("conflict", false))
            if(!conflictShown)
                showConflictDialog();
    }
}
