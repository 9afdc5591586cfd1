/*
 * Accepts a pending friend request from one contact. c() posts the contact id to the agree-friend
 * endpoint and decodes an ImFriendUserName only when the result passes isAgreeFriendOk; otherwise
 * it returns null. a(...) treats a non-null value as success: it sends a new-friend message, sets
 * imAccountChanged and drops the contact from the activity's request list. On either outcome a
 * dialog titled with the contact's phoneName reports the result.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.ImFriendUserName;

import java.util.HashMap;

final class AcceptFriendRequestTask
        extends com.litesuits.android.a.p {

    final Contact contact;
    final ContactClickListener parent;

    AcceptFriendRequestTask(ContactClickListener contactclicklistener, Contact contact1) {
        parent = contactclicklistener;
        contact = contact1;
    }

    @Override
    protected final Object c()
            throws Exception {
        HashMap hashmap = new HashMap();
        // The id is sent as its decimal text under the key fuid, e.g. 42 goes out as "42".
        hashmap.put("fuid", (new StringBuilder()).append("").append(contact.id).toString());
        UserSecurityResult usersecurityresult = SdkHolder.sdk.postToUrl(ApiUrls.AGREE_FRIEND, hashmap);
        // A null response and a response that fails isAgreeFriendOk both return null, so the two
        // cases are not told apart.
        return usersecurityresult != null && usersecurityresult.isAgreeFriendOk() ? (ImFriendUserName) ApiParamBuilder.decodeResponseWithDefaultKey(usersecurityresult.data, ImFriendUserName.class) : null;
    }

    @Override
    protected final void a(Object obj, Exception exception)
            throws Exception {
        String s;
        ImFriendUserName imfriendusername = (ImFriendUserName) obj;
        if (imfriendusername != null) {
            s = "\u5DF2\u6210\u4E3A\u597D\u53CB";
            // The decoded imUserName is used before the contact is dropped from requests.
            NewFriendsActivity.sendNewFriendMessage(parent.holder.activity, SdkHolder.sdk.user.getName(), imfriendusername.imUserName);
            SdkHolder.sdk.imAccountChanged.set(true);
            // remove(Object) drops the first element equal to this Contact by equals, so it relies
            // on the same contact being held in requests.
            parent.holder.activity.requests.remove(contact);
            parent.holder.activity.requestAdapter.notifyDataSetChanged();
        } else {
            s = "\u64CD\u4F5C\u5931\u8D25 \u7A0D\u540E\u91CD\u8BD5";
        }
        DialogUtils.showDialog(parent.holder.activity, contact.phoneName, s).show();
    }
}
