/*
 * Posts the user info map for UserInfoActivity and applies the result. c sends params through
 * postUserRequest. a dismisses the progress dialog; on a null or rejected result it shows the
 * failure dialog and leaves the screen open.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserInfoParam;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.litesuits.android.a.p;

import java.util.Map;

final class SaveUserInfoTask extends p {
    final UserInfoActivity activity;
    final UserInfoParam info;
    final Map params;

    SaveUserInfoTask(UserInfoActivity userInfoActivity, Map map, UserInfoParam userInfoParam) {
        this.activity = userInfoActivity;
        this.params = map;
        this.info = userInfoParam;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        UserSecurityResult userSecurityResult = (UserSecurityResult) obj;
        this.activity.progressDialog.dismiss();
        if (userSecurityResult == null || !userSecurityResult.isOkAndCheckLogin()) {
            UserInfoActivity.showUpdateFailDialog(this.activity);
            return;
        }
        SdkHolder.sdk.fetchServerConfig();
        // Local fields come from info rather than from params, so callers must build both from the
        // same values or the stored user will differ from what was sent.
        this.activity.user.setGender(this.info.gender).setHeight(this.info.height).setBirthday(this.info.birthday);
        SdkHolder.sdk.setUser(this.activity.user);
        // The "key_set_for_user_info" preference is set to true only on this success path.
        SdkHolder.sdk.preferences.putBoolean("key_set_for_user_info", true);
        SdkHolder.dataStore.showTip(R.string.update_suc);
        this.activity.finish();
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.postUserRequest(this.params);
    }
}
