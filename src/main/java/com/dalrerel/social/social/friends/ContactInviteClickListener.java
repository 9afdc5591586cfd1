/*
 * Handles the invite button on a contact row, whose view tag must hold a FriendContact. A Bong
 * user gets an AddFriendTask; anyone else gets an SMS invitation through a chooser.
 */
package com.dalrerel.social.social.friends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrerel.sdk.model.FriendContact;
import com.dalrerel.bong.R;

/**
 * 添加好友
 */
final class ContactInviteClickListener implements View.OnClickListener {

    final ContactActivity.ContactAdapter adapter;

    ContactInviteClickListener(ContactActivity.ContactAdapter contactAdapter) {
        adapter = contactAdapter;
    }

    @Override
    public final void onClick(View view) {
        // A view without a FriendContact tag fails here with a ClassCastException, or with a
        // NullPointerException on the next line for a null tag.
        FriendContact contact = (FriendContact) view.getTag();
        if (contact.isBongUser()) {
            new AddFriendTask(this, contact).c(new Object[0]);
        } else {
            // 分享到短信
            Uri smsToUri = Uri.parse("smsto:" + contact.phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", adapter.activity.getString(R.string.bong_invite));
            adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.social_invite_friend_by_sms)));
        }
    }
}
