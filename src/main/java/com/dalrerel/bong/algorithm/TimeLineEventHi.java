/*
 * Event carrying from and to ids; getHiUserId returns from.
 */
package com.dalrerel.bong.algorithm;

public class TimeLineEventHi extends TimeLineEvent{
	public long from;
	public long to;

	public long getHiUserId(){
		return from;
	}
}
