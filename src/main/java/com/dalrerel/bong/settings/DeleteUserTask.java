/*
 * Asks the SDK to delete a user from a TiggerLight device identified by mac, passing the user id
 * as a decimal string, and reports the returned status through messages.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;

final class DeleteUserTask extends p {
    final TiggerLightUserActivity activity;
    final String mac;
    final long userId;

    DeleteUserTask(TiggerLightUserActivity tiggerLightUserActivity, String str, long j) {
        this.activity = tiggerLightUserActivity;
        this.mac = str;
        this.userId = j;
    }

    @Override
    protected final Object c() throws Exception {
        // Concatenating with an empty string turns the long id into text, so 42 becomes "42".
        return SdkHolder.sdk.deleteTiggerLightUser(this.mac, "" + this.userId);
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        String str = (String) result;
        a_2.c("TiggerLight.TiggerLightUserActivity", "delete result =  " + str);
        // The progress dialog is closed before the status is checked, so it closes whatever the
        // outcome.
        this.activity.dismissProgressDialog();
        // "0" means deleted and "1" gets its own message. Any other value, null included, is a
        // failure. Only "0" calls removeUser.
        if ("0".equals(str)) {
            SdkHolder.dataStore.showMessage("删除成功");
            this.activity.removeUser(this.userId);
            return;
        }
        if ("1".equals(str)) {
            SdkHolder.dataStore.showMessage("权限不足！");
            return;
        }
        SdkHolder.dataStore.showMessage("删除失败");
    }
}
