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


    /**
     * Battery thresholds on the band's battery reading (SensorInfo.battey_adc, 1 to 100): a
     * reading up to low shows "low", up to normal shows "normal", above it "full". The server's
     * dynamic config may send other values.
     */
    public static class Battery extends BaseModel {
        private static final long serialVersionUID = -5214186387005227720L;

        private int low = 20;
        private int normal = 60;

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        @Override
        public String toString() {
            return "Battery{low=" + low + ", normal=" + normal + '}';
        }
    }

    @Override
    public String toString() {
        return "DynamicData{" +
                "battery=" + battery +
                '}' + " ";
    }
}
