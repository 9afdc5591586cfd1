/*
 * Counts BongData rows whose l column equals 0 in c() and shows the result on the activity's
 * upload button in a(). A positive count is formatted with TimeUtil.formatDurationChinese inside
 * the upload-count string; otherwise the plain upload label is shown.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.TimeUtil;
import com.dalrerel.sdk.model.BongData;
import com.litesuits.android.a.p;
import com.litesuits.b.a.b.c_2;

final class UploadCountTask extends p {
    final OriginDataActivity activity;

    UploadCountTask(OriginDataActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void a(Object o, Exception ex) throws Exception {
        Long count = (Long) o;
        if (count > 0) {
            activity.lbsUploadButton.setText(activity.getString(R.string.tips_sync_server_data_upload_count, TimeUtil.formatDurationChinese(count.intValue())));
        } else {
            activity.lbsUploadButton.setText(activity.getString(R.string.day_upload));
        }
    }

    @Override
    protected final Object c() throws Exception {
        c_2 countRule = new c_2(BongData.class).a("l=?", new Integer[]{0});
        return SdkHolder.sdk.database.a(countRule);
    }
}
