/*
 * Loads the users whose sleep overlaps the activity's sleep. a() shows a progress dialog unless
 * one already exists. c() posts the encounter date, covered range and filterIndex, as strings, to
 * the encounter-sleep endpoint. a(Object, Exception) decodes the reply and either fills the
 * activity's list or shows the empty state.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.AppResources;
import com.dalrerel.social.model.res.SecTogetherSleepUser;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class TogetherSleepLoader extends p {
    final ImTogetherSleepFriendActivity activity;

    TogetherSleepLoader(ImTogetherSleepFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a() throws Exception {
        // The null check keeps repeated loads from stacking a second dialog on an open one.
        if (activity.progressDialog == null) {
            activity.progressDialog = ProgressDialog.show(activity, null, activity.loadingMessage);
            activity.progressDialog.setCanceledOnTouchOutside(true);
            activity.progressDialog.show();
        }
    }

    @Override
    protected final Object c() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("encounterDate", "" + activity.encounterDate);
        params.put("coveredStartTime", "" + activity.coveredStartTime);
        params.put("coveredEndTime", "" + activity.coveredEndTime);
        // Every value is sent as its string form; filterIndex goes under preferredGender.
        params.put("preferredGender", "" + activity.filterIndex);

        return SdkHolder.sdk.postToUrl(ApiUrls.ENCOUNTER_SLEEP_URL, params);
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        UserSecurityResult res = (UserSecurityResult) result;
        // The "nobody" text is the default for every empty outcome; only the 5721 code replaces it
        // with the "no data" text.
        activity.emptyView.setText(activity.getString(AppResources.String.im_together_person_nobody));
        if (res == null || !res.hasResultAndCheckLogin()) {
            if (res != null && res.code == 5721) {
                activity.emptyView.setText(activity.getString(AppResources.String.im_together_person_nodata));
            }
            activity.showEmptyState();
        } else {
            // The payload in res.data is decoded into SecTogetherSleepUser with the default key;
            // null means it could not be decoded.
            SecTogetherSleepUser user = ApiParamBuilder.decodeResponseWithDefaultKey(res.data, SecTogetherSleepUser.class);
            // A reply that decodes but arrived with an exception is still treated as empty.
            if (user == null || e != null) {
                activity.showEmptyState();
            } else {
                activity.encounterSleepList = user.encounterSleepList;
                if (activity.encounterSleepList == null || activity.encounterSleepList.size() <= 0) {
                    activity.showEmptyState();
                } else {
                    // The server's source block and covered range overwrite the activity's values
                    // before the list is shown, so the match texts use them.
                    activity.sleepStartTime = user.sourceSleepBlock.startTime;
                    activity.sleepEndTime = user.sourceSleepBlock.endTime;
                    // Because the covered range is replaced here, the next run of c() sends the
                    // server's range rather than the one first set.
                    activity.coveredStartTime = user.coveredStartTime;
                    activity.coveredEndTime = user.coveredEndTime;
                    activity.showEncounterList();
                }
            }
        }
    }
}
