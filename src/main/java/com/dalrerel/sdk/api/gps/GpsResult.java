/*
 * Response type whose payload wraps a list of NativeGpsInfo records, with a readable toString at
 * both levels.
 */
package com.dalrerel.sdk.api.gps;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.NativeGpsInfo;

import java.util.ArrayList;

public class GpsResult extends ApiResult<GpsResult.GpsInfoList> {
    @Override
    public String toString() {
        return "BongResponse{" +
                "resultMap=" + resultMap +
                '}';
    }

    /**
     * hasResult only checks that this wrapper is non-null, so callers must still handle a null or
     * empty list.
     */
    public static class GpsInfoList extends BaseModel {
        public ArrayList<NativeGpsInfo> list;

        @Override
        public String toString() {
            return "GpsInfoList{" +
                    "list=" + list +
                    '}';
        }
    }
}
