/*
 * Describes one device: its type, name, MAC address, installed firmware version and a second
 * version string netNewVersion, color, manufacture date, PCB version and a product id. The product
 * id pid and its companyId and productId parts are kept in step by setFormatPid and getFormatPid,
 * and setFormatPid also derives the type from known pids. Product name, firmware name and icon URL
 * are then chosen from the type. getUpgradeMac derives a second address from the stored MAC by
 * adding one to its last byte.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;

import com.litesuits.common.a.e;

import java.util.Locale;

public class Bong extends BaseModel {

    public static final String BONG_ICON_URL_BONG_1 = "http://bongads.b0.upaiyun.com/pic/appIcon/device/device-bong1.png";
    public static final String BONG_ICON_URL_BONG_2 = "http://bongads.b0.upaiyun.com/pic/appIcon/device/device-bong2.png";
    public static final String BONG_ICON_URL_BONG_3 = "http://bongads.b0.upaiyun.com/pic/appIcon/device/device-bong3.png";
    public static final String BONG_ICON_URL_BONG_4 = "http://bongads.b0.upaiyun.com/pic/appIcon/device/device-bong4.png";
    /**
     * Codes kept in color; getColorNameCN maps each to a name and any other value to an empty
     * string.
     */
    public final static int COLOR_GOLD = 1;
    public final static int COLOR_GRAY = 2;
    public final static int COLOR_RED = 3;
    public final static int COLOR_BLUE = 4;
    public final static int COLOR_BLACK = 5;
    public final static int COLOR_GOLD_X = 6;
    /**
     * Codes kept in type; setFormatPid sets them from pids 101001 to 101004, and the name,
     * firmware-name and icon getters choose by them.
     */
    public final static int TYPE_BONG_1 = 1;
    public final static int TYPE_BONG_2 = 2;
    public final static int TYPE_BONG_X = 3;
    public final static int TYPE_BONG_XX = 4;

    private static final long serialVersionUID = -440834134358988155L;

    private String name;
    private String mac;
    private String version;
    private String netNewVersion;
    private int color;
    private int year, month, day;
    // BONG_1 : 101001
    // BONG_2 : 101002
    private int companyId, productId, pid;
    private String pcbVersion;

    /**
     * The only constructor replaces this default with its argument.
     */
    private int type = TYPE_BONG_2;


    public Bong(int type) {
        this.type = type;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Splits a pid into company and product parts: 101003 gives companyId 101003/1000 = 101 and
     * productId 101003%100 = 3, and matches a case, so type becomes TYPE_BONG_X. productId keeps
     * only the last two digits, and a pid outside the four cases leaves type as it was.
     */
    public void setFormatPid(int pid) {
        this.pid = pid;
        companyId = pid / 1000;
        productId = pid % 100;

        switch (pid) {
            case 101001:
                setType(TYPE_BONG_1);
                break;
            case 101002:
                setType(TYPE_BONG_2);
                break;
            case 101003:
                setType(TYPE_BONG_X);
                break;
            case 101004:
                setType(TYPE_BONG_XX);
                break;
        }
    }

    /**
     * Builds pid from the parts when none was set: companyId 101 and productId 2 format as
     * "101002" and parse to 101002. If both parts are 0 the result is 0, so it is rebuilt on every
     * call.
     */
    public int getFormatPid() {
        if (this.pid == 0) {
            pid = Integer.parseInt(String.format("%03d%03d", companyId, productId));
        }
        return pid;
    }



    /**
     * True for types above TYPE_BONG_2 only when e.a(getMac()) also returns false.
     */
    public boolean isBongXOrXX() {
        return this.type > TYPE_BONG_2 && !e.a(getMac());
    }

    /**
     * Year modulo 1000 padded to width two, then a zero-padded month; day is not used. Year 2015,
     * month 3 gives "1503"; year 2005 leaves 5, padded with a space to " 503".
     */
    public String getFormatDate() {
        return String.format("%2d%02d", year % 1000, month);
    }

    /**
     * Zero-pads to two digits: color 5 gives "05".
     */
    public String getFormatColor() {
        return String.format("%02d", color);
    }

    public String getPcbVersion() {
        return pcbVersion;
    }

    public void setPcbVersion(String pcbVersion) {
        this.pcbVersion = pcbVersion;
    }

    /**
     * True when either version is null. Dot-separated numeric parts are compared as numbers, so
     * "1.10" sorts after "1.9".
     */
    public boolean isNewFrimVersion() {
        return (getVersion() == null)
                || (getNetNewVersion() == null)
                || com.dalrerel.sdk.api.version.ApkVerResult.ApkInfo.compareVersion(getVersion(), getNetNewVersion()) >= 0;
    }

    // 产品名称
    public String getBongName() {
        // Any type other than 1, 2 or 3, including 0, falls through to "bongXX"; getFirmwearName
        // and getIconUrl end the same way.
        return getType() == TYPE_BONG_1 ? "bong"
                : getType() == TYPE_BONG_2 ? "bongII"
                : getType() == TYPE_BONG_X ? "bongX" : "bongXX";
    }

    // 固件名称
    public String getFirmwearName() {
        // Differs from getBongName only for TYPE_BONG_2, where it gives "bong2".
        return getType() == TYPE_BONG_1 ? "bong"
                : getType() == TYPE_BONG_2 ? "bong2"
                : getType() == TYPE_BONG_X ? "bongX" : "bongXX";
    }

    public String getVersion() {
        return version;
    }

    public Bong setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getNetNewVersion() {
        return netNewVersion;
    }

    public void setNetNewVersion(String netNewVersion) {
        this.netNewVersion = netNewVersion;
    }

    // Bong类型
    // BONG_1 : 1
    // BONG_2 : 2;
    // BONG_X : 3;
    // BONG_XX : 4;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Lower-cases the stored MAC and adds one to its last byte through getMacAdd; a null MAC or
     * one shorter than two characters is returned as it is.
     */
    public String getUpgradeMac(){
        if (!TextUtils.isEmpty(mac) && mac.length()>=2){
            return getMacAdd(mac.toLowerCase());
        }else{
            return mac;
        }

    }

    public Bong setMac(String mac) {
        this.mac = mac;
        return this;
    }

    @Override
    public String toString() {
        return "Bong{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", version='" + version + '\'' +
                ", netNewVersion='" + netNewVersion + '\'' +
                ", color=" + color +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", companyId=" + companyId +
                ", productId=" + productId +
                ", pid=" + pid +
                ", pcbVersion='" + pcbVersion + '\'' +
                '}';
    }

    public String getColorNameCN() {
        String str = "";
        switch (color) {
            case COLOR_BLACK:
                str = "砚黑";
                break;
            case COLOR_BLUE:
                str = "藏蓝";
                break;
            case COLOR_GOLD_X:
                str = "炫金";
                break;
            case COLOR_GRAY:
                str = "玄武灰";
                break;
            case COLOR_GOLD:
                str = "妃金";
                break;
            case COLOR_RED:
                str = "丹红";
                break;
        }
        return str;
    }

    public String getIconUrl() {
        return getType() == TYPE_BONG_1 ? BONG_ICON_URL_BONG_1
                : getType() == TYPE_BONG_2 ? BONG_ICON_URL_BONG_2
                : getType() == TYPE_BONG_X ? BONG_ICON_URL_BONG_3
                : BONG_ICON_URL_BONG_4;
    }

    /**
     * Reads the last two characters as a hex byte, adds one and writes the result back as two
     * upper-case hex digits, keeping the prefix as given. "aa:bb:cc:dd:ee:0f" becomes
     * "aa:bb:cc:dd:ee:10"; "aa:bb:cc:dd:ee:ff" becomes "aa:bb:cc:dd:ee:00", because the cast to
     * byte wraps 256 to 0 with no carry into the byte before. Non-hex final characters make
     * parseInt throw NumberFormatException.
     */
    public static String getMacAdd(String macStr){
        String
                mac1 = macStr.substring(0,macStr.length()-2);
        String mac2 = macStr.substring(macStr.length()-2);
        mac2 = mac2.toUpperCase(Locale.getDefault());
        int i = Integer.parseInt(mac2,16);
        i = i+1;
        String hex = Integer.toHexString(0xff & (byte) i).toUpperCase(Locale.getDefault());
        // 保持最后一字节为两位十六进制
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        macStr = mac1 + hex;
        return macStr;
    }
}
