/*
 * Uploads stored band records and GPS points that have not been sent, then deletes or flags what
 * the server accepted. b() counts both kinds into one total and sends the GPS points in a single
 * call. It then walks the continuous runs of band records from the last index down, uploading each
 * split segment and deleting it locally on success, and passes progress pairs to b. a(Object[])
 * turns a pair into title text. a(Object, Exception) clears the upload flag, posts REFRESH_DATA
 * and hides the sync header.
 */
package com.dalrerel.bong;

import android.view.View;

import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.GpsInfo;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.ArrayList;
import java.util.List;

final class UploadTask extends com.litesuits.android.a.n {

    final BleSupportActivityGroup activity;
    /**
     * Set to false whenever a GPS or band upload call fails; later segments are still tried.
     */
    boolean uploadSuccess = true;
    /**
     * These counts only grow, so reusing an instance would add onto the previous run's totals.
     */
    int totalCount = 0;
    int uploadedCount = 0;

    UploadTask(BleSupportActivityGroup group) {
        activity = group;
    }

    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        // The same steps run whatever result and exception hold.
        SdkHolder.sdk.uploadInProgress.set(false);
        SdkHolder.sdk.deviceHelper.post("REFRESH_DATA");
        ((BleSupportActivityGroup)activity).syncHeader.setVisibility(View.GONE);
        com.litesuits.android.b.a_2.c(BleSupportActivityGroup.LOG_TAG,
                " load and save net data over. use time: " + this.activity.rawDataCache.b());
    }

    @Override
    protected final void a(Object[] objArr) throws Exception {
        final Integer[] args = (Integer[]) objArr;
        // A negative first value, such as the -69 and -1 markers built in b(), or a total of zero
        // or less selects the status text. This check also keeps the division below from dividing
        // by zero. Otherwise the percent is integer division: 45 of 180 gives 25.
        if (args[0].intValue() < 0 || args[1].intValue() <= 0) {
            ((BleSupportActivityGroup)activity).syncTitleView.post(new UploadStatusTask(this, args[0].intValue()));
        } else {
            ((BleSupportActivityGroup)activity).syncTitleView.post(
                    new UploadPercentTask(this, (args[0].intValue() * 100) / args[1].intValue()));
        }
    }

    @Override
    protected final void a() throws Exception {
    }

    @Override
    protected final Object b() throws Exception {
        com.litesuits.common.a.e_2 stopwatch = new com.litesuits.common.a.e_2();
        stopwatch.a();
        List<BongData> unuploaded = SdkHolder.sdk.loadBongData(4990);
        com.litesuits.android.b.a_2.c(BleSupportActivityGroup.LOG_TAG, "getBongDataNotUpload, use time: "
                + stopwatch.b() + (unuploaded != null ? unuploaded.size() : 0));
        List<NativeGpsInfo> gpses = SdkHolder.sdk.getUnuploadedGpsInfo();
        if (!com.litesuits.common.a.b_2.a(unuploaded)) {
            // totalCount covers both band records and GPS points, so one percentage tracks the
            // whole run.
            this.totalCount += unuploaded.size();
        }
        if (!com.litesuits.common.a.b_2.a(gpses)) {
            this.totalCount += gpses.size();
        }
        // The first pair carries -69 and the total before anything is sent.
        b(new Integer[]{-69, this.totalCount});
        if (!com.litesuits.common.a.b_2.a(gpses)) {
            List<GpsInfo> serverGpsInfos = new ArrayList<GpsInfo>();
            for (NativeGpsInfo nativeGpsInfo : gpses) {
                // Each point goes through correctOffset before its server form is taken.
                GpsCoordinateUtil.correctOffset(nativeGpsInfo);
                serverGpsInfos.add(nativeGpsInfo.getServerGpsInfo());
            }
            // Three or fewer points are not sent and stay unflagged, but they still count in
            // totalCount, so the percentage can end below 100.
            if (serverGpsInfos.size() > 3) {
                if (SdkHolder.sdk.uploadGpsData(serverGpsInfos)) {
                    this.uploadedCount += serverGpsInfos.size();
                    b(new Integer[]{this.uploadedCount, this.totalCount});
                    // On success, the native rows in gpses get hasUpload set to 1, and n receives
                    // the count of rows the update changed.
                    com.litesuits.b.a.d.a_2 where = new com.litesuits.b.a.d.a_2(new String[]{
                            "hasUpload"
                    }, new String[]{
                            "1"
                    });
                    int n = SdkHolder.sdk.database.update(gpses, where);
                    com.litesuits.android.b.a_2.c(BleSupportActivityGroup.LOG_TAG, "GPS更新数据条数：" + n);
                } else {
                    this.uploadSuccess = false;
                }
            }
        }
        if (!com.litesuits.common.a.b_2.a(unuploaded)) {
            List<List<BongData>> continuous = BongSdk.groupContinuous(unuploaded);
            com.litesuits.android.b.a_2.c(BleSupportActivityGroup.LOG_TAG,
                    "未上传数据有 [" + continuous.size() + "] 个不连续片段");
            // at most the 30 latest fragments are uploaded per run
            for (int i = continuous.size() - 1; (continuous.size() - 1) - i < 30 && i >= 0; --i) {
                List<List<BongData>> segments = BongSdk.splitData(continuous.get(i));
                for (List<BongData> bongDataList : segments) {
                    // Null and empty segments are skipped without a call.
                    if (bongDataList != null) {
                        if (bongDataList.size() == 0) {
                            continue;
                        }
                        // Each segment is sent on its own, so a failed segment is not deleted and
                        // the others are unaffected.
                        boolean br = SdkHolder.sdk.uploadBongData(bongDataList);
                        com.litesuits.android.b.a_2.c(BleSupportActivityGroup.LOG_TAG,
                                "该连续数据上传： " + br + " , 数据量 : " + bongDataList.size());
                        if (br) {
                            int size2 = bongDataList.size();
                            this.uploadedCount += size2;
                            b(new Integer[]{this.uploadedCount, this.totalCount});
                            // Segments longer than 998 are deleted in two calls, the first 998 and
                            // then the rest. For example, 1500 records go as 998 and then 502.
                            if (size2 > 998) {
                                SdkHolder.sdk.database.delete(new ArrayList<BongData>(
                                        bongDataList.subList(0, 998)));
                                SdkHolder.sdk.database.delete(new ArrayList<BongData>(
                                        bongDataList.subList(998, size2)));
                            } else {
                                SdkHolder.sdk.database.delete(bongDataList);
                            }
                        } else {
                            this.uploadSuccess = false;
                        }
                    }
                }
            }
        }
        // The closing pair -1, -1 is the code UploadStatusTask maps to the server-data text.
        b(new Integer[]{-1, -1});
        return true;
    }

}
