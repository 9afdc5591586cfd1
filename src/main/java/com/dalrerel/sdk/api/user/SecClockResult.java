/*
 * Model wrapping a list of ClockResult.ClockInfo entries in the result field; toString prints them
 * under a GpsResultt label and a list key.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.clock.ClockResult;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class SecClockResult extends BaseModel {
    public ArrayList<ClockResult.ClockInfo> result;

    @Override
    public String toString() {
        return "GpsResultt{" +
                "list='" + result + '\'' +
                '}';
    }
}
