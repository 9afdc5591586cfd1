/*
 * Pushes the edited profile to the server and mirrors it into the cached user once the server
 * accepts it. c() signs and encrypts the params map and RSA-encrypts the current user id with
 * sdk.publicKey. It posts the three values as ApiRsaParams to UPDATE_USER_INFO and returns true
 * only for a reply passing isOkAndCheckLogin, uploading a changed avatar before it returns. a(...)
 * dismisses the progress dialog and sends any exception to activity.callback. On true it copies
 * updateParam into SdkHolder.sdk.user, saves it and finishes; on false or null it shows the
 * update-failed dialog.
 */
package com.dalrerel.bong.reg;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.ApiRsaParams;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.api.user.UserUpdateParam;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.codec.RsaKeys;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;

import java.util.Map;

final class UpdateUserInfoTask extends p {
    final Reg6NameActivity activity;
    final Map params;
    final UserUpdateParam updateParam;

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        Boolean bool = (Boolean) obj;
        activity.progressDialog.dismiss();
        // The exception is tested before the result, so a set exception wins over any obj value.
        if (exception != null) {
            activity.callback.a(exception);
        } else if (bool != null && bool) {
            // The cached user changes only after the server has accepted the update. Its values
            // come from updateParam, not from the params map that was sent.
            User user = SdkHolder.sdk.user;
            user.setGender(updateParam.gender);
            user.setBirthday(updateParam.birthday);
            user.setHeight(updateParam.height);
            user.setTargetWeight(updateParam.weight);
            user.setTargetCalorie(updateParam.targetCalorie);
            user.setTargetSleepTime(updateParam.targetSleepTime);
            user.setName(updateParam.name);
            user.setInactive(updateParam.inactive);
            SdkHolder.sdk.saveUser(user);
            SdkHolder.dataStore.showMessage(R.string.update_suc);
            activity.finish();
        } else {
            DialogUtils.showDialogFromRes(activity.activity, R.string.update_fail, R.string.reg_fail_retry);
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected final Object c() throws Exception {
        String signParams = ApiParamBuilder.signParams(this.params);
        String encryptData = ApiParamBuilder.encryptData(this.params);
        String encode = com.litesuits.common.d.f.b(RsaKeys.encryptWithPublicKey(SdkHolder.sdk.publicKey, "" + SdkHolder.sdk.user.getId()));
        UserSecurityResult userSecurityResult = SdkHolder.httpClient.a((new ApiException(ApiUrls.UPDATE_USER_INFO)).withBody(new com.litesuits.http.g.a.e_2(new ApiRsaParams(signParams, encryptData, encode)))).a(UserSecurityResult.class);
        Boolean bool;
        // A null reply counts as failure, the same as a refused one.
        if (userSecurityResult != null && userSecurityResult.isOkAndCheckLogin()) {
            if (activity.avatarChanged) {
                UserCenter.uploadAvatar(activity.avatarFile);
            }
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    UpdateUserInfoTask(Reg6NameActivity reg6NameActivity, Map map, UserUpdateParam userUpdateParam) {
        activity = reg6NameActivity;
        params = map;
        updateParam = userUpdateParam;
    }
}
