/*
 * Handles a tap on a row of OriginDataActivity's GPS list by centering the map on that record. The
 * row position indexes activity.gpsInfos, so the list and the adapter must stay in the same order.
 */
package com.dalrerel.bong.gps;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;

final class OriginDataItemClickListener implements AdapterView.OnItemClickListener {
    final OriginDataActivity activity;

    OriginDataItemClickListener(OriginDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The camera targets the tapped record converted through GpsCoordinateUtil, at zoom level
        // 18.
        final CameraPosition cameraPosition = new CameraPosition(GpsCoordinateUtil.toLatLng(activity.gpsInfos.get(position)),
                18, 0, 30);

        activity.aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // The activity's existing circle moves to the same converted point, so the highlight
        // follows the camera.
        activity.circle.setCenter(GpsCoordinateUtil.toLatLng(activity.gpsInfos.get(position)));
    }
}
