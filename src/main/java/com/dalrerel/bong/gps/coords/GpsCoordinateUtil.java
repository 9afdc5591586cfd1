/*
 * Turns NativeGpsInfo points into AMap LatLng values, and moves a point in place by the opposite
 * of the offset that CoordTranscoder would apply to it.
 */
package com.dalrerel.bong.gps.coords;

import com.amap.api.maps2d.model.LatLng;
import com.dalrerel.bong.gps.transcode.CoordTranscoder;
import com.dalrerel.sdk.model.NativeGpsInfo;

public final class GpsCoordinateUtil {

    public static LatLng toLatLng(final NativeGpsInfo gpsInfo) {
        // A null point yields (0, 0).
        return gpsInfo != null ? new LatLng(gpsInfo.latitude, gpsInfo.longitude) : new LatLng(0, 0);
    }

    public static void correctOffset(final NativeGpsInfo origin) {
        LatLng info = GpsCoordinateUtil.toLatLng(origin);
        CoordTranscoder transcoder = new CoordTranscoder();
        LatLng transcodeLatLng = transcoder.transcode(info);
        // The offset is the transcoded point minus the original, and it is then subtracted. For
        // example, if transcoding adds 0.002 to the latitude, the stored latitude drops by 0.002.
        double offsetLat = transcodeLatLng.latitude - info.latitude;
        double offsetLng = transcodeLatLng.longitude - info.longitude;
        LatLng info1 = new LatLng(info.latitude - offsetLat, info.longitude - offsetLng);
        origin.latitude = info1.latitude;
        origin.longitude = info1.longitude;
    }
}
