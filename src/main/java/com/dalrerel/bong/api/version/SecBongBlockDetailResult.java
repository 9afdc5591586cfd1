/*
 * Holds one blockSnapshotUrl string. Its toString prints the value inside the class name, under
 * the label resultMap.
 */
package com.dalrerel.bong.api.version;

import com.dalrerel.bong.model.BaseModel;

public class SecBongBlockDetailResult extends BaseModel
{
    public String blockSnapshotUrl;

    @Override
    public String toString()
    {
        return "SecBongBlockDetailResult{" +
                "resultMap=" + blockSnapshotUrl +
                '}';
    }
}
