/*
 * Response model holding one firstBindTime string, which toString prints under a resultMap label.
 */
package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.model.BaseModel;

public class SecBindTimeResult extends BaseModel {
    public String firstBindTime;
    @Override
    public String toString() {
        return "ApkVerResult{" +
                "resultMap=" + firstBindTime +
                '}';
    }
}
