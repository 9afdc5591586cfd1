/*
 * Handles a click on a contact row by reading the Contact stored as the view's tag and starting
 * either a send-request or an accept-request task; both tasks reach the activity through this
 * listener's holder.
 */
package com.dalrerel.social.social.friends;

import android.view.View;

import com.dalrerel.sdk.model.Contact;

final class ContactClickListener
        implements android.view.View.OnClickListener {

    final NewFriendsActivity.RequestAdapter holder;

    ContactClickListener(NewFriendsActivity.RequestAdapter requestadapter) {
        holder = requestadapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold a Contact; anything else fails this cast.
        final Contact contact = (Contact) view.getTag();
        // Registered users get a friend request; everyone else is a pending request to accept
        if (contact.userType == Contact.UserType.BongUser) {
            (new SendFriendRequestTask(this, contact)).c(new Object[0]);
        } else {
            (new AcceptFriendRequestTask(this, contact)).c(new Object[0]);
        }
    }
}
