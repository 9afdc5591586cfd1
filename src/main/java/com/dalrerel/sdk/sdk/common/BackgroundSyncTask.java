/*
 * Uploads stored records and deletes from the database the chunks the server accepted. b() loads
 * records with loadBongData(4990) and groups them into continuous segments. It then splits each
 * segment into chunks, uploads them one at a time and deletes each accepted chunk. The no-argument
 * a() calls the timer's a(). The two-argument a() clears sdk.isSyncing and logs the timer's b() as
 * the time used.
 */
package com.dalrerel.sdk.sdk.common;

import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.n;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.b_2;
import com.litesuits.common.a.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class BackgroundSyncTask
        extends n {
    final BackgroundSyncHelper dataManager;
    final e_2           timer;

    BackgroundSyncTask(final BackgroundSyncHelper helper, final e_2 stopwatch) {
        super();
        this.dataManager = helper;
        this.timer = stopwatch;
    }

    protected final void a(final Object result, final Exception error)
            throws Exception {
        this.dataManager.sdk.isSyncing.set(false);
        a_2.c("BackgroundSyncHelper", new StringBuilder(
                "service sync and upload data over, use time: ").append(this.timer.b())
                .toString());
    }

    protected final Object b()
            throws Exception {
        e_2 stopwatch = new e_2();
        stopwatch.a();
        List data = this.dataManager.sdk.loadBongData(4990);
        a_2.c("BackgroundSyncHelper", "service load unupload data use time: " + stopwatch
                .b() + (data == null ? 0 : data.size()));
        // When b_2.a(data) is true, nothing is grouped or uploaded, and b() still returns true.
        if(!b_2.a(data)) {
            data = BongSdk.groupContinuous(data);
            a_2.c("BackgroundSyncHelper",
                    " \u672a\u4e0a\u4f20\u6570\u636e\u6709 [" + data.size() + "] \u4e2a\u4e0d\u8fde\u7eed\u7247\u6bb5");
            int index = data.size() - 1;
            int last;
            // Walk the segments from the last one backwards, at most 30 of them
            for(last = index; last - index < 30 && index >= 0; --index) {
                Iterator iterator = BongSdk.splitData((List) data.get(index)).iterator();
                while(iterator.hasNext()) {
                    List chunk = ((List) iterator.next());
                    if(chunk != null && chunk.size() != 0) {
                        boolean uploaded = this.dataManager.sdk.uploadBongData(chunk);
                        a_2.c("BackgroundSyncHelper",
                                "\u8be5\u8fde\u7eed\u6570\u636e\u4e0a\u4f20\uff1a " + uploaded + " , \u6570\u636e\u91cf : " + chunk.size());
                        // Only accepted chunks are deleted, so a chunk that fails to upload stays
                        // in the database.
                        if(uploaded) {
                            int size = chunk.size();
                            // Large chunks are deleted in two batches
                            if(size > 998) {
                                this.dataManager.sdk.database.delete(new ArrayList(chunk.subList(0, 998)));
                                this.dataManager.sdk.database.delete(new ArrayList(chunk.subList(998,
                                        size)));
                            } else {
                                this.dataManager.sdk.database.delete(chunk);
                            }
                        }
                    }
                }
            }
        }

        return Boolean.valueOf(true);
    }

    protected final void a()
            throws Exception {
        this.timer.a();
    }
}
