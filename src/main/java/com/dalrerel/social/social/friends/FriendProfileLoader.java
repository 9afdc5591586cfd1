/*
 * Fetches one friend's profile from the server for the user id given at construction and binds it
 * into UserProfileActivity. c() posts the id as "fuid" to the friend-profile endpoint and decodes
 * the reply with the default key. a() passes a non-null User to bindUser.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.SecFriend;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class FriendProfileLoader extends p {
    final UserProfileActivity activity;
    final long userId;

    FriendProfileLoader(UserProfileActivity userProfileActivity, long l) {
        activity = userProfileActivity;
        userId = l;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        User user_p = (User) result;
        // A null result is dropped, leaving the screen's current contents in place.
        if (user_p != null) {
            activity.bindUser(user_p);
        }
    }

    @Override
    protected final Object c() throws Exception {
        // Ids of -1 or lower only log an error and yield null; 0 still passes and is sent to the
        // server.
        if (userId > -1) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("fuid", userId + "");
            UserSecurityResult result = SdkHolder.sdk.postToUrl(ApiUrls.FRIEND_PROFILE, paramMap);
            if (result != null && result.isOkAndCheckLogin()) {
                final SecFriend friend =
                        ApiParamBuilder.decodeResponseWithDefaultKey(result.data, SecFriend.class);
                if (friend != null) {
                    // The requested id and status 2 are written into the decoded friend, so
                    // bindUser treats it as a friend and offers chat. A null reply, a reply
                    // failing isOkAndCheckLogin, or a body that decodes to null all yield null.
                    friend.friend.id = userId;
                    friend.friend.status = 2;
                    User user = friend.friend;
                    return user;
                }
            }
        } else {
            com.litesuits.android.b.a_2.e(activity.TAG, "No Uid and Fuid");
        }
        return null;
    }
}
