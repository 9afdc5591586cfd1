/*
 * Holds one shareProfileUrl string. Its toString prints that value alone, under the label
 * resultMap.
 */
package com.dalrerel.bong.api.version;

import com.dalrerel.bong.model.BaseModel;

public class SecUseBongShareResult extends BaseModel
{
    public String shareProfileUrl;

    @Override
    public String toString()
    {
        return "SecUseBongShareResult{" +
                "resultMap=" + shareProfileUrl +
                '}';
    }
}
