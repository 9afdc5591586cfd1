/*
 * Response type whose payload wraps a list of BongData records; toString prints the contents at
 * both levels.
 */
package com.dalrerel.sdk.api.bong;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.BongData;

import java.util.ArrayList;

public class RawDataResult extends ApiResult<RawDataResult.BongDataList> {

    @Override
    public String toString() {
        return "BongResponse{" +
                "resultMap=" + resultMap +
                '}';
    }

    /**
     * The payload field holds one object and the records sit in its list field. hasResult only
     * checks that this wrapper is non-null, so the list may still be null.
     */
    public static class BongDataList extends BaseModel {
        public ArrayList<BongData> list;

        @Override
        public String toString() {
            return "BongDataList{" +
                    "list=" + list +
                    '}';
        }
    }
}
