/*
 * Builds a sport type error report from the activity's current form state and posts it to
 * SUBMIT_SPORT_TYPE_ERROR. Every value goes as a string form field. c() returns a Boolean that is
 * true only for a non-null response that reports ok. The two-argument a() shows the failure
 * message for an exception or a false result, and the success message otherwise.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.curve.ResourceIds;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.model.SportTypeError;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class SubmitErrorTask extends p {
    final SubmitErrorClickListener parent;

    SubmitErrorTask(SubmitErrorClickListener submitErrorClickListener) {
        this.parent = submitErrorClickListener;
    }

    @Override
    protected final void a(Object object, Exception e) throws Exception {
        // Checking e first means the Boolean cast and unboxing are reached only when no exception
        // occurred.
        if (e != null || !((Boolean) object)) {
            SdkHolder.dataStore.showMessage(ResourceIds.StringIds.block_submit_fail);
        } else {
            SdkHolder.dataStore.showMessage(ResourceIds.StringIds.block_submit_suc);
        }
    }

    @Override
    protected final Object c() throws Exception {
        SportTypeError sportTypeError = new SportTypeError();
        sportTypeError.rawType = this.parent.activity.timeLineBlock.getDescription();
        // Visibility 0 is VISIBLE, which SportTypeSelectListener sets only while the spinner's
        // last entry is selected.
        if (this.parent.activity.sportTypeInput.getVisibility() == 0) {
            sportTypeError.type = this.parent.activity.sportTypeInput.getText().toString();
        } else {
            sportTypeError.type = (String) this.parent.activity.sportAdapter.getItem(this.parent.activity.sportSpinner.getSelectedItemPosition());
        }
        // The report's own timestamp comes from the SDK's corrected clock, not from the device
        // clock.
        sportTypeError.dateTime = SdkHolder.sdk.getCorrectedTime();
        // Start and end come from the calendars edited by the picker dialogs, so unconfirmed
        // dialogs leave the values they already held.
        sportTypeError.startTime = this.parent.activity.startCalendar.getTimeInMillis();
        sportTypeError.endTime = this.parent.activity.endCalendar.getTimeInMillis();
        sportTypeError.userId = SdkHolder.sdk.user.getId();
        Map<String, String> hashMap = new HashMap<>();
        // Appending "" turns each epoch millisecond value into its decimal string.
        hashMap.put("dateTime", sportTypeError.dateTime + "");
        hashMap.put("startTime", sportTypeError.startTime + "");
        hashMap.put("endTime", sportTypeError.endTime + "");
        hashMap.put("rawType", sportTypeError.rawType);
        hashMap.put("type", sportTypeError.type);
        UserSecurityResult postToUrl = BongSdk.getInstance().postToUrl(ApiUrls.SUBMIT_SPORT_TYPE_ERROR, hashMap);
        return postToUrl != null && postToUrl.isOk();
    }
}
