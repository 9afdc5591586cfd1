package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

public class ApkVerResult extends ApiResult<ApkVerResult.ApkInfo> {

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    public static class ApkInfo extends BaseModel {
        public static final int PRIORITY_COMMON = 0;
        public static final int PRIORITY_URGENT = 1;
        public static final int PRIORITY_MUST = 2;

        public String id;
        public int priority;
        public String version;// 最新版本
        public String minVersion;// 支持升级的最低版本
        public String url;// 下载地址
        public String description;// 升级说明
        public String target; // 目标用户标示
        public String dateTime;

        public boolean isMustUpdate(String currentVer){
            return priority == PRIORITY_MUST || currentVer.compareTo(minVersion) < 0;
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

    @Override
    public String toString() {
        return "ApkVerResult{" +
                "resultMap=" + resultMap +
                '}';
    }
}
