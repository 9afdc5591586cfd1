/*
 * An ApiResult specialised to the nested ApkInfo type, whose toString prints only the inherited
 * resultMap. ApkInfo holds the fields of one version entry plus three priority levels. Its
 * isMustUpdate method joins two tests: a priority check, and a version comparison that it hands to
 * the compareVersion helper of the sdk ApkInfo class.
 */
package com.dalrerel.bong.api.version;

import com.dalrerel.bong.api.ApiResult;
import com.dalrerel.bong.model.BaseModel;

public class ApkVerResult extends ApiResult<ApkVerResult.ApkInfo>
{
    @Override
    public String toString()
    {
        return "ApkVerResult{" +
                "resultMap=" + resultMap +
                '}';
    }

    public static class ApkInfo extends BaseModel
    {
        /**
         * Values for the priority field. Only PRIORITY_MUST is tested in this class; the other two
         * values force nothing by themselves.
         */
        public static final int PRIORITY_COMMON = 0;
        public static final int PRIORITY_URGENT = 1;
        public static final int PRIORITY_MUST = 2;

        public String id;

        public int priority;

        public String version;
        /**
         * The lowest version that isMustUpdate accepts without forcing an update. It is compared
         * with the caller's currentVersion.
         */
        public String minVersion;

        public String url;
        public String description;
        public String target;
        public String dateTime;

        /**
         * Forced when the priority is PRIORITY_MUST, or when currentVersion sorts before
         * minVersion part by part as numbers ("1.9" < "1.10"). currentVersion must not be null.
         * minVersion is read only when priority is not PRIORITY_MUST.
         */
        public boolean isMustUpdate(String currentVersion)
        {
            // Short-circuit order: the priority test runs first, so compareVersion is never called
            // for a PRIORITY_MUST entry. With priority 0, currentVersion "2.0" and minVersion
            // "1.10", the comparison is positive and the result is false.
            return priority == PRIORITY_MUST || com.dalrerel.sdk.api.version.ApkVerResult.ApkInfo.compareVersion(currentVersion, minVersion) < 0;
        }

        @Override
        public String toString()
        {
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
}
