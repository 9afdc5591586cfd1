/*
 * Saves NoDisturbActivity's do-not-disturb window into the SDK's user preference. c rebuilds the
 * preference from the start and end labels, the switch and the stored millis, stores it locally
 * with setUserPreference and returns updatePreference's result. a closes the progress dialog and
 * shows a toast unless its result is true.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserPreference;

import com.litesuits.android.a.p;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class NoDisturbSyncTask extends p {

    final NoDisturbActivity activity;

    NoDisturbSyncTask(NoDisturbActivity noDisturbActivity) {
        this.activity = noDisturbActivity;
    }

    protected final void a(Object params, Exception exception)
            throws Exception {
        Boolean result = (Boolean) params;
        activity.dismissProgressDialog();
        // A false or null result (the task threw) shows the sync failure toast.
        if (result == null || !result) {
            SdkHolder.dataStore.showToast("服务器同步失败");
        }
    }

    protected final Object c() throws Exception {
        // A missing preference is created first, so the fields below always have an object to
        // write to.
        if (SdkHolder.sdk.userPreference == null) {
            SdkHolder.sdk.userPreference = new UserPreference();
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        StringBuilder localStringBuilder = new StringBuilder();
        // The label text is parsed with the activity's own timeFormat, so the labels must still be
        // in that format.
        Date startTime = this.activity.timeFormat.parse(this.activity.mNDStartTimeText.getText().toString());
        // disturbTime is rendered in 24-hour HH:mm with English digits; for example, a start of
        // 10:30 PM and an end of 7:00 AM become 22:30-07:00.
        localStringBuilder = localStringBuilder.append(format.format(startTime)).append("-");
        Date endTime = this.activity.timeFormat.parse(this.activity.mNDEndTimeText.getText().toString());
        StringBuilder localStringBuilder2 = localStringBuilder.append(format.format(endTime));
        SdkHolder.sdk.userPreference.disturbTime = localStringBuilder2.toString();
        if (activity.mNoDisturbSwitch.checked) {
            SdkHolder.sdk.userPreference.disturbMode = 1;
        } else {
            SdkHolder.sdk.userPreference.disturbMode = 0;
        }
        SdkHolder.sdk.userPreference.startTime = activity.startTimeMillis;
        SdkHolder.sdk.userPreference.endTime = activity.endTimeMillis;
        // The local copy is set before the server update, so it holds the new values even when
        // updatePreference fails.
        SdkHolder.sdk.setUserPreference(SdkHolder.sdk.userPreference);
        return SdkHolder.sdk.updatePreference(SdkHolder.sdk.userPreference);
    }
}
