/*
 * Wraps one Battery; getBattery creates it lazily, so it never returns null, even after
 * setBattery(null). toString reads the field directly, so it prints null until getBattery has run.
 */
package com.dalrerel.bong.model;

public class DynamicData extends BaseModel {

	private static final long serialVersionUID = 7800852544903839051L;
	private Battery battery;

	public Battery getBattery() {
		if (null == battery) {
			battery = new Battery();
		}
		return battery;
	}

	public void setBattery(Battery battery) {
		this.battery = battery;
	}

	@Override
	public String toString() {
		return "DynamicData{" + "battery=" + battery + "} ";
	}
}
