/*
 * HTTP callback for saving gender, height and birthday on UserInfoActivityOld. Both outcomes close
 * progressDialog15 first. A transport exception goes to the SDK's handler before the failure
 * dialog, and a response counts only when isOkAndCheckLogin holds.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.ApiBaseResult;
import com.dalrerel.sdk.api.user.UserInfoParam;

final class SaveLegacyUserInfoTask extends com.litesuits.http.h.a.b_2 {
    final UserInfoActivityOld activity;
    final UserInfoParam info;

    SaveLegacyUserInfoTask(UserInfoActivityOld userInfoActivityOld, UserInfoParam userInfoParam) {
        this.activity = userInfoActivityOld;
        this.info = userInfoParam;
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 httpException) {
        this.activity.progressDialog15.dismiss();
        SdkHolder.sdk.options.handle(httpException);
        UserInfoActivityOld.showUpdateFailDialog(this.activity);
    }

    @Override
    protected final void a(Object obj) {
        ApiBaseResult apiBaseResult = (ApiBaseResult) obj;
        this.activity.progressDialog15.dismiss();
        if (apiBaseResult.isOkAndCheckLogin()) {
            SdkHolder.sdk.fetchServerConfig();
            // The local user is updated from the UserInfoParam given to the constructor, not from
            // the response, and is stored through setUser before the screen closes.
            this.activity.user.setGender(this.info.gender).setHeight(this.info.height).setBirthday(this.info.birthday);
            SdkHolder.sdk.setUser(this.activity.user);
            this.activity.finish();
            return;
        }
        UserInfoActivityOld.showUpdateFailDialog(this.activity);
    }
}
