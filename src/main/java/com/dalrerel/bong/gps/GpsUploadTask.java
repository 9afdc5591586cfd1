/*
 * Uploads stored GPS fixes and BongData records and shows progress on the activity's upload
 * button. a() disables the button and shows the loading bar. b() counts the pending records,
 * uploads GPS fixes in one call and BongData in batches, and publishes [uploaded, total] pairs
 * through b(...). a(Object[]) turns valid pairs into a percentage, and a(Object, Exception)
 * re-enables the button and toasts the outcome from pendingCount, uploadedCount and allUploaded.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.GpsInfo;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;
import java.util.List;

final class GpsUploadTask extends com.litesuits.android.a.n {
    final OriginDataActivity activity;
    /**
     * Starts true and is cleared by any failed upload call; records skipped without an attempt
     * leave it set.
     */
    boolean allUploaded;
    int pendingCount = 0;
    int uploadedCount = 0;

    GpsUploadTask(OriginDataActivity activity) {
        this.allUploaded = true;
        this.activity = activity;
    }

    @Override
    protected final void a(Object obj, Exception e) throws Exception {
        Boolean refresh = (Boolean) obj;
        this.activity.lbsUploadButton.setEnabled(true);
        // With pendingCount 0 only the nothing-to-upload toast appears. With records pending,
        // allUploaded picks either a plain success count or a success and failure count, where
        // failures are pendingCount minus uploadedCount: 10 pending and 7 uploaded reports 3
        // failed.
        if (e == null) {
            if (this.pendingCount == 0) {
                SdkHolder.dataStore.showToast("没有需要上传的数据");
            } else if (this.pendingCount <= 0 || this.allUploaded) {
                if (this.pendingCount > 0 && this.allUploaded) {
                    SdkHolder.dataStore.showToast("上传成功数据 " + this.uploadedCount + " 条");
                }
            } else {
                SdkHolder.dataStore.showToast("上传成功数据 " + this.uploadedCount + " 条, 上传失败数据 " + (this.pendingCount - this.uploadedCount) + " 条" + (EnvConfig.testMode ? "上传请求数: " + this.activity.counter : ""));
            }
            this.activity.initTopBar();
            // The adapter is refreshed only when the result is Boolean true; null or false just
            // returns.
            if (refresh != null && refresh) {
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        SdkHolder.dataStore.showToast("出错了... " + e.toString());
    }

    @Override
    protected final void a(Object[] objArr) throws Exception {
        Integer[] values = (Integer[]) objArr;
        int uploadedCount = values[0];
        int totalCount = values[1];
        // Of the pairs b() publishes, only real progress passes this test. The -69, -169 and -1
        // marker pairs have a negative first value or a non-positive second value and are dropped.
        // Example: 50 of 200 gives 25.
        if (uploadedCount >= 0 && totalCount > 0) {
            int percent = (uploadedCount * 100) / totalCount;
            this.activity.lbsUploadButton.post(new UploadCountUpdater(this, percent));
        }
    }

    @Override
    protected final Object b() throws Exception {
        List<BongData> bongs4990 = SdkHolder.sdk.loadBongData(4990);
        List unupGpssSet = SdkHolder.sdk.getUnuploadedGpsInfo();
        // Both sources are summed before any upload, so the percentages and the failure count
        // share one total.
        if (!b_2.a(bongs4990)) {
            this.pendingCount += bongs4990.size();
        }
        if (!b_2.a(unupGpssSet)) {
            this.pendingCount += unupGpssSet.size();
        }
        b(new Integer[]{Integer.valueOf(-69), Integer.valueOf(this.pendingCount)});
        if (!b_2.a(unupGpssSet)) {
            List<GpsInfo> infos = new ArrayList<>();
            for (NativeGpsInfo gpsInfo : (List<NativeGpsInfo>) unupGpssSet) {
                GpsCoordinateUtil.correctOffset(gpsInfo);
                infos.add(gpsInfo.getServerGpsInfo());
            }
            // Fixes are sent only when there are more than three. One to three fixes are neither
            // uploaded nor counted as failed, yet they stay in pendingCount.
            if (infos.size() > 3) {
                if (SdkHolder.sdk.uploadGpsData(infos)) {
                    this.uploadedCount += infos.size();
                    b(new Integer[]{Integer.valueOf(this.uploadedCount), Integer.valueOf(this.pendingCount)});
                    // The uploaded rows are flagged with hasUpload 1 in the database.
                    int updated = SdkHolder.sdk.database.updateColumns(unupGpssSet, new com.litesuits.b.a.d.a_2(new String[]{"hasUpload"}, new String[]{"1"}));
                    com.litesuits.android.b.a_2.c(OriginDataActivity.TAG, "GPS更新数据条数：" + updated);
                } else {
                    this.allUploaded = false;
                }
            }
        }
        if (!b_2.a(bongs4990)) {
            List segments = BongSdk.groupContinuous(bongs4990);
            com.litesuits.android.b.a_2.c(OriginDataActivity.TAG, "未上传数据有 [" + segments.size() + "] 个不连续片段");
            // Upload at most 30 segments, starting from the last one
            int last = segments.size() - 1;
            // With 45 segments, i runs from 44 down to 15, and the earlier segments are left in
            // the database.
            for (int i = last; last - i < 30 && i >= 0; i--) {
                List segment = (List) segments.get(i);
                for (List batchbongs : BongSdk.splitData(segment)) {
                    // Each non-empty batch is its own upload request and increments the activity's
                    // counter, which the failure toast shows in test mode.
                    if (!(batchbongs == null || batchbongs.size() == 0)) {
                        boolean uploaded = SdkHolder.sdk.uploadBongData(batchbongs);
                        this.activity.counter++;
                        com.litesuits.android.b.a_2.c(OriginDataActivity.TAG, "该连续数据上传： " + uploaded + " , 数据量 : " + batchbongs.size());
                        int availableCount = batchbongs.size();
                        if (uploaded) {
                            this.uploadedCount += availableCount;
                            boolean sqlDeleted;
                            // The batch is copied into two lists, the first 998 records and the
                            // rest. Both deletes must remove rows for the batch to count as
                            // deleted.
                            if (availableCount > 998) {
                                // Large batches are deleted in two parts
                                if (SdkHolder.sdk.database.delete(new ArrayList(batchbongs.subList(0, 998))) > 0 && SdkHolder.sdk.database.delete(new ArrayList(batchbongs.subList(998, availableCount))) > 0) {
                                    sqlDeleted = true;
                                } else {
                                    sqlDeleted = false;
                                }
                            } else {
                                if (SdkHolder.sdk.database.delete(batchbongs) > 0) {
                                    sqlDeleted = true;
                                } else {
                                    sqlDeleted = false;
                                }
                                // Only in this branch, when the delete removes nothing,
                                // markBongDataSynced supplies the result instead.
                                if (!sqlDeleted) {
                                    sqlDeleted = SdkHolder.sdk.markBongDataSynced(batchbongs);
                                }
                            }
                            if (sqlDeleted) {
                                b(new Integer[]{Integer.valueOf(this.uploadedCount), Integer.valueOf(this.pendingCount)});
                            } else {
                                // The batch was uploaded but neither removed nor marked, so its
                                // size is reported with -169 instead of progress, and allUploaded
                                // stays set.
                                b(new Integer[]{Integer.valueOf(availableCount), Integer.valueOf(-169)});
                            }
                        } else {
                            b(new Integer[]{Integer.valueOf(availableCount), Integer.valueOf(-69)});
                            this.allUploaded = false;
                        }
                    }
                }
            }
        }
        // Final marker pair, which the progress handler drops.
        b(new Integer[]{Integer.valueOf(-1), Integer.valueOf(-1)});
        return null;
    }

    @Override
    protected final void a() throws Exception {
        this.activity.lbsUploadButton.setEnabled(false);
        this.activity.initTopBarLoading();
    }
}
