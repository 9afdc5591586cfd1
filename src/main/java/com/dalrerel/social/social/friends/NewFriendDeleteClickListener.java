/*
 * Carries the contact chosen for rejection from the confirm dialog to RejectFriendTask, which
 * receives this listener and so can reach both contact and activity; the button index is ignored.
 */
package com.dalrerel.social.social.friends;

import android.content.DialogInterface;

import com.dalrerel.sdk.model.Contact;

final class NewFriendDeleteClickListener implements DialogInterface.OnClickListener {
    final Contact contact;
    final NewFriendsActivity activity;

    NewFriendDeleteClickListener(NewFriendsActivity newFriendsActivity, Contact contact) {
        this.activity = newFriendsActivity;
        this.contact = contact;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        new RejectFriendTask(this).c(new Object[0]);
    }
}
