/*
 * Sends a client id as the "code" parameter to ApiUrls.CLIENT_ID_VERIFY through BongSdk.postToUrl.
 * A true result stores the id under receiver_clientId, the value BongPushMsgReceiver compares
 * against later announcements.
 */
package com.dalrerel.getui.push;

import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class ClientIdVerifyTask extends p {

    final BongPushMsgReceiver receiver;
    final String clientId;

    ClientIdVerifyTask(BongPushMsgReceiver controller, String clientId) {
        this.receiver = controller;
        this.clientId = clientId;
    }

    /** Keeps the id the server took, so BongPushMsgReceiver does not send it again. */
    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        if (Boolean.TRUE.equals(result)) {
            BongSdk.getInstance().preferences.b("receiver_clientId", clientId);
        }
    }

    @Override
    protected final Object c() throws Exception {
        // The call counts as accepted only when the response is non-null and isOk. Any other
        // outcome leaves the preference unchanged, so the same id is sent again on the next
        // announcement.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", clientId);
        UserSecurityResult security = BongSdk.getInstance().postToUrl(ApiUrls.CLIENT_ID_VERIFY, params);
        return security != null && security.isOk();
    }
}
