/*
 * Fetches a user's profile for UserProfileActivity. c() posts the id as uid to USER_INFO and
 * decodes a User from an ok reply, and a(...) passes a non-null user to activity.bindUser.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;
import java.util.Map;

final class UserInfoLoadTask extends com.litesuits.android.a.p {
    final UserProfileActivity activity;
    final String userId;

    UserInfoLoadTask(UserProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        User user = (User) result;
        // A null user, from a failed or non-ok request, leaves the screen as it was.
        if (user != null) {
            activity.bindUser(user);
        }
    }

    @Override
    protected final Object c() throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", userId);
        UserSecurityResult usr = SdkHolder.sdk.postToUrl(ApiUrls.USER_INFO, map);
        if (usr != null && usr.isOk()) {
            return ApiParamBuilder.decodeResponseWithDefaultKey(usr.data, User.class);
        }
        return null;
    }
}
