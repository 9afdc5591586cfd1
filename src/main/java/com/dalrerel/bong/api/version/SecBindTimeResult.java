/*
 * Holds one firstBindTime string. Its toString prints that value alone, labelled as resultMap.
 */
package com.dalrerel.bong.api.version;

import com.dalrerel.bong.model.BaseModel;

public class SecBindTimeResult extends BaseModel
{
    public String firstBindTime;

    @Override
    public String toString()
    {
        return "ApkVerResult{" +
                "resultMap=" + firstBindTime +
                '}';
    }
}
