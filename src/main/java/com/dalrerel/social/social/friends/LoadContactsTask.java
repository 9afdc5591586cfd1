/*
 * Collects incoming friend requests into the caller's contacts list. c() returns sourceList
 * unchanged when one was given; otherwise it posts an empty form to the friend-requests endpoint
 * and decodes a SecFriendList. a(...) marks every returned contact as a request, fills in a
 * missing display name and sort key, and appends the batch to contacts.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.SecFriendList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class LoadContactsTask
        extends com.litesuits.android.a.p<ArrayList<Contact>> {

    final NewFriendsActivity activity;
    /**
     * Owned by the caller and extended in place; a(...) never clears it, so repeated runs append.
     */
    final ArrayList contacts;
    /**
     * When non-null, used as the result in place of a network call.
     */
    final ArrayList sourceList;

    LoadContactsTask(NewFriendsActivity newfriendsactivity, ArrayList arraylist, ArrayList arraylist1) {
        activity = newfriendsactivity;
        sourceList = arraylist;
        contacts = arraylist1;
    }

    @Override
    protected final void a(ArrayList arraylist, Exception exception) throws Exception {
        if (arraylist != null) {
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); ) {
                Contact contact = (Contact) iterator.next();
                // Every contact is retagged, including those that came from sourceList, so
                // ContactClickListener routes them to the accept path.
                contact.userType = Contact.UserType.BongUserInRequest;
                if (com.litesuits.common.a.b_2.a(contact.phoneName)) {
                    // phoneName falls back to the account name because the request tasks use
                    // phoneName as their dialog title.
                    contact.phoneName = contact.getName();
                }
                if (com.litesuits.common.a.b_2.a(contact.phoneSortKey)) {
                    // The sort key is derived after the fallback above, so it reflects the final
                    // phoneName.
                    contact.phoneSortKey = PinyinHelper.getSortKey(contact.phoneName);
                }
            }

            contacts.addAll(arraylist);
        }
    }

    @Override
    protected final ArrayList c()
            throws Exception {
        ArrayList arraylist;
        if (sourceList != null) {
            arraylist = sourceList;
        } else {
            HashMap hashmap = new HashMap();
            UserSecurityResult usersecurityresult = SdkHolder.sdk.postToUrl(ApiUrls.FRIEND_REQUESTS, hashmap);
            // A null response, one failing hasResultAndCheckLogin, and a null decode all fall
            // through to a null result.
            if (usersecurityresult != null && usersecurityresult.hasResultAndCheckLogin()) {
                SecFriendList secfriendlist = (SecFriendList) ApiParamBuilder.decodeResponseWithDefaultKey(usersecurityresult.data, SecFriendList.class);
                if (secfriendlist != null) {
                    return secfriendlist.list;
                }
            }

            arraylist = null;
        }
        return arraylist;
    }
}
