/*
 * Loads pending friend requests for FriendsActivity. c() posts an empty map to FRIEND_REQUESTS and
 * returns the decoded list when the reply has a result and passes the login check. a(...) tags
 * each entry BongUserInRequest, fills in name and sort key where needed, stores the list in
 * activity.contacts and shows its size in countView.
 */
package com.dalrerel.social.social.friends;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.social.model.res.SecFriendList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class FriendListLoadTask extends com.litesuits.android.a.p {

    final FriendsActivity activity;

    FriendListLoadTask(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        ArrayList<Contact> arrayList = (ArrayList<Contact>) result;
        if (arrayList != null) {
            // The name is filled before the sort key, so a key derived from phoneName uses the
            // getName() fallback.
            for (Contact contact : arrayList) {
                contact.userType = Contact.UserType.BongUserInRequest;
                if (com.litesuits.common.a.b_2.a(contact.phoneName)) {
                    contact.phoneName = contact.getName();
                }
                if (com.litesuits.common.a.b_2.a(contact.phoneSortKey)) {
                    contact.phoneSortKey = PinyinHelper.getSortKey(contact.phoneName);
                }
            }
            // The list replaces activity.contacts outright; a null result leaves the old list and
            // count untouched.
            activity.contacts = arrayList;
            if (!com.litesuits.common.a.b_2.a(arrayList)) {
                activity.countView.setText(arrayList.size() + "");
                activity.countView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final Object c() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        UserSecurityResult usr = SdkHolder.sdk.postToUrl(ApiUrls.FRIEND_REQUESTS, params);
        if (usr != null && usr.hasResultAndCheckLogin()) {
            SecFriendList sfl = ApiParamBuilder.decodeResponseWithDefaultKey(
                    usr.data, SecFriendList.class);
            if (sfl != null) {
                return sfl.list;
            }
        }
        return null;
    }
}
