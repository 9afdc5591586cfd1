/*
 * Response model pairing a dateTime string with a SecApkVer record; toString prints only dateTime.
 */
package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.model.BaseModel;

public class SecApkVerResult extends BaseModel {
    public String dateTime;
    public SecApkVer version;
    @Override
    public String toString() {
        return "ApkVerResult{" +
                "resultMap=" + dateTime +
                '}';
    }
}
