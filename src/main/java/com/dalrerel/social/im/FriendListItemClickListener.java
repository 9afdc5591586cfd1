/*
 * Routes taps on friend list rows. The new-friends entry row clears its unread count and opens
 * NewFriendsMsgActivity. The groups row opens GroupsActivity, and any other account opens its
 * profile with the account attached.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.social.im.domain.ImUser;
import com.dalrerel.social.social.NewUserProfileActivity;

final class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListFragment fragment;

    FriendListItemClickListener(FriendListFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // negative ids (e.g. the list header) are ignored
        int index = l >= 0 ? (int) l : -1;
        if (index >= 0) {
            // The id l, not position, indexes the adapter, since position also counts the search
            // header view.
            ImFriendAccount user = (ImFriendAccount) fragment.adapter.getItem(index);
            if (user != null) {
                String username = user.getUsername();
                if ("item_new_friends".equals(username)) {
                    // 进入申请与通知页面
                    ImUser m = ImContactManager.getInstance().loadUsers().get("item_new_friends");
                    // m is the object held in ImContactManager.cache.users, so the zero stays
                    // visible to later loadUsers() callers until saveContact drops that map.
                    m.unreadMsgCount = 0;
                    fragment.startActivity(new Intent(fragment.getActivity(), NewFriendsMsgActivity.class));
                } else if ("item_groups".equals(username)) {
                    // 进入群聊列表页面
                    fragment.startActivity(new Intent(fragment.getActivity(), GroupsActivity.class));
                } else {
                    Intent intent = new Intent(fragment.getActivity(), NewUserProfileActivity.class).putExtra("imFriend", user);
                    // Started through the activity, so the profile's result reaches the activity
                    // and not this fragment's onActivityResult.
                    fragment.getActivity().startActivityForResult(intent, FriendListFragment.profileRequestCode);
                }
            }
        }

    }
}
