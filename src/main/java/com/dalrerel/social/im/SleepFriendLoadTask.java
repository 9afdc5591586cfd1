/*
 * Fetches the encounter-sleep list from the server, filtered by the activity's filterIndex, and
 * feeds it into the activity. a() clears the placeholder image and empty text, then shows a
 * progress dialog, and c() posts the request. The result override decodes the reply, copies the
 * sleep block, covered range and date onto the activity and calls refreshCandidates; when there is
 * nothing to show, it shows the empty state instead.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;

import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.AppResources;
import com.dalrerel.social.model.res.SecTogetherSleepUser;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class SleepFriendLoadTask extends p {

    final ImTogetherSleepFriendActivity activity;

    SleepFriendLoadTask(ImTogetherSleepFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(Object result, Exception exception)
            throws Exception {
        UserSecurityResult friendResult = (UserSecurityResult) result;
        // The "nobody" text is set first as the default empty message; only result code 5721
        // replaces it with the no-data text.
        activity.emptyView
                .setText(activity.getString(AppResources.String.im_together_person_nobody));
        // The body is decoded only when hasResultAndCheckLogin passes; a null result or a failed
        // check takes the empty-state branch.
        if (friendResult != null
                && friendResult.hasResultAndCheckLogin()) {
            SecTogetherSleepUser response = (SecTogetherSleepUser) ApiParamBuilder
                    .decodeResponseWithDefaultKey(
                            friendResult.data,
                            SecTogetherSleepUser.class);
            // A failed decode or a reported exception ends in the empty state without touching the
            // activity's fields.
            if (response == null || exception != null) {
                activity.showEmptyState();
                return;
            }
            activity.encounterSleepList = response.encounterSleepList;
            if (activity.encounterSleepList != null) {
                if (activity.encounterSleepList.size() > 0) {
                    // The list is reset before the new times are stored and refreshCandidates
                    // runs; sourceSleepBlock must be non-null whenever the list is non-empty.
                    activity.resetList();
                    activity.sleepStartTime = response.sourceSleepBlock.startTime;
                    activity.sleepEndTime = response.sourceSleepBlock.endTime;
                    activity.coveredStartTime = response.coveredStartTime;
                    activity.coveredEndTime = response.coveredEndTime;
                    activity.encounterDate = response.encounterDate;

                    activity.refreshCandidates();
                } else {
                    // An empty encounter list shows the empty state, though encounterSleepList has
                    // already been overwritten with it.
                    activity.showEmptyState();
                }
            } else {
                activity.showEmptyState();
            }
        } else {
            if (friendResult != null) {
                if (friendResult.code == 5721) {
                    activity.emptyView.setText(activity.getString(
                            AppResources.String.im_together_person_nodata));
                }
            }
            activity.showEmptyState();
        }
    }

    @Override
    protected Object c() throws Exception {
        Map<String,String> params=new HashMap<>();
        // The index is sent as a decimal string, so filter item 2 becomes preferredGender "2".
        params.put("preferredGender", ""+activity.filterIndex);
        return SdkHolder.sdk.postToUrl(
                        ApiUrls.ENCOUNTER_SLEEP_URL, params);
    }

    @Override
    protected void a() throws Exception {
        // Resource id 0 clears the placeholder image while loading, and the empty text is blanked
        // until the result sets it.
        activity.placeholderView
                .setImageResource(0);
        activity.emptyView.setText("");
        activity.progressDialog = ProgressDialog
                .show(activity,
                        null,
                        activity.loadingMessage);
        activity.progressDialog.show();
    }
}
