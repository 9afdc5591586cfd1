/*
 * Opens NewUserProfileActivity for the tapped contact, passing its _id as friendUserId and its
 * phone number as loginName.
 */
package com.dalrerel.social.social.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.FriendContact;
import com.dalrerel.social.social.NewUserProfileActivity;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactActivity activity;

    ContactItemClickListener(ContactActivity contactActivity) {
        activity = contactActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i indexes activity.contacts directly, so that list must match the order of the
        // rows shown; in ContactLoadTask, _id is filled only for numbers the server reported.
        FriendContact contact = (FriendContact) activity.contacts.get(i);
        activity.startActivity(new Intent(activity, NewUserProfileActivity.class)
                .putExtra("friendUserId",
                        contact._id).putExtra("loginName", contact.phoneNumber));
    }
}
