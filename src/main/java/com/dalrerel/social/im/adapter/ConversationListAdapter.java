/*
 * Renders each EMConversation row by resolving its IM username first as a group through
 * EMGroupManager and otherwise as a friend through SdkHolder.sdk, then fills the unread badge and
 * the last-message preview. getView reuses convertView and sets every field it touches in each
 * branch, so a recycled row never keeps the avatar, badge, text or time of the conversation it
 * showed before. Text previews pass through SmileUtils.getSmiledText, so smiley codes appear as
 * images.
 */
package com.dalrerel.social.im.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.im.utils.SmileUtils;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of row_chat_history, one per conversation: the friend's (or group's) avatar and name, the
 * unread count, the last message and its time. conversationList is the list shown (the caller's);
 * copyConversationList is a copy of it the caller keeps in step after removals.
 */
public class ConversationListAdapter extends ArrayAdapter<EMConversation> {
    /**
     * The same list object handed to super, which ArrayAdapter displays, so changes the caller
     * makes to it appear after notifyDataSetChanged.
     */
    public List<EMConversation> conversationList;
    public List<EMConversation> copyConversationList;

    public ConversationListAdapter(Context context, List<EMConversation> conversations) {
        super(context, R.layout.row_chat_history, conversations);
        conversationList = conversations;
        // A snapshot taken at construction; later changes to conversations reach it only if the
        // caller applies them here too.
        copyConversationList = new ArrayList<EMConversation>(conversations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, parent, false);
        }
        EMConversation conversation = getItem(position);
        String username = conversation.getUserName();
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        // The group lookup comes first, so a username that matches a group id is shown as that
        // group even when a friend has the same name.
        EMGroup group = EMGroupManager.getInstance().getGroup(username);
        if (group != null) {
            // Both non-friend branches clear the tag and set a fixed drawable, while the friend
            // branch leaves the image to UserCenter.loadAvatar.
            avatar.setTag(null);
            avatar.setImageResource(R.drawable.group_icon);
            name.setText(group.getGroupName());
        } else {
            // The name is looked up even when getFriendByName below returns null, in which case
            // the default avatar is paired with it.
            name.setText(SdkHolder.sdk.getFriendDisplayName(username));
            ImFriendAccount friend = SdkHolder.sdk.getFriendByName(username);
            if (friend != null) {
                UserCenter.loadAvatar(avatar, friend.userId, SdkHolder.sdk.getAvatarUrl(friend.userId), true);
            } else {
                avatar.setTag(null);
                avatar.setImageResource(R.drawable.default_avatar);
            }
        }

        TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
        int count = conversation.getUnreadMsgCount();
        // A zero or negative count hides the badge; INVISIBLE rather than GONE keeps its space, so
        // the row layout does not shift.
        if (count > 0) {
            unread.setText(String.valueOf(count));
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.INVISIBLE);
        }

        EMMessage last = conversation.getLastMessage();
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        if (last != null) {
            // Any other body type, such as an image or voice message, gets an empty preview but
            // still shows its time.
            if (last.getBody() instanceof TextMessageBody) {
                message.setText(SmileUtils.getSmiledText(getContext(), ((TextMessageBody) last.getBody()).getMessage()),
                        TextView.BufferType.SPANNABLE);
            } else {
                message.setText("");
            }
            // getMsgTime is in milliseconds; the result is relative to now, e.g. a message from
            // 300000 ms ago reads as 5 minutes ago.
            time.setText(DateUtils.getRelativeTimeSpanString(last.getMsgTime()));
        } else {
            // Both are cleared so a recycled row with no last message shows no stale preview.
            message.setText("");
            time.setText("");
        }
        return convertView;
    }
}
