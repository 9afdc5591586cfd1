/*
 * Response model carrying one blockSnapshotUrl string; toString prints it under a resultMap label
 * rather than its field name.
 */
package com.dalrerel.sdk.api.version;

import com.dalrerel.sdk.model.BaseModel;

public class SecBongBlockDetailResult extends BaseModel {
    public String blockSnapshotUrl;

    @Override
    public String toString() {
        return "SecBongBlockDetailResult{" +
                "resultMap=" + blockSnapshotUrl +
                '}';
    }
}
