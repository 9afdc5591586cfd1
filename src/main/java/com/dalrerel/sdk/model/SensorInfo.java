/*
 * Holds raw sensor readings as ints: x, y and z origin values, three acc_data_buffer entries,
 * battey_value and battey_adc, and the in and out adj data.
 */
package com.dalrerel.sdk.model;

public class SensorInfo extends BaseModel {
    public int xOrigin;
    public int yOrigin;
    public int zOrigin;
    public int acc_data_buffer7;
    public int acc_data_buffer9;
    public int acc_data_buffer11;
    public int battey_value;
    public int bong_in_adj_data;
    public int bong_out_adj_data;
    public int battey_adc;

    @Override
    public String toString() {
        // Lists all ten fields with their names, in declaration order.
        return "SensorInfo{" +
                "xOrigin=" + xOrigin +
                ", yOrigin=" + yOrigin +
                ", zOrigin=" + zOrigin +
                ", acc_data_buffer7=" + acc_data_buffer7 +
                ", acc_data_buffer9=" + acc_data_buffer9 +
                ", acc_data_buffer11=" + acc_data_buffer11 +
                ", battey_value=" + battey_value +
                ", bong_in_adj_data=" + bong_in_adj_data +
                ", bong_out_adj_data=" + bong_out_adj_data +
                ", battey_adc=" + battey_adc +
                '}';
    }
}
