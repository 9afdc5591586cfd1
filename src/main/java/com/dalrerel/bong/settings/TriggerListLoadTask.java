/*
 * Loads the triggers for the activity's appId from the SDK. When b_2.a reports true for that first
 * list, it calls loadTriggers and queries once more, and the list is shown before the progress
 * dialog closes.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

import java.util.List;

final class TriggerListLoadTask extends p {
    final TriggerSelectActivity activity;

    TriggerListLoadTask(TriggerSelectActivity triggerSelectActivity) {
        this.activity = triggerSelectActivity;
    }

    @Override
    protected final Object c() throws Exception {
        List triggersForApp = SdkHolder.sdk.getTriggersForApp(this.activity.appId);
        if (!b_2.a(triggersForApp)) {
            return triggersForApp;
        }
        // Nothing cached yet: load the triggers and query again
        SdkHolder.sdk.loadTriggers();
        // The second query's list is returned as it is, even if loadTriggers added nothing.
        return SdkHolder.sdk.getTriggersForApp(this.activity.appId);
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        List list = (List) result;
        this.activity.showTriggers(list);
        this.activity.dismissProgressDialog();
    }
}
