// Stand-in for the Baidu location SDK (not served as a jar): locates through
// android.location.LocationManager and delivers BDLocation results to the registered listeners
// on the main thread. requestLocation() asks the enabled providers (GPS if the option opens it,
// and network) for one fix; the first to arrive is delivered. A scan span of 1000 ms or more
// also delivers continuous fixes at that interval while started. Fixes come in the option's
// coordinate system: "gcj02" (the app's choice and the default) is converted from the WGS-84
// the platform gives; other systems are delivered as WGS-84. No address or network lookup.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the Baidu SDK, which runs its own positioning service, this stub locates through the
 * platform LocationManager. requestLocation() asks each enabled provider for one fix and delivers
 * whichever arrives first, or a code-62 result if none comes within 30 s. After start(), a scan
 * span of at least 1000 ms also brings continuous fixes at that interval.
 */
public class LocationClient {
    private static final String TAG = "LocationClient";
    /** A requested fix that has not come by then is reported as code 62. */
    private static final long FIX_TIMEOUT_MS = 30000L;

    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean singlePending;

    private final LocationListener singleListener = new ProviderListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!singlePending) {
                return;
            }
            finishSingleRequest();
            deliver(toBDLocation(location));
        }
    };

    private final LocationListener continuousListener = new ProviderListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toBDLocation(location));
        }
    };

    private final Runnable fixTimeout = new Runnable() {
        @Override
        public void run() {
            if (singlePending) {
                finishSingleRequest();
                Log.i(TAG, "no fix within " + FIX_TIMEOUT_MS + " ms");
                deliver(failure());
            }
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
        Log.d(TAG, "option: " + this.option);
        // Addresses are never looked up in this stub, so a fix carries no address even when the
        // option asks for one, whereas the Baidu SDK fills in the address in that case.
        if (this.option.isNeedAddress) {
            Log.i(TAG, "addresses are not looked up here");
        }
        if (started) {
            stopContinuous();
            startContinuous();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        startContinuous();
    }

    public void stop() {
        started = false;
        stopContinuous();
        if (singlePending) {
            finishSingleRequest();
        }
    }

    /** Asks for one fix, delivered asynchronously; needs start() first. */
    public void requestLocation() {
        if (!started) {
            Log.w(TAG, "requestLocation() before start(): ignored");
            return;
        }
        if (singlePending) {
            return; // the fix already asked for answers this request too
        }
        List<String> providers = providers();
        if (providers.isEmpty()) {
            Log.i(TAG, "no location provider enabled");
            postFailure();
            return;
        }
        try {
            singlePending = true;
            for (String provider : providers) {
                manager.requestSingleUpdate(provider, singleListener, Looper.getMainLooper());
            }
            mainHandler.postDelayed(fixTimeout, FIX_TIMEOUT_MS);
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
            finishSingleRequest();
            postFailure();
        }
    }

    private void startContinuous() {
        if (option.scanSpan < 1000) {
            return;
        }
        try {
            for (String provider : providers()) {
                manager.requestLocationUpdates(provider, option.scanSpan, 0f, continuousListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
            postFailure();
        }
    }

    private void stopContinuous() {
        manager.removeUpdates(continuousListener);
    }

    private void finishSingleRequest() {
        singlePending = false;
        mainHandler.removeCallbacks(fixTimeout);
        manager.removeUpdates(singleListener);
    }

    private List<String> providers() {
        List<String> list = new ArrayList<String>();
        if (option.openGps && isEnabled(LocationManager.GPS_PROVIDER)) {
            list.add(LocationManager.GPS_PROVIDER);
        }
        if (isEnabled(LocationManager.NETWORK_PROVIDER)) {
            list.add(LocationManager.NETWORK_PROVIDER);
        }
        return list;
    }

    private boolean isEnabled(String provider) {
        try {
            return manager != null && manager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void postFailure() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(failure());
            }
        });
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static BDLocation failure() {
        BDLocation result = new BDLocation();
        result.locType = BDLocation.NO_FIX;
        result.time = formatTime(System.currentTimeMillis());
        return result;
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation result = new BDLocation();
        result.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.GPS_FIX : BDLocation.NETWORK_FIX;
        result.time = formatTime(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis());
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        if (option.coorType == null || "gcj02".equalsIgnoreCase(option.coorType)) {
            double[] gcj = wgs84ToGcj02(lat, lng);
            lat = gcj[0];
            lng = gcj[1];
        } else {
            // Only GCJ-02 is produced here; any other coordinate type, such as the Baidu SDK's
            // "bd09ll", comes back unconverted as WGS-84, while the Baidu SDK converts to those
            // systems.
            Log.w(TAG, "coordinate type " + option.coorType + " is not converted; delivering WGS-84");
        }
        result.latitude = lat;
        result.longitude = lng;
        result.hasRadius = location.hasAccuracy();
        result.radius = location.getAccuracy();
        result.hasAltitude = location.hasAltitude();
        result.altitude = location.getAltitude();
        result.hasSpeed = location.hasSpeed();
        result.speed = location.getSpeed() * 3.6f; // m/s to km/h
        return result;
    }

    /**
     * WGS-84 to GCJ-02, the offset datum of maps in mainland China (the published conversion on
     * the Krasovsky ellipsoid); points outside China's bounding box are left as they are.
     */
    private static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        final double a = 6378245.0;
        final double ee = 0.00669342162296594323;
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    /** Provider status callbacks that the client does not need. */
    private abstract static class ProviderListener implements LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
