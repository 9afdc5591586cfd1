/*
 * Handles a tap on the friend list. If the fragment has a listener, the friend is passed to it.
 * Otherwise a one-to-one chat with that friend opens and the picker screen closes.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.BongSdk;

final class FriendSelectItemClickListener implements AdapterView.OnItemClickListener {

    final FriendSelectFragment fragment;

    FriendSelectItemClickListener(FriendSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row reports id -1 and is ignored; for other rows the id, not the position
        // (which counts the header), is used as the adapter index.
        int pos = (id >= 0) ? (int)id : -1;
        if(pos >= 0){
            ImFriendAccount friend = (ImFriendAccount) fragment.adapter.getItem(pos);
            if(fragment.friendSelectListener != null) {
                this.fragment.friendSelectListener.onFriendSelected(friend);
            } else {
                if(friend != null) {
                    // The chat opens with chatType 1, the friend's IM username as userId and the
                    // friend's name as userNick.
                    Intent intent = new Intent(this.fragment.getActivity(), ChatActivity.class);
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", friend.imUsername);
                    intent.putExtra("userNick", friend.name);
                    intent.putExtra("key_send_sleep_together", ((ImSelectFriendActivity)fragment.getActivity()).sleepTogether);
                    intent.putExtra("key_send_sport_together", ((ImSelectFriendActivity)fragment.getActivity()).sportTogether);
                    this.fragment.startActivity(intent);

                    // The picker finishes after starting the chat, so Back does not return to it.
                    this.fragment.getActivity().finish();
                } else {
                    // A null item shows an error message instead of opening a chat.
                    BongSdk.getInstance().errorListener.showMessage("请选择一个好友");
                }
            }
        }
    }
}
