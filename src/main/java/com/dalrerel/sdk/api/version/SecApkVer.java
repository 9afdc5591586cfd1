/*
 * Standalone version record with the same fields and priority codes as ApkVerResult.ApkInfo, held
 * by SecApkVerResult. Its isMustUpdate reuses ApkInfo.compareVersion, so both classes decide
 * forced updates the same way.
 */
package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.model.BaseModel;

public class SecApkVer extends BaseModel {
    public static final int PRIORITY_COMMON = 0;
    public static final int PRIORITY_URGENT = 1;
    public static final int PRIORITY_MUST = 2;

    public String id;
    // 0普通 1紧急 2必须下载
    public int priority;
    // 最新版本
    public String version;
    // 支持升级的最低版本
    public String minVersion;
    // 下载地址
    public String url;
    // 升级说明
    public String description;
    // 目标用户标示
    public String target;
    public String dateTime;

    /**
     * True for PRIORITY_MUST or when currentVer is below minVersion. For example, "3.0" against
     * minVersion "3.0.1" is below, because the missing third segment counts as 0.
     */
    public boolean isMustUpdate(String currentVer){
        return priority == PRIORITY_MUST || ApkVerResult.ApkInfo.compareVersion(currentVer, minVersion) < 0;
    }

    @Override
    public String toString() {
        return "ApkInfo{" +
                "id='" + id + '\'' +
                ", priority=" + priority +
                ", version='" + version + '\'' +
                ", minVersion='" + minVersion + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", target='" + target + '\'' +
                '}';
    }
}
