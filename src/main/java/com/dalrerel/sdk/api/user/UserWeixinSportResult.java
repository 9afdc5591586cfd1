/*
 * Model wrapping a single UserWeixinSport record in the info field.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

public class UserWeixinSportResult extends BaseModel {
	public UserWeixinSport info;
}
