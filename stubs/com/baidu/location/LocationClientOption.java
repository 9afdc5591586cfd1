// Stand-in for the Baidu location SDK (not served as a jar): how a LocationClient locates. Only
// the options the app sets; LocationClient reads them.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** GPS and network positioning together. */
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps;
    /** Coordinate system of the delivered fixes; "gcj02" is what the app asks for. */
    String coorType = "gcj02";
    /** Interval of continuous fixes in ms; below 1000 a fix comes only on requestLocation(). */
    int scanSpan;
    boolean isNeedAddress;
    boolean needDeviceDirect;
    String prodName;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    @Override
    public String toString() {
        return "mode=" + locationMode + ", openGps=" + openGps + ", coorType=" + coorType
                + ", scanSpan=" + scanSpan + ", needAddress=" + isNeedAddress
                + ", needDirect=" + needDeviceDirect + ", prodName=" + prodName;
    }
}
