/*
 * Loads seven days of profile statistics into the activity's sport pager adapter. c() posts an
 * empty parameter map to the user-profile endpoint and decodes SecUserProfileData when the result
 * is non-null and isOk. a() fills weights, then calories, steps and distances, then sleep minutes.
 * Each block replaces the adapter's lists only when its source collection is non-empty, and a
 * single notifyDataSetChanged runs at the end. Days are read with keys 1 to 7, so every list
 * filled here gets exactly seven entries.
 */
package com.dalrerel.social.social;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.model.res.SecUserProfileData;
import com.litesuits.android.a.p;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ProfileStatsTask extends p {
    final NewUserProfileActivity activity;

    ProfileStatsTask(NewUserProfileActivity newUserProfileActivity) {
        activity = newUserProfileActivity;
    }

    @Override
    protected final void a(Object o, Exception exception) throws Exception {
        SecUserProfileData secUserProfileData = (SecUserProfileData) o;

        if (secUserProfileData != null){

            // With no weights the adapter's weight list keeps its previous contents; the same
            // holds for the other two blocks below.
            if (secUserProfileData.weights != null && secUserProfileData.weights.size() > 0){

                List<Float> weightList = new ArrayList<Float>();

                SparseArray<Float> stats = secUserProfileData.getUserWeightList();

                // days without a weight take the default weight (first day) or the previous day's value
                for (int j = 1; j < 8; j++){
                    float weight = stats.get(j);
                    if (j == 1){
                        // Any value below 1, including 0, counts as no weight, and day 1 then
                        // takes defaultWeight cast to float.
                        if (weight < 1) weight = (float) secUserProfileData.defaultWeight;
                    } else {
                        if (weight < 1) weight = stats.get(j - 1);
                    }
                    // Writing the filled value back lets a run of low days copy forward: with
                    // default 58 and days 1 to 3 at 0, 60.5 and 0, the list becomes 58, 60.5,
                    // 60.5, and a fourth day at 0 would also take 60.5.
                    stats.put(j,weight);

                    weightList.add(weight);
                }

                activity.sportPagerAdapter.weights.clear();
                activity.sportPagerAdapter.weights.addAll(weightList);
            }

            // The sums collection gates three lists together, so calories, steps and distances are
            // either all replaced or all kept.
            if (secUserProfileData.sums != null && secUserProfileData.sums.size() > 0) {
                List<Float> calorieList = new ArrayList<Float>();

                final SparseArray<Float> userCalorieList = secUserProfileData.getUserCalorieList();

                for (int j = 1; j < 8; j++) {
                    // SparseArray.get returns null for a missing key, so a day absent from the
                    // calorie data adds null to this list; the distance loop below works the same
                    // way.
                    calorieList.add(userCalorieList.get(j));
                }

                List<Integer> stepList = new ArrayList<Integer>();

                final SparseIntArray userStepList = secUserProfileData.getUserStepList();

                for (int j = 1; j < 8; j++) {
                    // SparseIntArray.get returns 0 for a missing key, so a day absent from the
                    // step data appears as 0 steps.
                    stepList.add(userStepList.get(j));
                }

                List<Float> dList = new ArrayList<Float>();

                final SparseArray<Float> userDistanceList = secUserProfileData.getUserDistanceList();

                for (int j = 1; j < 8; j++) {
                    dList.add(userDistanceList.get(j));
                }

                activity.sportPagerAdapter.calories.clear();
                activity.sportPagerAdapter.calories.addAll(calorieList);

                activity.sportPagerAdapter.steps.clear();
                activity.sportPagerAdapter.steps.addAll(stepList);

                activity.sportPagerAdapter.distances.clear();
                activity.sportPagerAdapter.distances.addAll(dList);
            }

            // Sleep minutes are gated by sumSleeps alone, independent of the sums block.
            if (secUserProfileData.sumSleeps != null && secUserProfileData.sumSleeps.size() > 0) {
                List<Integer> sleepList = new ArrayList<Integer>();

                final SparseIntArray userSleepList = secUserProfileData.getUserSleepList();

                for (int j = 1; j < 8; j++) {
                    sleepList.add(userSleepList.get(j));
                }

                activity.sportPagerAdapter.sleepMinutes.clear();
                activity.sportPagerAdapter.sleepMinutes.addAll(sleepList);
            }

            // Called whenever decoding produced data, even when all three blocks were skipped.
            activity.sportPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final Object c() throws Exception {
        Map<String, String> paramMap = new HashMap<>();

        // The request carries no parameters.
        UserSecurityResult ret = SdkHolder.sdk.postToUrl(ApiUrls.userProfileUrl, paramMap);

        SecUserProfileData secUserProfileData = null;

        if (ret != null && ret.isOk()) {
            secUserProfileData = (SecUserProfileData) ApiParamBuilder.decodeResponseWithDefaultKey(ret.data, SecUserProfileData.class);
        }

        return secUserProfileData;
    }

}
