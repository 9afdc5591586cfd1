/*
 * Shifts a latitude/longitude pair by a position-dependent offset. The input is cut to integer
 * units of 1/3686400 degree. Offsets are then built from polynomial and sine terms of the distance
 * from longitude 105 and latitude 35, scaled to degrees using the latitude, and added back. The
 * result comes back as a LatLng in degrees. Sine, random values and shared static state come from
 * GeoMath, which this method resets at the start of every call.
 */
package com.dalrerel.bong.gps.transcode;

import com.amap.api.maps2d.model.LatLng;

public final class CoordTranscoder {
    private GeoMath math = new GeoMath();

    public static LatLng transcode(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        // Casting to int truncates toward zero, so coordinates keep only 1/3686400-degree steps.
        // 180 degrees is 663552000 units, which is within int range.
        int lonUnits = (int) (longitude * 3686400.0d);
        int latUnits = (int) (latitude * 3686400.0d);
        // Resetting every GeoMath static makes each call independent of earlier ones. Because
        // nextRandom restarts from seed 0, the two random terms below are the same on every call.
        GeoMath.seed = 0.0d;
        GeoMath.prevDelta = 0.0d;
        GeoMath.delta = 0.0d;
        GeoMath.prevX = 0.0d;
        GeoMath.prevY = 0.0d;
        GeoMath.curX = 0.0d;
        GeoMath.curY = 0.0d;
        GeoMath.sampleCount = 0.0d;
        double lon = ((double) lonUnits) / 3686400.0d;
        latitude = ((double) latUnits) / 3686400.0d;
        GeoMath.delta = 0.0d;
        double elapsed = (GeoMath.delta - GeoMath.prevDelta) / 1000.0d;
        boolean tooFast = false;
        if (elapsed <= 0.0d || elapsed > 120.0d) {
            if (elapsed > 120.0d && GeoMath.sampleCount == 3.0d) {
                GeoMath.sampleCount = 0.0d;
                GeoMath.curX = (double) lonUnits;
                GeoMath.curY = (double) latUnits;
                double dx = GeoMath.curX - GeoMath.prevX;
                double dy = GeoMath.curY - GeoMath.prevY;
                if (Math.sqrt((dx * dx) + (dy * dy)) / elapsed > 3185.0d) {
                    tooFast = true;
                }
            }
            if (!tooFast) {
                GeoMath.prevDelta = GeoMath.delta;
                GeoMath.sampleCount += 1.0d;
                GeoMath.prevX = GeoMath.curX;
                GeoMath.sampleCount += 1.0d;
                GeoMath.prevY = GeoMath.curY;
                GeoMath.sampleCount += 1.0d;
            }
        }
        XYPoint fixedPoint = null;
        if (!tooFast) {
            double x = lon - 105.0d;
            double y = latitude - 35.0d;
            double offsetX = 300.0d + 1.0d * x + 2.0d * y + 0.1d * x * x + 0.1d * x * y
                    + 0.1d * Math.sqrt(Math.sqrt(x * x))
                    + (20.0d * GeoMath.sinApprox(18.849555921538762d * x) + 20.0d * GeoMath.sinApprox(6.283185307179588d * x)) * 0.6667d
                    + (20.0d * GeoMath.sinApprox(3.141592653589794d * x) + 40.0d * GeoMath.sinApprox(1.047197551196598d * x)) * 0.6667d
                    + (150.0d * GeoMath.sinApprox(0.2617993877991495d * x) + 300.0d * GeoMath.sinApprox(0.1047197551196598d * x)) * 0.6667d;
            double baseY = -100.0d + 2.0d * x + 3.0d * y + 0.2d * y * y + 0.1d * x * y
                    + 0.2d * Math.sqrt(Math.sqrt(x * x));
            double waveY = 20.0d * GeoMath.sinApprox(18.849555921538762d * x);
            double partY = (GeoMath.sinApprox(x * 6.283185307179588d) * 20.0d + waveY) * 0.6667d + baseY
                    + (20.0d * GeoMath.sinApprox(3.141592653589794d * y) + 40.0d * GeoMath.sinApprox(1.047197551196598d * y)) * 0.6667d;
            double longWaveY = 160.0d * GeoMath.sinApprox(0.2617993877991495d * y);
            double offsetY = partY + (GeoMath.sinApprox(y * 0.1047197551196598d) * 320.0d + longWaveY) * 0.6667d;
            // sinApprox(0) is 0, so these terms add only the nextRandom value to each offset.
            double shiftX = 0.0d + offsetX + GeoMath.sinApprox(0.0d) + GeoMath.nextRandom();
            double shiftY = offsetY + 0.0d + GeoMath.sinApprox(0.0d) + GeoMath.nextRandom();
            // The longitude offset is divided by a radius term that shrinks with cos(latitude), so
            // the same offset moves longitude further at higher latitudes.
            int resultLon = (int) ((shiftX * 180.0d / (6378245.0d
                    / Math.sqrt(1.0d - 0.00669342d * GeoMath.sinApprox(0.0174532925199433d * latitude) * GeoMath.sinApprox(0.0174532925199433d * latitude))
                    * Math.cos(0.0174532925199433d * latitude) * 3.1415926d) + lon) * 3686400.0d);
            double radiusFactor = 1.0d - 0.00669342d * GeoMath.sinApprox(0.0174532925199433d * latitude) * GeoMath.sinApprox(0.0174532925199433d * latitude);
            // The latitude offset is turned into degrees with a radius built from radiusFactor,
            // then truncated back to integer units like the longitude.
            int resultLat = (int) ((shiftY * 180.0d / (6335552.7273521d / (radiusFactor * Math.sqrt(radiusFactor)) * 3.1415926d) + latitude) * 3686400.0d);
            fixedPoint = new XYPoint();
            fixedPoint.x = (double) resultLon;
            fixedPoint.y = (double) resultLat;
        }
        XYPoint degreePoint = null;
        if (fixedPoint != null) {
            degreePoint = new XYPoint();
            // Dividing by 3686400 turns units back into degrees; LatLng takes latitude first, so y
            // is passed first.
            degreePoint.x = fixedPoint.x / 3686400.0d;
            degreePoint.y = fixedPoint.y / 3686400.0d;
        }
        if (degreePoint != null) {
            return new LatLng(degreePoint.y, degreePoint.x);
        }
        throw new IllegalStateException("Fail to transcode " + latLng);
    }
}
