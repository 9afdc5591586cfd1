package com.dalrerel.social.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.im.adapter.SmileAdapter;
import com.dalrerel.social.im.utils.SmileUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chat with one friend (extras "userId", "userNick") or in a group ("chatType" 2, "groupId"):
 * the conversation's text messages, a text box with smileys, and sending. Messages of this chat
 * that arrive while it is open are taken here (its receiver runs before the chat hub's) and count
 * as read. Opened from the sleep or sport together entries ("key_send_sleep_together",
 * "key_send_sport_together") the text box starts with an invitation.
 */
public class ChatActivity extends ImBaseActivity implements View.OnClickListener {
    private static final int SMILEYS_PER_PAGE = 20;
    private static final long TIMESTAMP_GAP_MS = 5 * 60 * 1000;

    /** The open chat, or null. */
    public static ChatActivity instance;

    /** The friend's IM username, or the group id of a group chat. */
    public String chatUserId;
    int chatType;
    EditText messageEditText;
    /** The voice bar; this chat carries text only, so it stays hidden. */
    View pressToSpeakView;
    private View smileyPanel;
    private ListView listView;
    private EMConversation conversation;
    private final List<EMMessage> shown = new ArrayList<EMMessage>();
    /** Messages on their way out, and the ones that could not be sent. */
    private final List<EMMessage> pending = new ArrayList<EMMessage>();
    private final List<EMMessage> failed = new ArrayList<EMMessage>();
    private final MessageAdapter adapter = new MessageAdapter();
    private BroadcastReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatType = getIntent().getIntExtra("chatType", 1);
        chatUserId = chatType == 2 ? getIntent().getStringExtra("groupId") : getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(chatUserId)) {
            finish();
            return;
        }
        instance = this;

        TextView title = (TextView) findViewById(R.id.mTvTitle);
        if (chatType == 2) {
            EMGroup group = EMGroupManager.getInstance().getGroup(chatUserId);
            title.setText(group != null ? group.getGroupName() : chatUserId);
        } else {
            String nick = getIntent().getStringExtra("userNick");
            title.setText(!TextUtils.isEmpty(nick) ? nick : SdkHolder.sdk.getFriendDisplayName(chatUserId));
        }

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        messageEditText = (EditText) findViewById(R.id.et_sendmessage);
        pressToSpeakView = findViewById(R.id.btn_press_to_speak);
        pressToSpeakView.setVisibility(View.GONE);
        smileyPanel = findViewById(R.id.ll_face_container);
        smileyPanel.setVisibility(View.GONE);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.iv_emoticons_normal).setOnClickListener(this);
        messageEditText.setOnClickListener(this);
        ((ViewPager) findViewById(R.id.vPager)).setAdapter(new SmileyPagerAdapter());

        if (getIntent().getBooleanExtra("key_send_sleep_together", false)) {
            messageEditText.setText("今晚一起早点睡吧～");
        } else if (getIntent().getBooleanExtra("key_send_sport_together", false)) {
            messageEditText.setText("一起去运动吧～");
        }
        messageEditText.setSelection(messageEditText.length());

        conversation = EMChatManager.getInstance().getConversation(chatUserId);
        conversation.resetUnreadMsgCount();
        refresh();

        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Above the chat hub (3) and the contact list (3), so this chat sees its messages first.
        filter.setPriority(5);
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    /** Shows the conversation's messages, then the ones still going out or failed, newest at the bottom. */
    final void refresh() {
        shown.clear();
        shown.addAll(conversation.getAllMessages());
        shown.addAll(pending);
        shown.addAll(failed);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            String text = messageEditText.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.addBody(new TextMessageBody(text));
                message.setReceipt(chatUserId);
                if (chatType == 2) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                messageEditText.setText("");
                send(message);
            }
        } else if (id == R.id.iv_emoticons_normal) {
            if (smileyPanel.getVisibility() == View.VISIBLE) {
                smileyPanel.setVisibility(View.GONE);
            } else {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
                smileyPanel.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.et_sendmessage) {
            smileyPanel.setVisibility(View.GONE);
        }
    }

    /** Sends off the UI thread; the list shows the message as sending until the IM service took it. */
    private void send(final EMMessage message) {
        failed.remove(message);
        pending.add(message);
        refresh();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    EMChatManager.getInstance().sendMessage(message);
                    sent = true;
                } catch (EaseMobException e) {
                    sent = false;
                }
                final boolean ok = sent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pending.remove(message);
                        if (!ok) {
                            failed.add(message);
                            Toast.makeText(ChatActivity.this, "发送失败，点击重发", Toast.LENGTH_SHORT).show();
                        }
                        refresh();
                    }
                });
            }
        }, "chat-send").start();
    }

    /** Takes the new messages of this chat: they are shown and count as read. */
    private final class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
            if (message == null) {
                return;
            }
            boolean mine = message.getChatType() == EMMessage.ChatType.GroupChat
                    ? chatType == 2 && chatUserId.equals(message.getTo())
                    : chatType != 2 && chatUserId.equals(message.getFrom());
            if (mine) {
                abortBroadcast();
                conversation.resetUnreadMsgCount();
                refresh();
            }
        }
    }

    /** Sent messages (row_sent_message) and received ones (row_received_message), with a time now and then. */
    private final class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private boolean isSent(EMMessage message) {
            return pending.contains(message) || failed.contains(message)
                    || TextUtils.equals(message.getFrom(), EMChatManager.getInstance().getCurrentUser());
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isSent(getItem(position)) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            boolean sent = isSent(message);
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this)
                        .inflate(sent ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
            }
            TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
            content.setText(SmileUtils.getSmiledText(ChatActivity.this, text), TextView.BufferType.SPANNABLE);

            TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIMESTAMP_GAP_MS) {
                timestamp.setText(DateUtils.formatDateTime(ChatActivity.this, message.getMsgTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                timestamp.setVisibility(View.GONE);
            }

            ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            ImFriendAccount friend = sent ? null : SdkHolder.sdk.getFriendByName(message.getFrom());
            if (sent) {
                UserCenter.loadAvatar(avatar, SdkHolder.sdk.user.getId(), SdkHolder.sdk.getAvatarUrl(SdkHolder.sdk.user.getId()), true);
            } else if (friend != null) {
                UserCenter.loadAvatar(avatar, friend.userId, SdkHolder.sdk.getAvatarUrl(friend.userId), true);
            } else {
                avatar.setTag(null);
                avatar.setImageResource(R.drawable.default_avatar);
            }

            if (sent) {
                convertView.findViewById(R.id.pb_sending).setVisibility(pending.contains(message) ? View.VISIBLE : View.GONE);
                View status = convertView.findViewById(R.id.msg_status);
                if (failed.contains(message)) {
                    status.setVisibility(View.VISIBLE);
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            send(message);
                        }
                    });
                } else {
                    status.setVisibility(View.GONE);
                    status.setOnClickListener(null);
                }
            }
            return convertView;
        }
    }

    /** The smiley pages: 20 smileys and the delete key on each. */
    private final class SmileyPagerAdapter extends PagerAdapter {
        private final String[] names = SmileUtils.names();

        @Override
        public int getCount() {
            return (names.length + SMILEYS_PER_PAGE - 1) / SMILEYS_PER_PAGE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int from = position * SMILEYS_PER_PAGE;
            List<String> page = new ArrayList<String>(Arrays.asList(names).subList(from, Math.min(from + SMILEYS_PER_PAGE, names.length)));
            page.add("delete_expression");
            View view = LayoutInflater.from(ChatActivity.this).inflate(R.layout.expression_gridview, container, false);
            GridView grid = (GridView) view.findViewById(R.id.gridView);
            SmileAdapter smileAdapter = new SmileAdapter(ChatActivity.this, page);
            grid.setAdapter(smileAdapter);
            grid.setOnItemClickListener(new SmileItemClickListener(ChatActivity.this, smileAdapter));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
