/*
 * Sends a friend request to a contact looked up by phone number. c() asks BongSdk.queryUserByPhone
 * for that number. a(...) shows a toast built by getFriendRequestMessage from the
 * UserSecurityResult, and removes the contact from the adapter only when no exception came back
 * and isFriendOk() holds.
 */
package com.dalrerel.social.social.pk.chart;

import android.widget.Toast;

import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;

final class AddFriendTask extends p {
    final ContactClickListener clickListener;
    final String phoneNumber;
    final Contact contact;

    AddFriendTask(ContactClickListener clickListener, String phoneNumber, Contact contact) {
        this.clickListener = clickListener;
        this.phoneNumber = phoneNumber;
        this.contact = contact;
    }

    @Override
    protected Object c() throws Exception {
        return BongSdk.getInstance().queryUserByPhone(phoneNumber);
    }

    @Override
    protected void a(Object o, Exception e) throws Exception {
        UserSecurityResult securityResult = (UserSecurityResult) o;
        // The toast is shown before any checks, so a null result or an error is still reported,
        // with whatever text getFriendRequestMessage produces for it.
        Toast.makeText(clickListener.adapter.context, BongSdk.getInstance().getFriendRequestMessage(securityResult), Toast.LENGTH_LONG)
                .show();
        // A failed or rejected request leaves the contact in the list so the user can try again.
        if (e == null && securityResult != null) {
            if (securityResult.isFriendOk()) {
                clickListener.adapter.removeContact(contact);
            }
        }
    }
}
