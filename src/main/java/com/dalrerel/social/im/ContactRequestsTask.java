/*
 * Fetches pending friend requests and shows their count on the friend list header badge. c() posts
 * an empty parameter map to the friend-requests URL and decodes the reply with the default key
 * into a SecFriendList. It returns that object's list, or null when the reply is missing, fails
 * hasResultAndCheckLogin or does not decode. a(result, e) ignores e and marks each contact as a
 * request, filling its phone name and sort key when needed. It then either shows the count on
 * newFriendCountView or stores 0 under "msg_pk_new".
 */
package com.dalrerel.social.im;

import android.view.View;

import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.SecFriendList;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;
import java.util.HashMap;

final class ContactRequestsTask extends p {
    final FriendListFragment fragment;

    ContactRequestsTask(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void a(Object result, Exception e) throws Exception {
        ArrayList<Contact> contacts = (ArrayList<Contact>) result;
        if (contacts != null) {
            for (Contact c : contacts) {
                c.userType = Contact.UserType.BongUserInRequest;
                if (b_2.a(c.phoneName)) {
                    c.phoneName = c.getName();
                }
                if (b_2.a(c.phoneSortKey)) {
                    // The sort key is built from phoneName after phoneName may have been filled
                    // from getName() just above, so these two checks must stay in this order.
                    c.phoneSortKey = PinyinHelper.getSortKey(c.phoneName);
                }
            }
            if (!b_2.a(contacts)) {
                // Appending "" passes a string; TextView.setText with a bare int would be read as
                // a resource id.
                fragment.newFriendCountView.setText(contacts.size() + "");
                fragment.newFriendCountView.setVisibility(View.VISIBLE);
            } else {
                BongSdk.getInstance().preferences.putInt("msg_pk_new", 0);
            }
        } else {
            BongSdk.getInstance().preferences.putInt("msg_pk_new", 0);
        }
    }

    @Override
    protected Object c() throws Exception {
        HashMap<String, String> p = new HashMap<String, String>();
        UserSecurityResult r = BongSdk.getInstance().postToUrl(ApiUrls.FRIEND_REQUESTS, p);
        if (r != null && r.hasResultAndCheckLogin()) {
            SecFriendList data = ApiParamBuilder.decodeResponseWithDefaultKey(r.data, SecFriendList.class);
            if (data != null) {
                return data.list;
            }
        }
        return null;
    }

}
