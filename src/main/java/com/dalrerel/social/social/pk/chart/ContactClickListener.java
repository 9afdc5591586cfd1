/*
 * Handles taps on the action button of each recommended-contact row, taking the Contact from the
 * button's tag that RecommendContactAdapter.getView sets. It first records a usage count with the
 * session key, then chooses the action by userType. BongUser starts AddFriendTask, and
 * BongUserInRequest with a positive id starts AcceptFriendTask. Phone removes the row and opens an
 * SMS composer prefilled with the invite text.
 */
package com.dalrerel.social.social.pk.chart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.bong.R;

import java.util.HashMap;

final class ContactClickListener implements View.OnClickListener {
    final RecommendContactAdapter adapter;

    ContactClickListener(RecommendContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // 统计推荐好友功能的使用次数
        BongSdk bongSdk = BongSdk.getInstance();
        Context context = adapter.context;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Android", bongSdk.sessionKey);
        com.umeng.a.f.a(context, "recommendation_friend_use_count_android", params, 1);

        // Any other userType, and a BongUserInRequest whose id is not positive, reach none of the
        // branches below, so only the count above happens.
        final Contact contact = (Contact) v.getTag();
        String phoneNumber = contact.getPhoneNumber();
        if (contact.userType == Contact.UserType.BongUser) {
            new AddFriendTask(this, phoneNumber, contact).c(new Object[0]);
        } else if (contact.userType == Contact.UserType.BongUserInRequest && contact.id > 0) {
            new AcceptFriendTask(this, contact).c(new Object[0]);
        } else if (contact.userType == Contact.UserType.Phone) {
            // The contact is removed before the SMS screen opens, so it leaves the list whether or
            // not the user actually sends the invite.
            adapter.removeContact(contact);
            Uri uri = Uri.parse("smsto:" + contact.getPhoneNumber());
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            i.putExtra("sms_body", adapter.context.getString(R.string.bong_invite));
            adapter.context.startActivity(i);
        }
    }
}
