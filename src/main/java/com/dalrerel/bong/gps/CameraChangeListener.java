/*
 * Keeps the route line's width in step with map zoom: each camera move rescales the activity's
 * routeLine, if one exists, and redraws the map. The finish callback does nothing.
 */
package com.dalrerel.bong.gps;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

final class CameraChangeListener implements AMap.OnCameraChangeListener {
    final SportRecordActivity activity;


    CameraChangeListener(SportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        if (this.activity.routeLine != null) {
            // Line width doubles per zoom level above 18, halves per level below, never under 30
            int i = (int) (cameraPosition.zoom - 18.0f);
            float width = 40.0f;
            if (i > 0) {
                for (int step = 0; step < i; step++) {
                    width *= 2.0f;
                }
            } else if (i < 0) {
                for (int step = 0; step < (-i); step++) {
                    width /= 2.0f;
                }
            }
            this.activity.routeLine.setWidth(width < 30.0f ? 30.0f : width);
        }
        this.activity.map.invalidate();
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
