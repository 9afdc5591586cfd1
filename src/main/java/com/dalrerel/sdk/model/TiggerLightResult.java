/*
 * Holds one device's id, creation time, alias, MAC, name, devicesn and password.
 */
package com.dalrerel.sdk.model;

public class TiggerLightResult extends BaseModel {
	public String id;
	public long createTime;
	public String alias;
	public String mac;
	public String name;
	public String devicesn;
	public String password;

	@Override
	public String toString() {
		// Prints all seven fields, ordered alphabetically by name rather than by declaration.
		return "TiggerLightResult{" +
				"alias='" + alias + '\'' +
				", createTime=" + createTime +
				", devicesn='" + devicesn + '\'' +
				", id='" + id + '\'' +
				", mac='" + mac + '\'' +
				", name='" + name + '\'' +
				", password='" + password + '\'' +
				'}';
	}
}
