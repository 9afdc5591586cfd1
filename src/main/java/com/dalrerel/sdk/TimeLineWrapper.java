/*
 * Mutable holder for a TimeLineBlock and a Result, reached through the SDK singleton's
 * timeLineWrapper. StringResult, a key/value pair, is the only Result subtype shown.
 */
package com.dalrerel.sdk;

import com.dalrerel.sdk.algorithm.TimeLineBlock;

public final class TimeLineWrapper {
    public TimeLineBlock block;
    public StringResult result;

    public final static class StringResult extends Result {
        public String key;
        public String value;

        public StringResult(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
    public static abstract class Result {

    }

}
