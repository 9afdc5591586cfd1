/*
 * Saves a new nickname from UserAvatarActivity. c posts params through postUserRequest. a
 * dismisses the progress dialog, picks the activity result from the outcome and finishes the
 * screen in every case.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.litesuits.android.a.p;

import java.util.Map;

final class SaveUserNameTask extends p {
    final UserAvatarActivity activity;
    final Map params;
    final String nickname;

    SaveUserNameTask(UserAvatarActivity userAvatarActivity, Map map, String str) {
        this.activity = userAvatarActivity;
        this.params = map;
        this.nickname = str;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        UserSecurityResult userSecurityResult = (UserSecurityResult) obj;
        this.activity.progressDialog.dismiss();
        // i is 1 for an accepted result and 0 otherwise; it is used as the result code only on
        // failure.
        int i = (userSecurityResult == null || !userSecurityResult.isOkAndCheckLogin()) ? 0 : 1;
        if (i != 0) {
            // Only on success is the nickname stored on the user and the result set to -1
            // (RESULT_OK).
            SdkHolder.sdk.setUser(SdkHolder.sdk.user.setName(this.nickname));
            SdkHolder.dataStore.showToast(R.string.update_suc);
            this.activity.setResult(-1);
        } else {
            SdkHolder.dataStore.showToast(R.string.update_fail);
            UserAvatarActivity userAvatarActivity = this.activity;
            // A changed avatar still counts as a successful edit
            if (this.activity.avatarChanged) {
                i = -1;
            }
            // A failed rename therefore gives 0 (RESULT_CANCELED), or -1 when the avatar was
            // changed earlier.
            userAvatarActivity.setResult(i);
        }
        this.activity.finish();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.postUserRequest(this.params);
    }
}
