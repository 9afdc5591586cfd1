/*
 * Declares its own package-private blocks list, which hides the inherited public field;
 * isSession() still reads the inherited one.
 */
package com.dalrerel.sdk.algorithm;

import java.util.ArrayList;

public class TimeLineSession extends TimeLineBlock {
    ArrayList<TimeLineBlock> blocks;
}
