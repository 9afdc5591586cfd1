/*
 * Loads the ranking data for the fragment's current dateString and fills its adapter. c() posts
 * the date to the ranking endpoint, shows login tips when the result says a new login is needed,
 * and decodes a SecPkList only on an ok result. a(...) sorts each non-empty list and hands it to
 * the adapter, then hides the loading view. On an exception or null data it shows a retry prompt
 * instead.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.AppResources;
import com.dalrerel.social.model.res.SecPkList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

final class LoadPkListTask
        extends com.litesuits.android.a.p<SecPkList> {

    final PkListFragment fragment;

    LoadPkListTask(PkListFragment pklistfragment) {
        fragment = pklistfragment;
    }

    @Override
    protected final void a(SecPkList secpklist, Exception exception)
            throws Exception {
        boolean flag;
        // An exception takes priority over any data and goes to the SDK's error handler before the
        // retry prompt.
        if (exception != null) {
            SdkHolder.sdk.options.handleError(exception);
            fragment.loadingView.showRetry(AppResources.String.load_retry);
        } else if (secpklist != null) {
            ArrayList arraylist = secpklist.bongMins;
            // flag records whether any list was replaced, so the adapter is notified once, and not
            // at all when both lists were skipped.
            flag = false;
            if (!com.litesuits.common.a.b_2.a(arraylist)) {
                Collections.sort(arraylist, new BongMinutesComparator(this));
                fragment.adapter.bongMinutesList = arraylist;
                flag = true;
            }
            // Sleep and calorie rankings share the same entries, sorted separately
            ArrayList arraylist1 = secpklist.calAndSleep;
            if (!com.litesuits.common.a.b_2.a(arraylist1)) {
                Collections.sort(arraylist1, new SleepNumComparator(this));
                fragment.adapter.sleepList = arraylist1;
                // clone is shallow: the calories list holds the same entries in its own order, so
                // sorting it leaves sleepList untouched, and sort keys cached by one comparator
                // are reused by the other.
                ArrayList arraylist2 = (ArrayList) arraylist1.clone();
                Collections.sort(arraylist2, new CaloriesComparator(this));
                fragment.adapter.caloriesList = arraylist2;
                flag = true;
            }
            if (flag) {
                fragment.adapter.notifyDataSetChanged();
            }
            // The loading view is hidden even when both lists were skipped, so a day with no data
            // shows no retry.
            fragment.loadingView.hide();
        } else {
            fragment.loadingView.showRetry(AppResources.String.load_retry);
        }
    }

    @Override
    protected final SecPkList c()
            throws Exception {
        HashMap hashmap = new HashMap();
        // dateString must already be set, which happens when the fragment updates its date label.
        hashmap.put("dateString", fragment.dateString);
        UserSecurityResult usersecurityresult = SdkHolder.sdk.postToUrl(ApiUrls.pkListUrl, hashmap);
        if (usersecurityresult != null) {
            // Needing login also ends in a null return after the tips are shown.
            if (usersecurityresult.isNeedLogin()) {
                SdkHolder.sdk.showLoginTips("\u7528\u6237\u9A8C\u8BC1\u53D1\u751F\u9519\u8BEF\uFF0C\u9700\u8981\u91CD\u65B0\u767B\u5F55");
            } else if (usersecurityresult.isOkAndCheckLogin()) {
                return (SecPkList) ApiParamBuilder.decodeResponseWithDefaultKey(usersecurityresult.data, SecPkList.class);
            }
        }
        return null;
    }
}
