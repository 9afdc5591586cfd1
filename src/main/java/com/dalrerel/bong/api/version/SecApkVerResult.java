/*
 * Holds a SecApkVer version object and a dateTime string. Its toString prints only dateTime, under
 * the label resultMap.
 */
package com.dalrerel.bong.api.version;

import com.dalrerel.bong.model.BaseModel;

public class SecApkVerResult extends BaseModel
{
    public SecApkVer version;
    public String dateTime;

    @Override
    public String toString()
    {
        return "ApkVerResult{" +
                "resultMap=" + dateTime +
                '}';
    }
}
