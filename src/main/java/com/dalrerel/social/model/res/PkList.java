/*
 * ApiResult carrying a list of BongMinutes and a list of CalAndSleep records; SecPkList adds
 * account and avatar-hash lists.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class PkList extends ApiResult<PkList.DataList> {
    public static class DataList extends BaseModel {
        public ArrayList<BongMinutes> bongMins;
        public ArrayList<CalAndSleep> calAndSleep;
    }
}
