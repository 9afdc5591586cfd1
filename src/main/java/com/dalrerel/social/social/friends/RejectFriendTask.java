/*
 * Sends a reject for one pending request and reports the outcome in a dialog titled with the
 * contact's phoneName. c() posts the contact id under fuid to the reject endpoint and yields true
 * only for a non-null ok result. a(...) treats null as failure, and on success also sets
 * imAccountChanged.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;

/**
 * Rejects the request from target.contact. Only on success is the contact removed from the
 * activity's requests and the adapter refreshed.
 */
final class RejectFriendTask
        extends com.litesuits.android.a.p<Boolean> {

    final NewFriendDeleteClickListener target;

    RejectFriendTask(NewFriendDeleteClickListener newfrienddeleteclicklistener) {
        target = newfrienddeleteclicklistener;
    }

    @Override
    protected final void a(Boolean boolean1, Exception exception) throws Exception {
        String s;
        if (boolean1 != null && boolean1.booleanValue()) {
            s = "\u5DF2\u7ECF\u62D2\u7EDD\u8BE5\u8BF7\u6C42";
            SdkHolder.sdk.imAccountChanged.set(true);
            target.activity.requests.remove(target.contact);
            target.activity.requestAdapter.notifyDataSetChanged();
        } else {
            s = "\u64CD\u4F5C\u5931\u8D25\uFF0C\u7A0D\u540E\u91CD\u8BD5";
        }
        DialogUtils.showDialog(target.activity, target.contact.phoneName, s).show();
    }

    @Override
    protected final Boolean c()
            throws Exception {
        HashMap hashmap = new HashMap();
        // The id goes out as decimal text, e.g. 42 as "42", the same form AcceptFriendRequestTask
        // uses.
        hashmap.put("fuid", (new StringBuilder()).append("").append(target.contact.id).toString());
        UserSecurityResult usersecurityresult = SdkHolder.sdk.postToUrl(ApiUrls.rejectFriendUrl, hashmap);
        // A null response becomes false rather than null.
        return Boolean.valueOf(usersecurityresult != null && usersecurityresult.isOk());
    }
}
