package com.dalrerel.sdk.model;

public class DynamicData extends BaseModel {

    private static final long serialVersionUID = 7800852544903839051L;

    private Battery battery;


    /**
     * Never returns null. After setBattery(null), the next call creates a new Battery. toString
     * reads the field directly, so it can print null.
     */
    public Battery getBattery() {
        if (battery == null) battery = new Battery();
        return battery;
    }

    public void setBattery(Battery battery) {
        this.battery = battery;
    }


    @Override
    public String toString() {
        return "DynamicData{" +
                "battery=" + battery +
                '}' + " ";
    }
}
