/*
 * Fetches friend-request contacts and recommended contacts, then splits them into the fragment's
 * header grid. c posts to the friend-request endpoint, tags each decoded contact with a sort key
 * and name, appends the recommended contacts and sorts them all. a(Object, Exception) takes that
 * list, keeps the first three in recommendedContacts and the rest in otherContacts, and toggles
 * the header panels.
 */
package com.dalrerel.social.im;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.SecFriendList;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;
import java.util.HashMap;

final class ContactLoadTask extends com.litesuits.android.a.p {
	final ConversationHistoryFragment fragment;

	ContactLoadTask(ConversationHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object c() throws Exception {
		ArrayList<Contact> contactsList = new ArrayList<>();
		HashMap<String, String> params = new HashMap<>();

		UserSecurityResult result = SdkHolder.sdk.postToUrl(ApiUrls.FRIEND_REQUESTS, params);
		// A null result or a failed login check skips the request contacts, but recommended
		// contacts are still added below.
		if (result != null && result.hasResultAndCheckLogin()) {
			SecFriendList items = ApiParamBuilder.decodeResponseWithDefaultKey(result.data, SecFriendList.class);

			if (items != null && items.list != null) {
				for (Contact f : items.list) {
					f.userType = Contact.UserType.BongUserInRequest;
					f.phoneSortKey = PinyinHelper.getSortKey(f.getName());
					f.phoneName = f.getName();
					contactsList.add(f);
				}
			}
		}

		ArrayList<Contact> contacts = BongSdk.getRecommendedContacts();
		if (!b_2.a(contacts))
			contactsList.addAll(contacts);
		
		// 排序
        UserCenter.sortContacts(contactsList);
        return contactsList;
	}

	@Override
	protected final void a() throws Exception {
	}

	@Override
	protected final void a(Object result, Exception excption) throws Exception {
		ArrayList<Contact> otherMayFriends = (ArrayList<Contact>) result;
		fragment.recommendedContacts.clear();
		fragment.otherContacts.clear();
		if (otherMayFriends != null && otherMayFriends.size() > 0) {
			fragment.otherContacts.addAll(otherMayFriends);

			// i is compared before it is incremented, so indices 0, 1 and 2 pass: with five
			// contacts, three go to recommendedContacts and two stay in otherContacts.
			int i = 0;
			for (Contact contact : otherMayFriends) {
				// 添加3个好友
				if (i++ <= 2) {
					fragment.recommendedContacts.add(contact);
					fragment.otherContacts.remove(contact);
				}
			}

			fragment.recommendFriendLayout.setVisibility(View.GONE);
			fragment.recommendFriendSplit.setVisibility(View.GONE);
			fragment.newFriendsLayout.setVisibility(View.VISIBLE);
			fragment.newFriendsSplit.setVisibility(View.VISIBLE);
			fragment.recommendAdapter.notifyDataSetChanged();
		} else {
			fragment.newFriendsLayout.setVisibility(View.GONE);
			fragment.newFriendsSplit.setVisibility(View.GONE);
			fragment.recommendAdapter.notifyDataSetChanged();
			// With nothing to show, the counter is zeroed and the activity's top bar is redrawn;
			// this cast assumes the host is an ImSessionActivity.
			BongSdk.getInstance().preferences.saveInt("msg_pk_new", 0);
			((ImSessionActivity) fragment.getActivity()).initTopBar();
		}
	}
}
