/*
 * Queries the server about a phone contact and reports the outcome. c() calls queryUserByPhone
 * with the contact's number; a(...) updates the contact and shows a message.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.model.FriendContact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.helper.DialogUtils;

final class AddFriendTask extends com.litesuits.android.a.p {

    final ContactInviteClickListener parent;
    final FriendContact contact;


    AddFriendTask(ContactInviteClickListener contactinviteclicklistener, FriendContact friendcontact) {
        parent = contactinviteclicklistener;
        contact = friendcontact;
    }

    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        UserSecurityResult usr = (UserSecurityResult) result;
        if (usr != null && usr.isOk()) {
            // Status 220 is set only on an ok reply, and notifyDataSetChanged redraws the list so
            // the row shows it.
            contact.status = 220;
            parent.adapter.notifyDataSetChanged();
        }
        // The dialog appears on every outcome, titled with phoneName, with text built from usr
        // even when it is null.
        DialogUtils.showDialog(parent.adapter.activity, contact.phoneName,
                BongSdk.getFriendRequestMessage(usr))
                .show();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.queryUserByPhone(contact.phoneNumber);
    }
}
