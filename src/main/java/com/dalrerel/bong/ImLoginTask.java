/*
 * Fetches the chat account from the SDK and, if the account is valid, lowercases its username. It
 * stores the account on the SDK and in preferences under "key_user_im_account", then logs in
 * through the tab activity.
 */
package com.dalrerel.bong;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImAccount;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;

final class ImLoginTask extends p {
    final TabActivity activity;

    ImLoginTask(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object result, Exception exception) {
        ImAccount account = (ImAccount) result;
        if(account!=null&&account.isValid()){
            BongSdk sdk = SdkHolder.sdk;
            if (account != null) {
                // The name is lowercased before storing, so the saved account and the login call
                // both use the same lowercase name.
                account.username = account.username.toLowerCase();
                sdk.imAccount = account;
                sdk.preferences.putObject("key_user_im_account", account, null);
            }
            activity.loginIm(SdkHolder.sdk.imAccount.username, SdkHolder.sdk.imAccount.password);
        }
    }

    @Override
    protected final Object c() {
        return SdkHolder.sdk.getImAccount();
    }
}
