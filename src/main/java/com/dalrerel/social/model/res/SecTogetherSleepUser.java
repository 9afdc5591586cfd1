/*
 * Holds an encounter date, a covered start and end time, the source sleep block and the
 * TogetherSleepUser entries for that encounter.
 */
package com.dalrerel.social.model.res;

import com.dalrerel.sdk.algorithm.SimpleBongSleepBlock;
import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

public class SecTogetherSleepUser extends BaseModel{
    public long encounterDate;
    public long coveredStartTime;
    public long coveredEndTime;
    public SimpleBongSleepBlock sourceSleepBlock;
    public ArrayList<TogetherSleepUser> encounterSleepList;
}
