/*
 * Subclass whose package-private blocks field hides the inherited one, so TimeLineBlock methods
 * such as isSession still read the parent's field.
 */
package com.dalrerel.bong.algorithm;

import java.util.ArrayList;

public class TimeLineSession extends TimeLineBlock{
	ArrayList<TimeLineBlock> blocks;
}
