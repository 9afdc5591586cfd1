/*
 * Fetches a share link for the day the fragment shows and shares it with a title that counts the
 * days since the device was first bound. c() asks BongSdk for the link of host.dayStartMillis, and
 * a() puts up a progress dialog that a touch outside can cancel. The two-argument a() dismisses
 * that dialog and calls resetShareInProgress on the host before anything else, so both happen on
 * success and failure alike. A null result or an empty URL shows a load-failure message and shares
 * nothing.
 */
package com.dalrerel.curve.curve;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dalrerel.curve.ResourceIds;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.model.SecBongDayShareUrlResult;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;

import java.util.Calendar;

final class BongDayShareTask extends p {
    final BongDayFragment host;

    BongDayShareTask(BongDayFragment bongDayFragment) {
        this.host = bongDayFragment;
    }

    @Override
    protected final void a(final Object object, Exception e) throws Exception {
        final SecBongDayShareUrlResult secBongDayShareUrlResult = (SecBongDayShareUrlResult) object;
        BongDayFragment.dismissProgressDialog(this.host);
        BongDayFragment.resetShareInProgress(this.host);
        if (secBongDayShareUrlResult == null || TextUtils.isEmpty(secBongDayShareUrlResult.shareBongDayUrl)) {
            SdkHolder.dataStore.showMessage("加载失败 (T_T)");
            return;
        }
        // Stays -1 when the server sends no first bind time, and the title then shows "N" instead
        // of a count.
        int device_using_days = -1;
        if (secBongDayShareUrlResult.firstBindTime > 0) {
            // days from the first bind to the end of the shown day, a partial day counting as a whole one
            Calendar dayFirstBindTime = Calendar.getInstance();
            dayFirstBindTime.setTimeInMillis(this.host.dayStartMillis);
            // Fields 11 to 14 are hour of day, minute, second and millisecond, moving the time to
            // 23:59:59.999 of the shown day.
            dayFirstBindTime.set(11, 23);
            dayFirstBindTime.set(12, 59);
            dayFirstBindTime.set(13, 59);
            dayFirstBindTime.set(14, 999);
            long dayEndMillis = dayFirstBindTime.getTimeInMillis();
            // Example: first bind at 10:00 on day 1 and shown day 3 gives 2 whole days plus a
            // remainder, so the count becomes 3.
            device_using_days = (int) ((dayEndMillis - secBongDayShareUrlResult.firstBindTime) / 86400000L);
            if ((dayEndMillis - secBongDayShareUrlResult.firstBindTime) % 86400000L != 0) {
                device_using_days++;
            }
        }
        final String shareUrl = secBongDayShareUrlResult.shareBongDayUrl;
        final String shareTitle = this.host.getString(ResourceIds.StringIds.bong_day_share_title_txt,
                this.host.sdk.user.getName(),
                device_using_days > 0 ? String.valueOf(device_using_days) : "N",
                this.host.dayKey);
        final String defaultDescription = this.host.getString(ResourceIds.StringIds.bong_day_share_desc_txt);
        final int defaultImageResId = ResourceIds.DrawableIds.ic_launcher;
        final String defaultShareTitle = shareTitle;
        ShareUtil.shareImageResource(this.host.getActivity(), shareUrl, defaultShareTitle, defaultDescription, defaultImageResId);
    }

    @Override
    protected final Object c() throws Exception {
        return BongSdk.getInstance().getDayShareUrl(this.host.dayStartMillis);
    }

    @Override
    protected final void a() throws Exception {
        // The dialog is stored on the host so the result handler can close it through
        // dismissProgressDialog.
        this.host.progressDialog = ProgressDialog.show(this.host.getActivity(), null, this.host.getString(ResourceIds.StringIds.load_ing));
        this.host.progressDialog.setCanceledOnTouchOutside(true);
    }
}
