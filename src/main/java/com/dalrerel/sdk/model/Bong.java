/*
 * Models one band: its type, MAC, firmware versions, color, production date and product codes,
 * plus strings derived from them. setFormatPid splits a packed product id into company and product
 * codes and may set the type. getFormatPid rebuilds and caches the packed form when it is unset.
 * The name, icon and color-name lookups branch on type or color, and getUpgradeMac derives a
 * neighbouring MAC by bumping the last byte.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.dalrerel.sdk.api.version.ApkVerResult;
import com.litesuits.common.a.b_2;

import java.util.Locale;

public class Bong extends BaseModel {

    /**
     * Bong Color
     */
    public final static int COLOR_GOLD = 1; //妃金
    public final static int COLOR_GRAY = 2; //玄武灰
    public final static int COLOR_RED = 3; //丹红
    public final static int COLOR_BLUE = 4; //藏蓝
    public final static int COLOR_BLACK = 5; //砚黑
    public final static int COLOR_GOLD_X = 6; //炫金

    /**
     * Bong Type
     */
    public final static int TYPE_BONG_1 = 1;
    public final static int TYPE_BONG_2 = 2;
    public final static int TYPE_BONG_X = 3;
    public final static int TYPE_BONG_XX = 4;


    public static final String BONG_ICON_URL_BONG_1 = "http://assets.example/device/icon-1.png";
    public static final String BONG_ICON_URL_BONG_2 = "http://assets.example/device/icon-2.png";
    public static final String BONG_ICON_URL_BONG_3 = "http://assets.example/device/icon-3.png";
    public static final String BONG_ICON_URL_BONG_4 = "http://assets.example/device/icon-4.png";

    /**
     * bong's type.
     * 1 - bong
     * 2 - bongII
     * 3 - bongX
     * 4 - bongXX
     */
    private int type = 2;

    /**
     * bong's name.
     */
    private String name;

    /**
     * bong's mac address
     */
    private String mac;

    /**
     * bong's firmware version
     */
    private String version;

    /**
     * bong's newest version
     */
    private String netNewVersion;

    /**
     * bong's color.
     */
    private int color;

    /**
     * bong's year of producing
     */
    private int year;

    /**
     * bong's month of producing
     */
    private int month;

    /**
     * bong's day of producing
     */
    private int day;

    /**
     * Packed company-and-product code that setFormatPid splits and getFormatPid caches.
     */
    private int pid;
    private int productId;
    private int companyId;
    /**
     * pcb 板硬件版本信息
     */
    private String pcbVersion;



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
     * The company is pid / 1000 and the product is pid % 100, so 101003 gives companyId 101,
     * productId 3 and TYPE_BONG_X. A pid other than the four listed still sets both codes but
     * leaves the type unchanged.
     */
    public void setFormatPid(int pid) {
        this.pid = pid;
        this.companyId = pid / 1000;
        this.productId = pid % 100;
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
     * A zero pid is rebuilt by padding both codes to three digits and joining them, so companyId
     * 101 and productId 4 give "101004", or 101004, which is then cached. If both codes are zero
     * the result stays 0 and is rebuilt on every call.
     */
    public int getFormatPid() {
        if(pid == 0){
            pid = Integer.parseInt(String.format("%03d%03d",companyId,productId));
        }
        return pid;
    }

    /**
     * True only for types above TYPE_BONG_2 when b_2.a returns false for the MAC.
     */
    public boolean isBongXOrXX() {
        return this.type > TYPE_BONG_2 && !b_2.a(getMac());
    }

    /**
     * The year is cut to its last three digits and space-padded to width two, and the month is
     * zero-padded to two, so year 2015 and month 3 give "1503".
     */
    public String getFormatDate() {
        return String.format("%2d%02d", year % 1000, month);
    }

    /**
     * Zero-padded to two digits, so color 4 gives "04".
     */
    public String getFormatColor() {
        return String.format("%02d", color);
    }



    @Override
    public String toString() {
        return "Bong{"
                + "type=" + type
                + ", name='" + name + '\''
                + ", mac='" + mac + '\''
                + ", version='" + version + '\''
                + ", netNewVersion='" + netNewVersion + '\''
                + ", color=" + color
                + ", year=" + year
                + ", month=" + month
                + ", day=" + day
                + ", companyId=" + companyId
                + ", productId=" + productId
                + ", pid=" + pid
                + ", pcbVersion='" + pcbVersion + '\''
                + '}';
    }

    /**
     * Returns an empty string for any color outside 1 to 6, including the unset value 0.
     */
    public String getColorNameCN() {
        String colorStr = "";
        switch (color) {
            case COLOR_GOLD:
                colorStr = "妃金";
                break;
            case COLOR_GOLD_X:
                colorStr = "炫金";
                break;
            case COLOR_RED:
                colorStr = "丹红";
                break;
            case COLOR_GRAY:
                colorStr = "玄武灰";
                break;
            case COLOR_BLUE:
                colorStr = "藏蓝";
                break;
            case COLOR_BLACK:
                colorStr = "砚黑";
                break;
            default:
                break;
        }
        return colorStr;
    }

    /**
     * Types 1, 2 and 3 map to the first three icon URLs; any other value, including 4, falls
     * through to the fourth.
     */
    public String getIconUrl() {
        return getType() == TYPE_BONG_1 ? BONG_ICON_URL_BONG_1
            : getType() == TYPE_BONG_2 ? BONG_ICON_URL_BONG_2
            : getType() == TYPE_BONG_X ? BONG_ICON_URL_BONG_3 : BONG_ICON_URL_BONG_4;
    }

    public void setPcbVersion(String pcbVersion) {
        this.pcbVersion = pcbVersion;
    }

    public String getPcbVersion() {
        return pcbVersion;
    }


    /**
     * True when either version is null. Otherwise the dotted parts compare as numbers, so
     * "1.10" sorts after "1.9".
     */
    public boolean isNewFrimVersion() {
        return getVersion() == null
            || getNetNewVersion() == null
            || ApkVerResult.ApkInfo.compareVersion(getVersion(), getNetNewVersion()) >= 0;
    }

    /**
     * Unknown types fall through to "bongXX"; this and getFirmwearName differ only for type 2,
     * where this gives "bongII" and that gives "bong2".
     */
    public String getBongName() {
        return getType() == TYPE_BONG_1 ? "bong" : getType() == TYPE_BONG_2 ? "bongII" : getType() == TYPE_BONG_X ? "bongX" : "bongXX";
    }

    public String getFirmwearName() {
        return getType() == TYPE_BONG_1 ? "bong" : getType() == TYPE_BONG_2 ? "bong2" : getType() == TYPE_BONG_X ? "bongX" : "bongXX";
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns this, so the call can be chained, as setMac also allows.
     */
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
     * The MAC is lowercased before getMacAdd, so "AA:BB:CC:DD:EE:1E" becomes "aa:bb:cc:dd:ee:1F"
     * with only the changed octet uppercase. A null, empty or one-character MAC is returned
     * unchanged.
     */
    public String getUpgradeMac() {
        if (!TextUtils.isEmpty(mac) && mac.length() >= 2) {
            return getMacAdd(mac.toLowerCase());
        }
        return mac;
    }

    /**
     * Adds one to the last two hex digits and wraps within that byte. "aa:bb:cc:dd:ee:1f" gives
     * "aa:bb:cc:dd:ee:20", and "...:ff" gives "...:00" with no carry into earlier octets. The new
     * digits are uppercase and padded to two, while the prefix keeps its case. Throws unless the string
     * ends in two hex digits.
     */
    public static String getMacAdd(String mac_t) {
        String low = mac_t.substring(mac_t.length() - 2).toUpperCase(Locale.getDefault());
        // Casting the parsed value to byte before adding one turns 255 into -1 and then 0, and &
        // 0xFF maps the signed byte back into 0 to 255 for %02x.
        low = mac_t.substring(0, mac_t.length() - 2) + String.format("%02x", (byte) ((byte) Integer.parseInt(low, 16) + 1) & 0xFF)
            .toUpperCase(Locale.getDefault());
        return low;
    }

    public Bong setMac(String mac) {
        this.mac = mac;
        return this;
    }

    private static final long serialVersionUID = -440834134358988155L;


}
