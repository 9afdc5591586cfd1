/*
 * Response model carrying one shareProfileUrl string, which toString shows under a resultMap
 * label.
 */
package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.model.BaseModel;

public class SecUseBongShareResult extends BaseModel{

    public String shareProfileUrl;

    @Override
    public String toString() {
        return "SecUseBongShareResult{" +
                "resultMap=" + shareProfileUrl +
                '}';
    }
}
