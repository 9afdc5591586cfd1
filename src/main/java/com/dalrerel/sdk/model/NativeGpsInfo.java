/*
 * Stores one location fix locally, adding a row id, upload flag, provider flag and validity flag
 * to the GpsInfo fields. Fixes are built from an Android Location, copied from another fix, or
 * read from a Parcel; getServerGpsInfo strips the local fields to give a plain GpsInfo.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.dalrerel.sdk.model;

import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

import java.util.Date;

@j(a = "gps_info")
public class NativeGpsInfo extends GpsInfo implements Parcelable {

    @i(a = i.a_2.AUTO_INCREMENT)
    public long _id;
    public int hasUpload;
    public int isGps;//0,network，1 gps;
    public int isValid;//0无效数据，1有效数据;

    public NativeGpsInfo() {
    }

    public NativeGpsInfo(double longitude, double latitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Copies every field except _id, which stays 0 in the copy.
     */
    public NativeGpsInfo(NativeGpsInfo gpsInfo) {
        this.userId = gpsInfo.userId;
        this.dateTime = gpsInfo.dateTime;
        this.latitude = gpsInfo.getLatitude();
        this.longitude = gpsInfo.getLongitude();
        this.altitude = gpsInfo.getAltitude();
        this.horizontalAccuracy = gpsInfo.getHorizontalAccuracy();
        this.verticalAccuracy = gpsInfo.verticalAccuracy;
        this.speed = gpsInfo.getSpeed();
        this.hasUpload = gpsInfo.hasUpload;
        this.isGps = gpsInfo.isGps;
        this.isValid = gpsInfo.isValid;
    }

    /**
     * Builds a base GpsInfo with only the shared location fields, leaving out _id, hasUpload,
     * isGps and isValid.
     */
    public GpsInfo getServerGpsInfo() {
        GpsInfo originGpsInfo = new GpsInfo();
        originGpsInfo.userId = this.userId;
        originGpsInfo.dateTime = this.dateTime;
        originGpsInfo.latitude = this.latitude;
        originGpsInfo.longitude = this.longitude;
        originGpsInfo.altitude = this.altitude;
        originGpsInfo.horizontalAccuracy = this.horizontalAccuracy;
        originGpsInfo.verticalAccuracy = this.verticalAccuracy;
        originGpsInfo.speed = this.speed;
        return originGpsInfo;
    }

    /**
     * Altitude, accuracy and speed fall back to 0 when the Location lacks them, vertical accuracy
     * is always 0, hasUpload starts at 0 and isValid at 1.
     */
    public NativeGpsInfo(long userId, Location location) {
        this.userId = userId;
        //Location 上的是GMT时间
        this.setDateTime(new Date(location.getTime()));
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.altitude = location.hasAltitude() ? location.getAltitude() : 0;
        this.horizontalAccuracy = location.hasAccuracy() ? location.getAccuracy() : 0;
        this.verticalAccuracy = 0;
        this.speed = location.hasSpeed() ? location.getSpeed() : 0;
        this.hasUpload = 0;
        // Only the GPS provider gives 1; network or any other provider gives 0, which isNet then
        // reports as true.
        isGps = (LocationManager.GPS_PROVIDER.equals(location.getProvider())) ? 1 : 0;
        isValid = 1;
    }

    /**
     * Overloads rather than overrides equals(Object), so collections and equals(Object) callers do
     * not use it; it compares only latitude and longitude by bit pattern, so NaN matches NaN but
     * 0.0 and -0.0 differ, and a null argument throws NullPointerException.
     */
    public boolean equals(NativeGpsInfo gpsInfo) {
        if (Double.doubleToLongBits(gpsInfo.latitude) != Double.doubleToLongBits(latitude)) {
            return false;
        }
        if (Double.doubleToLongBits(gpsInfo.longitude) != Double.doubleToLongBits(longitude)) {
            return false;
        }
        return true;
    }

    public boolean isNet() {
        return isGps == 0;
    }

    public boolean isGps() {
        return isGps == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<NativeGpsInfo> CREATOR = new Creator<NativeGpsInfo>() {
        /**
         * Create an instance of {@link NativeGpsInfo} from a {@link Parcel}.
         */
        @Override
        public NativeGpsInfo createFromParcel(Parcel source) {
            return new NativeGpsInfo(source);
        }

        @Override
        public NativeGpsInfo[] newArray(int size) {
            return new NativeGpsInfo[size];
        }
    };

    /**
     * Constructor used by the static Parcelable.Creator.
     */
    public NativeGpsInfo(Parcel in) {
        // Reads in exactly the order writeToParcel writes: _id, userId, time, three doubles, two
        // floats, speed, then three ints; a change on one side must be mirrored on the other.
        this._id = in.readLong();
        this.userId = in.readLong();
        //Long转化为Date 由于Date内部存储的就是一个long值 所以可以直接进行转化
        this.setDateTime(new Date(in.readLong()));
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.altitude = in.readDouble();
        this.horizontalAccuracy = in.readFloat();
        this.verticalAccuracy = in.readFloat();
        this.speed = in.readDouble();
        this.hasUpload = in.readInt();
        isGps = in.readInt();
        isValid = in.readInt();
    }

    /**
     * Writes {@link com.dalrerel.sdk.model.NativeGpsInfo} to a Parcel (serialization).
     *
     * @param flags ignored
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the Parcel constructor reads back.
        dest.writeLong(this._id);
        dest.writeLong(this.userId);
        //Date转化为Long 由于Date内部存储的就是一个Long值 所以可以直接进行转化
        dest.writeLong(this.getDateTimeAsLong());
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.altitude);
        dest.writeFloat(this.horizontalAccuracy);
        dest.writeFloat(this.verticalAccuracy);
        dest.writeDouble(this.speed);
        dest.writeInt(this.hasUpload);
        dest.writeInt(isGps);
        dest.writeInt(isValid);
    }

    @Override
    public String toString() {
        // Prints the local fields, then the base fields via GpsInfo.toString, ending with CRLF.
        return "GpsInfo{" +
                "_id=" + _id +
                ", hasUpload=" + hasUpload +
                ", isGps=" + isGps +
                ", isValid=" + isValid +
                "} " + super.toString() + "\r\n";
    }
}
