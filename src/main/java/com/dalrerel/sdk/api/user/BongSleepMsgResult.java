/*
 * Model pairing a share URL string for sleeping together with a TogetherSummary, which holds begin
 * and end times as longs for a source side and an opponent side.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.BaseModel2;

public class BongSleepMsgResult extends BaseModel {
    public String shareTogetherSleepUrl;
    public TogetherSummary shareTogetherSummary;

    public static class TogetherSummary extends BaseModel2 {
        public long opponentBeginTime;
        public long opponentEndTime;
        public long sourceBeginTime;
        public long sourceEndTime;
    }
}
