/*
 * Model wrapping a list of BongData records; toString prints the list under a GpsResultt label,
 * the same way GpsResult does.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class SecRawDataResult extends BaseModel {
    public ArrayList<BongData> list;

    @Override
    public String toString() {
        return "GpsResultt{" +
                "list='" + list + '\'' +
                '}';
    }
}
