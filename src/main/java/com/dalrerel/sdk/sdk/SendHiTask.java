/*
 * Background task that maps a received hi id to a stored BongHiInfo, limits repeated hi per friend
 * through HiRecord, and sends a cheer message to that friend's IM account. It returns true
 * whenever it does not throw. A missing hi info, a refused HiRecord check, or a missing account or
 * user name means nothing is sent.
 */
package com.dalrerel.sdk.sdk;

import android.text.TextUtils;

import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.model.HiRecord;
import com.dalrerel.sdk.model.ImFriendAccount;

final class SendHiTask extends com.litesuits.android.a.p {
    SendHiTask(BongSdk sdk, int hiId) {
        this.sdk = sdk;
        this.hiId = hiId;
    }

    @Override
    protected final Object c() throws Exception {
        final BongSdk bongSdk = this.sdk.instance;
        // the stored hi id is offset by 99
        final int hiId = this.hiId - 99;
        final BongHiInfo bongHiInfo = bongSdk.database.a(hiId, BongHiInfo.class);
        if (bongHiInfo != null) {
            final long fuid = bongHiInfo.fuid;
            HiRecord record = this.sdk.hiRecords.get(fuid);
            final long millis = System.currentTimeMillis();
            // The first hi from a friend creates a record with the current time and 1 and stores
            // it in the shared hiRecords map.
            if (record == null) {
                record = new HiRecord(millis, 1);
                this.sdk.hiRecords.put(fuid, record);
            }
            // isSendHi decides from the current time whether to send; if it refuses, only the
            // tired message is logged.
            if (record.isSendHi(millis)) {
                final String username = sdk.getImUsername(fuid);
                final ImFriendAccount account = sdk.getFriendAccount(fuid);
                com.litesuits.android.b.a_2.b(BongSdk.TAG, "send hi to " + fuid);
                // Both the account and a non-empty IM user name are needed before anything is
                // sent.
                if (account != null && !TextUtils.isEmpty(username)) {
                    com.litesuits.android.b.a_2.b(BongSdk.TAG, "send hi to " + fuid + " ==> " + account.name);
                    final String imUsername = account.imUsername;
                    final String name = account.name;
                    account.getNote();
                    BongSdk.sendCheerMessage(imUsername, name);
                }
            } else {
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "手酸了吧，歇一歇...");
            }
        }
        return true;
    }

    final BongSdk sdk;
    final int hiId;
}
