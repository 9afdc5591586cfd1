package com.dalrerel.sdk.model;

import java.util.Date;

/**
 * One location fix as the server stores it. NativeGpsInfo adds the local columns (row id, upload
 * and validity flags); getServerGpsInfo copies a row back into a plain GpsInfo for upload.
 * dateTime is the fix time; Gson sends it as epoch milliseconds through the sdk's DateSerializer.
 */
public class GpsInfo extends BaseModel {

    private static final long serialVersionUID = 2816311069474583412L;

    public long userId;
    public Date dateTime;
    public double latitude;
    public double longitude;
    public double altitude;
    /** Horizontal accuracy in metres; 0 when the provider reported none. */
    public float horizontalAccuracy;
    public float verticalAccuracy;
    /** Speed in metres per second; 0 when the provider reported none. */
    public double speed;

    public GpsInfo() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public double getSpeed() {
        return speed;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * The fix time in epoch milliseconds, or 0 when no time is set.
     */
    public long getDateTimeAsLong() {
        return dateTime == null ? 0 : dateTime.getTime();
    }

    @Override
    public String toString() {
        return "GpsInfo{" +
                "userId=" + userId +
                ", dateTime=" + dateTime +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", horizontalAccuracy=" + horizontalAccuracy +
                ", verticalAccuracy=" + verticalAccuracy +
                ", speed=" + speed +
                '}';
    }
}
