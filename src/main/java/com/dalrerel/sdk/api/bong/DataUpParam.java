/*
 * Request parameters for one record: a timestamp, a step count, an amp value, and integer counters
 * and flags.
 */
package com.dalrerel.sdk.api.bong;

import com.dalrerel.sdk.api.ApiParams;

public class DataUpParam extends ApiParams {

	public long dataTime;
	public int step;
	public long amp;
	public int quiet;
	public int swim;
	public int run;
	public int bongFlag;
	public int walk;
	public int move;
	public int chargeFlag;
    public int alert;
}
