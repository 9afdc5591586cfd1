/*
 * Fetches the user list for the activity's mac from the SDK, then closes the progress dialog and
 * stores the list in the activity's users field, its refreshed display and ResultCache's
 * userResults.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.cache.ResultCache;
import com.litesuits.android.a.p;

import java.util.ArrayList;

final class LightUserLoadUserListTask extends p {
    final TiggerLightUserActivity activity;

    LightUserLoadUserListTask(TiggerLightUserActivity tiggerLightUserActivity) {
        this.activity = tiggerLightUserActivity;
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.getTiggerLightUsers(this.activity.mac);
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        ArrayList arrayList = (ArrayList) result;
        this.activity.dismissProgressDialog();
        // All three holders get the same list object, so a change made through one is seen by the
        // others.
        this.activity.users = arrayList;
        this.activity.refreshUsers(arrayList);
        ResultCache.getInstance().userResults = arrayList;
    }
}
