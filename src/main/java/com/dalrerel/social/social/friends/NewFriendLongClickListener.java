/*
 * Turns a long press on a request row into NewFriendsActivity.confirmReject for the contact at
 * that position.
 */
package com.dalrerel.social.social.friends;

import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.Contact;

final class NewFriendLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewFriendsActivity activity;

    NewFriendLongClickListener(NewFriendsActivity newfriendsactivity) {
        activity = newfriendsactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        final Contact contact = activity.requestAdapter.getContact(i);
        NewFriendsActivity.confirmReject(activity, contact);
        // Returning true consumes the long press, so the list does not also treat it as a click.
        return true;
    }
}
