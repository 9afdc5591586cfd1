/*
 * Wraps a list of TiggerLightResult entries in a field named deviceFriends.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class TiggerLightListResult extends BaseModel {
	public ArrayList<TiggerLightResult> deviceFriends;
}
