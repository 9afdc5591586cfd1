// Stand-in for the Baidu location SDK (not served as a jar): one location result as
// LocationClient delivers it. getLocType() is the result code: 61 a GPS fix, 161 a network fix,
// 62 no fix could be had (no provider, no permission, or none arrived in time).
package com.baidu.location;

public class BDLocation {
    static final int GPS_FIX = 61;
    static final int NO_FIX = 62;
    static final int NETWORK_FIX = 161;

    int locType;
    /** Local time of the fix as "yyyy-MM-dd HH:mm:ss". */
    String time;
    double latitude;
    double longitude;
    boolean hasRadius;
    float radius;
    boolean hasAltitude;
    double altitude;
    boolean hasSpeed;
    /** km/h. */
    float speed;

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasRadius() {
        return hasRadius;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public boolean hasSpeed() {
        return hasSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", time=" + time + ", lat=" + latitude + ", lng=" + longitude
                + (hasRadius ? ", radius=" + radius : "") + (hasAltitude ? ", altitude=" + altitude : "")
                + (hasSpeed ? ", speed=" + speed : "") + "}";
    }
}
