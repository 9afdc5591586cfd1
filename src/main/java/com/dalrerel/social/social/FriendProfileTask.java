/*
 * Loads a friend's profile and fills the profile screen. c() posts a single parameter, given as
 * key and value at construction, to the friend-profile endpoint. It decodes the response into
 * SecFriendProfileData only when the result is non-null and isOk, and otherwise returns null. a()
 * casts its argument to that type, copies status, user id and name into the activity, sets both
 * name views, then calls the activity's static helpers for the profile, the top-bar actions and
 * the active point.
 */
package com.dalrerel.social.social;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.SecFriendProfileData;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class FriendProfileTask extends p {
    final NewUserProfileActivity activity;
    final String paramKey;
    final String paramValue;

    FriendProfileTask(NewUserProfileActivity newUserProfileActivity, String key, String value) {
        activity = newUserProfileActivity;
        paramKey = key;
        paramValue = value;
    }

    @Override
    protected final void a(Object o, Exception exception) throws Exception {
        SecFriendProfileData secFriendProfileData = (SecFriendProfileData) o;

        // On null nothing on screen or in the activity changes.
        if (secFriendProfileData != null){

            // These fields are assigned before the helpers below are called, so any helper that
            // reads them gets the new values.
            activity.friendStatus = secFriendProfileData.status;

            // A positive id already on the activity wins: 0 is replaced by the server's
            // userInfo.id, while 57 stays 57.
            activity.friendUserId = activity.friendUserId > 0 ? activity.friendUserId : secFriendProfileData.userInfo.id;

            activity.friendName = secFriendProfileData.userInfo.getName();

            activity.titleView5.setText(activity.friendName);

            activity.nameView.setText(activity.friendName);

            NewUserProfileActivity.showProfile(activity, secFriendProfileData.userInfo);

            NewUserProfileActivity.setupTopBarActions(activity);

            NewUserProfileActivity.showActivePoint(activity, secFriendProfileData.getActivePoint());
        }

    }

    @Override
    protected final Object c() throws Exception {
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put(paramKey, paramValue);

        UserSecurityResult ret = SdkHolder.sdk.postToUrl(ApiUrls.friendProfileUrl, paramMap);

        SecFriendProfileData secFriendProfileData = null;

        if (ret != null && ret.isOk()) {
            secFriendProfileData = (SecFriendProfileData) ApiParamBuilder.decodeResponseWithDefaultKey(ret.data, SecFriendProfileData.class);
        }

        return secFriendProfileData;
    }

}
