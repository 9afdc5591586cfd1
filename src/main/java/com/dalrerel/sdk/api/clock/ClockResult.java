/*
 * Response type for clock entries. The payload is an InfoList whose result list holds ClockInfo
 * items, each with index, preTime, lazyMode, and week, time and name strings.
 */
package com.dalrerel.sdk.api.clock;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class ClockResult extends ApiResult<ClockResult.InfoList> {

    @Override
    public String toString() {
        return "ApkVerResult{" +
                "resultMap=" + resultMap +
                '}';
    }

    /**
     * Read the records through resultMap.result. hasResult does not check this list, so it can
     * still be null when hasResult is true.
     */
    public static class InfoList extends BaseModel {
        public ArrayList<ClockInfo> result;

        @Override
        public String toString() {
            return "InfoList{" +
                    "result=" + result +
                    '}';
        }
    }

    /**
     * Same fields as ClockParam plus lazyMode, without userId.
     */
    public static class ClockInfo extends BaseModel {
        public int index;
        public int preTime;
       	public int lazyMode;
        public String week;
        public String time;
        public String name;

        /**
         * The string fields are quoted, so a null one prints as 'null'.
         */
        @Override
        public String toString() {
            return "ClockInfo{" +
                    "index=" + index +
                    ", preTime=" + preTime +
	                ", lazyMode=" + lazyMode +
                    ", week='" + week + '\'' +
                    ", time='" + time + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
