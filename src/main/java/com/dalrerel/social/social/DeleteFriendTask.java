/*
 * Removes a friend. c() posts the friend's user id as "fuid" to the delete-friend endpoint and
 * returns true only for a non-null result that reports isOk. On true, a() notifies the friend
 * list, deletes the chat conversation and the local account row for the friend's IM username,
 * shows a toast, sets RESULT_OK and finishes the activity. Any other value shows a failure toast
 * and leaves the activity open.
 */
package com.dalrerel.social.social;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class DeleteFriendTask extends p {
    final DeleteConfirmListener owner;

    DeleteFriendTask(DeleteConfirmListener deleteConfirmListener) {
        super();
        owner = deleteConfirmListener;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        Boolean isOk = (Boolean) obj;
        // A null argument counts as failure, the same as false.
        if (isOk != null && isOk) {
            String currentUsername = null;
            // The activity's friendAccount, when set, supplies the IM username; otherwise the
            // username is looked up from friendUserId.
            if (owner.activity.friendAccount != null) {
                currentUsername = owner.activity.friendAccount.imUsername;
            } else {
                currentUsername = SdkHolder.sdk.getImUsername(owner.activity.friendUserId);
            }
            // With no IM username the local cleanup is skipped, but the success toast, the result
            // and finish below still run.
            if (!TextUtils.isEmpty(currentUsername)) {
                NewUserProfileActivity.notifyFriendListChanged(currentUsername);

                EMChatManager.getInstance().deleteConversation(currentUsername);

                // The stored row is the friend's account, found by its IM username.
                ImFriendAccount account = SdkHolder.sdk.accountsByUsername.remove(currentUsername);
                // Only an account that the remove call returned is deleted from the database.
                if (account != null) {
                    SdkHolder.sdk.database.delete(account);
                }
            }

            Toast.makeText(owner.activity, "已经删除该好友", Toast.LENGTH_LONG).show();

            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        } else {
            Toast.makeText(owner.activity, "操作失败，稍后重试", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final Object c() throws Exception {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fuid", "" + owner.activity.friendUserId);
        final UserSecurityResult result = SdkHolder.sdk.postToUrl(ApiUrls.DELETE_FRIEND, paramsMap);
        if (result != null && result.isOk()) {
            return true;
        }
        return false;
    }
}
