/*
 * Model wrapping a list of NativeGpsInfo entries; toString prints the whole list in quotes under a
 * GpsResultt label.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class GpsResult extends BaseModel{
    public ArrayList<NativeGpsInfo> list;

    @Override
    public String toString() {
        return "GpsResultt{" +
                "list='" + list + '\'' +
                '}';
    }

}
