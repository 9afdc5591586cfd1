/*
 * Version-check response whose payload type is ApkInfo, a record of the latest release with an
 * update priority and a minimum supported version. ApkInfo.isMustUpdate decides whether an update
 * is forced, using compareVersion, a static dot-segment comparator that SecApkVer also reuses.
 */
package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

import java.math.BigInteger;

public class ApkVerResult extends ApiResult<ApkVerResult.ApkInfo> {

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    public static class ApkInfo extends BaseModel {
        /**
         * Priority codes; only PRIORITY_MUST affects isMustUpdate, so common and urgent are
         * treated alike there.
         */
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

        /**
         * Forced when priority is PRIORITY_MUST or currentVer sorts below minVersion. Both strings
         * must be non-null because compareVersion splits them. For example, current "2.3" with
         * minVersion "2.10" gives true.
         */
        public boolean isMustUpdate(String currentVer){
            return priority == PRIORITY_MUST || compareVersion(currentVer, minVersion) < 0;
        }

        /**
         * Compares dot-separated segments left to right and returns the first non-zero result, so
         * only the sign matters. A missing segment counts as "0", so "1.0" equals "1". All-digit
         * pairs compare as BigInteger, so "1.10" beats "1.9" and long digit runs cannot overflow.
         * Any other pair compares lexicographically: "1.0a" against "1.0b" gives a negative
         * result.
         */
        public static int compareVersion(String a, String b) {
            String[] pa = a.split("\\.");
            String[] pb = b.split("\\.");
            for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
                String sa = i < pa.length ? pa[i] : "0";
                String sb = i < pb.length ? pb[i] : "0";
                int c;
                if (sa.matches("\\d+") && sb.matches("\\d+")) {
                    c = new BigInteger(sa).compareTo(new BigInteger(sb));
                } else {
                    c = sa.compareTo(sb);
                }
                if (c != 0) {
                    return c;
                }
            }
            return 0;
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

    /**
     * Prints only the inherited resultMap.
     */
    @Override
    public String toString() {
        return "ApkVerResult{" +
                "resultMap=" + resultMap +
                '}';
    }
}
