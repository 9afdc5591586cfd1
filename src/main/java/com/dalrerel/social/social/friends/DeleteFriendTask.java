/*
 * Removes the friend shown in UserProfileActivity. c() posts the friend's id as fuid to
 * DELETE_FRIEND and returns true only for a non-null, ok reply. a(...) then clears the friend's IM
 * data locally, reports success and closes the activity; on failure it reports that and leaves the
 * activity open.
 */
package com.dalrerel.social.social.friends;

import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.util.HashMap;
import java.util.Map;

final class DeleteFriendTask extends com.litesuits.android.a.p {
    final DeleteFriendConfirmListener outer;

    DeleteFriendTask(DeleteFriendConfirmListener deletefriendconfirmlistener) {
        outer = deletefriendconfirmlistener;
    }

    @Override
    protected final void a(Object result, Exception exception)
            throws Exception {
        Boolean boolean1 = (Boolean) result;
        if (boolean1 != null && boolean1.booleanValue()) {
            String s;
            // The IM username comes from the loaded imFriend if present, otherwise from the SDK
            // lookup by user id.
            if (outer.activity.imFriend != null)
                s = outer.activity.imFriend.imUsername;
            else
                s = SdkHolder.sdk.getImUsername(outer.activity.userId);
            // With no username the IM and database cleanup is skipped, but the activity still
            // closes as a success.
            if (!TextUtils.isEmpty(s)) {
                UserProfileActivity.sendFriendListCmd(s);
                EMChatManager.getInstance().deleteConversation(s);
                ImFriendAccount account = SdkHolder.sdk.accountsByUsername.remove(s);
                // When no cached account was removed, imFriend is used so its stored row can still
                // be deleted.
                if (account == null)
                    account = outer.activity.imFriend;
                if (account != null)
                    SdkHolder.sdk.database.delete(account);
            }
            // Duration 1 is Toast.LENGTH_LONG, and the -1 result below is Activity.RESULT_OK.
            Toast.makeText(outer.activity, "已经删除该好友", 1).show();
            outer.activity.setResult(-1);
            outer.activity.finish();
        } else {
            Toast.makeText(outer.activity, "操作失败，稍后重试", 1).show();
        }
    }

    @Override
    protected final Object c() throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        map.put("fuid", ""+outer.activity.userId);
        UserSecurityResult usr = SdkHolder.sdk.postToUrl(ApiUrls.DELETE_FRIEND, map);
        if (usr != null && usr.isOk()) {
            return true;
        } else {
            return false;
        }
    }
}
