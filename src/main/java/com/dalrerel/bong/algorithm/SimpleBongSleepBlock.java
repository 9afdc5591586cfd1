/*
 * Start and end times in epoch milliseconds, both defaulting to the moment the object is created.
 */
package com.dalrerel.bong.algorithm;

import com.dalrerel.bong.model.BaseModel;

public class SimpleBongSleepBlock extends BaseModel{
	public long startTime = System.currentTimeMillis();
	public long endTime = System.currentTimeMillis();
}
