/*
 * Holds one user's id, bong MAC, gender, identify, name and nested avatar.
 */
package com.dalrerel.sdk.model;

public class TLUserResult extends BaseModel {
	public long userId;
	public String bongMac;
	public String gender;
	public String identify;
	public String name;
	public TLUserAvatarResult avatar;

	@Override
	public String toString() {
		// userId is printed in quotes although it is a long; avatar prints through its own
		// toString.
		return "TLUserResult{" +
				"avatar=" + avatar +
				", bongMac='" + bongMac + '\'' +
				", gender='" + gender + '\'' +
				", identify='" + identify + '\'' +
				", name='" + name + '\'' +
				", userId='" + userId + '\'' +
				'}';
	}
}
