/*
 * Holds a drawn map Polyline together with its begin and end times and its distance.
 */
package com.dalrerel.bong.gps.model;

import com.amap.api.maps2d.model.Polyline;
import com.dalrerel.sdk.model.BaseModel;

public class PolyLineInfo extends BaseModel {
    public Polyline polyline;
    public long beginTime;
    public long endTime;
    public double distance;
}
