/*
 * Opens NewUserProfileActivity for the Contact stored in the clicked view's tag, passing its phone
 * number as loginName and its id as friendUserId; the adapter in holder supplies the activity used
 * as context and launcher.
 */
package com.dalrerel.social.social.friends;

import android.content.Intent;
import android.view.View;

import com.dalrerel.sdk.model.Contact;
import com.dalrerel.social.social.NewUserProfileActivity;

final class ContactProfileClickListener
        implements android.view.View.OnClickListener {

    final NewFriendsActivity.RequestAdapter holder;

    ContactProfileClickListener(NewFriendsActivity.RequestAdapter requestadapter) {
        holder = requestadapter;
    }

    @Override
    public final void onClick(View view) {
        Contact contact = (Contact) view.getTag();
        Intent intent = new Intent(holder.activity, NewUserProfileActivity.class);
        intent.putExtra("loginName", contact.getPhoneNumber());
        intent.putExtra("friendUserId", contact.getId());
        holder.activity.startActivity(intent);
    }
}
