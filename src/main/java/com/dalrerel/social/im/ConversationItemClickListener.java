/*
 * Opens a chat for the tapped conversation row: it refuses the logged-in user's own name,
 * otherwise starts ChatActivity in group mode if the conversation name matches a group id and in
 * one-to-one mode with the friend's display name if not.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.dalrerel.sdk.sdk.BongSdk;

final class ConversationItemClickListener implements AdapterView.OnItemClickListener {

    ConversationItemClickListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    final ConversationHistoryFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The row id rather than the raw position is the adapter index; the header row that the
        // list wraps reports a negative id and is ignored.
        int position = (arg3 >= 0 ? (int) arg3 : -1);
        if (position >= 0) {
            String username = fragment.adapter.getItem(position).getUserName();
            String nick = BongSdk.getInstance().getFriendDisplayName(username);
            ImContactManager.getInstance();
            if (username.equals(ImContactManager.getCurrentLoginName())) {
                Toast.makeText(fragment.getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
                // Groups are fetched again on each tap so groups joined after the fragment was
                // created are found.
                fragment.groups = EMGroupManager.getInstance()
                                                .getAllGroups();
                EMGroup group = null;
                for (EMGroup group1 : fragment.groups) {
                    if (group1.getGroupId()
                              .equals(username)) {
                        group = group1;
                        break;
                    }
                }
                if (group != null && group instanceof EMGroup) {
                    // Group chats pass chatType 2 and the group id; direct chats pass the user id
                    // and nickname.
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupId", ((EMGroup) group).getGroupId());
                } else {
                    intent.putExtra("userId", username);
                    intent.putExtra("userNick", nick);
                }
                fragment.startActivity(intent);
            }
        }
    }
}
