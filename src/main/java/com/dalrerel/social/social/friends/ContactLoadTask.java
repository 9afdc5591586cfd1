/*
 * Builds ContactActivity's contact list from the phone's address book. c() reads the contacts,
 * uploads them if they were never uploaded or have changed, merges in each number's status from
 * the server and sorts the list. a() opens the progress dialog that a(result, exception) dismisses
 * after filling the list or showing the empty view. The list holds the same FriendContact objects
 * as the phone-contact map, so updates made through the map appear in it.
 */
package com.dalrerel.social.social.friends;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.model.FriendContact;
import com.dalrerel.sdk.model.PhoneStatus;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.model.res.SecPhoneStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ContactLoadTask extends com.litesuits.android.a.p {
    final ContactActivity activity;

    ContactLoadTask(ContactActivity contactActivity) {
        activity = contactActivity;
    }

    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        ArrayList<FriendContact> arraylist = (ArrayList<FriendContact>) result;
        // Only a non-empty result replaces the list; null or empty shows emptyView and leaves
        // earlier contacts in place.
        if (arraylist != null && arraylist.size() > 0) {
            // The existing list is cleared and refilled in place rather than replaced.
            activity.contacts.clear();
            activity.contacts.addAll(arraylist);
            activity.contactAdapter.notifyDataSetChanged();
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.progressDialog.dismiss();
    }

    @Override
    protected final Object c() throws Exception {
        HashMap<String, FriendContact> phoneContacts = UserCenter.readFriendContacts();
        ArrayList<FriendContact> arrayList = new ArrayList<FriendContact>();
        for (FriendContact fc : phoneContacts.values()) {
            arrayList.add(fc);
        }
        // The upload is skipped when an earlier upload succeeded and the address book is
        // unchanged; an empty address book also skips it.
        if (SdkHolder.sdk.memData.hasUploadContact
                && !SdkHolder.sdk.isContactsChanged(phoneContacts)) {
            com.litesuits.android.b.a_2.c(ContactActivity.logTag, "已经上传过，并且通讯录没有变化...");
        } else if (arrayList.size() > 0) {
            boolean success = SdkHolder.sdk.uploadContacts(arrayList);
            // Only a successful upload saves the contacts, sets hasUploadContact and persists
            // memData, so a failure is retried on the next load. The saved records do not yet
            // carry the ids and statuses merged below.
            if (success) {
                SdkHolder.sdk.database.a(FriendContact.class);
                SdkHolder.sdk.database.save(arrayList);
                SdkHolder.sdk.memData.hasUploadContact = true;
                SdkHolder.sdk.saveMemData(SdkHolder.sdk.memData);
            }
        }

        if (arrayList.size() > 0) {
            Map<String, String> params = new HashMap<String, String>();
            // The status request carries signed parameters built from an empty map.
            com.litesuits.http.g.a_2 request = new ApiException(ApiUrls.CONTACT_STATUS)
                    .a(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildSignedParams(params)));
            UserSecurityResult uss = SdkHolder.sdk.httpClient.a(request)
                    .a(UserSecurityResult.class);
            if (uss != null && uss.hasResultAndCheckLogin()) {
                SecPhoneStatus phoneStatus = ApiParamBuilder.decodeResponseWithDefaultKey(uss.data, SecPhoneStatus.class);
                if (phoneStatus != null && !com.litesuits.common.a.b_2.a(phoneStatus.userContactList)) {
                    ArrayList<PhoneStatus> list = phoneStatus.userContactList;
                    // inviteCount counts every status entry returned, including numbers absent
                    // from the address book.
                    activity.inviteCount = list.size();
                    for (PhoneStatus status : list) {
                        FriendContact fc = phoneContacts.get(status.mobile);
                        if (fc != null) {
                            // The contact is found by mobile number; for example, a contactStatus
                            // of 230 becomes -230 while 100 stays 100.
                            fc._id = status.contactUserId;
                            // statuses of 220 and above are kept negated
                            fc.status = status.contactStatus >= 220 ? -status.contactStatus
                                    : status.contactStatus;
                        }
                    }
                }
            }
        }
        UserCenter.sortFriendContacts(arrayList);
        return arrayList;
    }

    @Override
    protected final void a() throws Exception {
        activity.progressDialog = ProgressDialog.show(activity,
                null, "正在加载中...");
        activity.progressDialog.setCancelable(true);
    }
}
