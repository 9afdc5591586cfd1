/*
 * Reports on a friend request for one contact. c() queries the SDK by the contact's phone number
 * and yields true only for a non-null ok result. a(...) shows a dialog titled with phoneName
 * carrying one of two messages. Unlike the accept and reject tasks, neither outcome changes the
 * activity's request list.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.Contact;

final class SendFriendRequestTask
        extends com.litesuits.android.a.p<Boolean> {

    final Contact contact;
    final ContactClickListener parent;

    SendFriendRequestTask(ContactClickListener contactclicklistener, Contact contact1) {
        parent = contactclicklistener;
        contact = contact1;
    }

    @Override
    protected final void a(Boolean boolean1, Exception exception)
            throws Exception {
        String s;
        // A null Boolean counts as failure, as in RejectFriendTask.
        if (boolean1 != null && boolean1.booleanValue()) {
            s = "\u597D\u53CB\u8BF7\u6C42 \u5DF2\u53D1\u9001";
        } else {
            s = "\u8BF7\u6C42\u5931\u8D25 \u7A0D\u540E\u91CD\u8BD5";
        }
        DialogUtils.showDialog(parent.holder.activity, contact.phoneName, s).show();
    }

    @Override
    protected final Boolean c()
            throws Exception {
        UserSecurityResult usersecurityresult = SdkHolder.sdk.queryUserByPhone(contact.getPhoneNumber());
        return Boolean.valueOf(usersecurityresult != null && usersecurityresult.isOk());
    }
}
