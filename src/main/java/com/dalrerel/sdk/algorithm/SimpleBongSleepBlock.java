package com.dalrerel.sdk.algorithm;

import com.dalrerel.sdk.model.BaseModel;

/**
 * Holds just a start and an end time, both defaulting to creation time.
 */
public class SimpleBongSleepBlock extends BaseModel {
	public long startTime = System.currentTimeMillis();
	public long endTime = System.currentTimeMillis();
}
