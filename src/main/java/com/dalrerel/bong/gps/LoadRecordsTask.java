/*
 * Loads GPS fixes for a time range, rewrites each fix's coordinates with CoordTranscoder and saves
 * the rewritten fixes to the activity's dataDb. The result handler then draws the route, resets
 * the top bar or offers a retry.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.gps.GpsResources.StringIds;
import com.amap.api.maps2d.model.LatLng;
import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.bong.gps.transcode.CoordTranscoder;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadRecordsTask extends p {
    final SportRecordActivity activity;
    final long startTime;
    final long endTime;

    LoadRecordsTask(SportRecordActivity activity, long startTime, long endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected final Object c() throws Exception {
        ArrayList arrayList = new ArrayList();
        ArrayList fetchGpsInfo = SdkHolder.sdk.fetchGpsInfo(this.startTime, this.endTime);
        if (fetchGpsInfo != null) {
            Iterator it = fetchGpsInfo.iterator();
            while (it.hasNext()) {
                NativeGpsInfo nativeGpsInfo = (NativeGpsInfo) it.next();
                LatLng latLng = GpsCoordinateUtil.toLatLng(nativeGpsInfo);
                new CoordTranscoder();
                LatLng transcode = CoordTranscoder.transcode(latLng);
                nativeGpsInfo.latitude = transcode.latitude;
                nativeGpsInfo.longitude = transcode.longitude;
                nativeGpsInfo.hasUpload = 1;
                nativeGpsInfo.isValid = 1;
                // All three flags are set to 1 before the whole list is saved in one call.
                nativeGpsInfo.isGps = 1;
                arrayList.add(nativeGpsInfo);
            }
            this.activity.dataDb.save(arrayList);
        }
        // A null fetch returns the empty list and saves nothing.
        return arrayList;
    }

    @Override
    protected final void a(Object obj, Exception e) throws Exception {
        ArrayList arrayList = (ArrayList) obj;
        // On failure the exception is reported and the loading view switches to its retry state
        // without being hidden.
        if (e != null) {
            SdkHolder.sdk.options.reportException(e);
            this.activity.loadingView.showRetry(StringIds.load_retry);
        } else {
            // When b_2.a(arrayList) holds, only the top bar is reset; otherwise the fixes go to
            // showRoute. The loading view is hidden in both cases.
            if (b_2.a(arrayList)) {
                this.activity.initTopBar();
            } else {
                this.activity.showRoute(arrayList);
            }
            this.activity.loadingView.hide();
        }
    }
}
