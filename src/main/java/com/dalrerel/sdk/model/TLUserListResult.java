/*
 * Wraps a list of TLUserResult entries in a field named deviceFriends.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class TLUserListResult extends BaseModel {
	public ArrayList<TLUserResult> deviceFriends;
}
