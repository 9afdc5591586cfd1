/*
 * Shows one recorded GPS sport segment on a 2D AMap map. onCreate reads the time window, distance,
 * sport type and mock flag from the intent. onResume calls loadRecords, which clears the map and
 * loads valid points from the database or a built-in list, or falls back to LoadRecordsTask.
 * showRoute may add one nearby point before and after the window, filters out inaccurate points,
 * and calls drawRoute; drawRoute uses computeCenter and the shared diagonal field to pick the
 * zoom. Sharing takes a map screenshot, then overlays the info panel and a watermark in
 * onMapScreenShot.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.R;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.helper.DateFormatUtils;
import com.dalrerel.sdk.helper.ShareUtil;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.LoadingView;
import com.litesuits.b.a.b.c_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SportRecordActivity extends BaseSupportActivity implements AMap.OnMapScreenShotListener {
    private static final String TAG = SportRecordActivity.class.getSimpleName();
    /**
     * Window bounds in milliseconds, taken from the intent. If either is 0, loadRecords closes the
     * activity instead of loading.
     */
    long beginTime = 0, endTime = 0;
    private ImageView shareButton;
    com.litesuits.b.a.a_2 dataDb;
    private MapView mapView;
    private View infoView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);
        shareButton = rightImageView;
        shareButton.setImageResource(R.drawable.ic_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this));
        setTopBarTitle(R.string.block_sport_title);
        mapView = (MapView) findViewById(R.id.map);
        infoView = findViewById(R.id.info_text);
        // The MapView gets this create call and the resume, pause, save and destroy calls below,
        // so the map follows the activity's lifecycle.
        mapView.onCreate(savedInstanceState);//此方法必须重写

        dataDb = SportRecordActivity.sdk.database;

        // The map and its camera listener are set up only while map is still null, so the listener
        // is attached once per instance.
        if (map == null) {
            map = mapView.getMap();
            map.setOnCameraChangeListener(new CameraChangeListener(this));

        }
        beginTime = getIntent().getLongExtra("begin_time", 0L);
        endTime = getIntent().getLongExtra("end_time", 0L);
        distance = getIntent().getDoubleExtra("distance", 0d);
        sportType = (BongDailyBlock.BongType) getIntent().getSerializableExtra("gps_type");
        // With mockGps set, loadRecords uses its built-in coordinate list and showRoute adds no
        // neighbouring points from the database.
        mockGps = getIntent().getBooleanExtra("gps_mock", false);

        loadingView = new LoadingView(this, mapView);
        loadingView.showLoading(R.string.load_ing);
        loadingView.setOnRetryListener(new ReloadClickListener(this));

    }

    AMap map;
    private BongDailyBlock.BongType sportType;
    Polyline routeLine;
    private double distance = 0d;
    private boolean mockGps = false;

    /**
     * Precondition: points must not be empty, because get(0) is read at once. showRoute ensures
     * this by always keeping the first record.
     */
    private void drawRoute(ArrayList<LatLng> points) {
        // 当前点与第一个点非常近。单条轨迹时候，画圈，避免首位相连重叠，无法画图的情况
        if (AMapUtils.calculateLineDistance(points.get(0), points.get(points.size() - 1)) < 5) {
            // After this insert, the first and last entries are the same LatLng, so the start and
            // stop markers sit on the same spot.
            points.add(0, points.get(points.size() - 1));
        }

        routeLine = map.addPolyline(new PolylineOptions());
        routeLine.setColor(RouteColors.ROUTE_COLOR);
        routeLine.setWidth(40);
        routeLine.setPoints(points);

        // 标记开始和结束点
        if (points.size() > 1) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gps_start)))
                    .anchor(0.5f, 0.5f);
            Marker startIcon1 = map.addMarker(markerOption);
            startIcon1.setPosition(points.get(0));

            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gps_stop)))
                    .anchor(0.5f, 0.5f);
            Marker stopIcon1 = map.addMarker(markerOption);
            stopIcon1.setPosition(points.get(points.size() - 1));
        }

        // 标记途中 GPS 点的位置
        for (int i = 1; i < points.size() - 1; i++) {
            map.addCircle(new CircleOptions().center(points.get(i)).radius(8).fillColor(Color.parseColor("#ffffff")).strokeColor(Color.parseColor("#60ff8e42")).strokeWidth(2));
        }

        // 先计算中心点，同时得到轨迹范围的对角线长度
        LatLng center = computeCenter(points);
        int newZoom = 18;
        // The rate is the diagonal in whole metres per screen pixel of width. For example, 2500 m
        // on a 1080 px wide screen gives 2.31, which truncates to case 2 and a table zoom of 16.
        float rate = (float) (long) diagonal / sdk.displayMetrics.widthPixels;
        switch ((int) rate) {
            case 0:
                newZoom = 18;
                break;
            case 1:
                newZoom = 17;
                break;
            case 2:
            case 3:
                newZoom = 16;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                newZoom = 15;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                newZoom = 14;
                break;
            default:
                newZoom = 13;
                break;
        }
        // The camera uses one level below the table value, so the zoom actually applied runs from
        // 17 down to 12.
        CameraPosition cameraPosition = new CameraPosition(center, newZoom - 1, 0, 30);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Length in metres between the south-west and north-east corners of the route's bounding box.
     * computeCenter sets it and drawRoute reads it.
     */
    private double diagonal = 0d;

    /**
     * Returns the midpoint of the bounding box, not the average of the points. For points at
     * latitudes 30.280 and 30.290, the center latitude is 30.285, however many points lie near
     * either end.
     */
    private LatLng computeCenter(ArrayList<LatLng> points) {
        LatLng line = points.get(0);
        double maxLat = line.latitude;
        double minLat = maxLat;

        double maxLon = line.longitude;
        double minLon = maxLon;

        for (LatLng latLng : points) {
            if (minLat > latLng.latitude) minLat = latLng.latitude;
            if (maxLat < latLng.latitude) maxLat = latLng.latitude;

            if (minLon > latLng.longitude) minLon = latLng.longitude;
            if (maxLon < latLng.longitude) maxLon = latLng.longitude;
        }

        LatLng latLng1 = new LatLng(minLat, minLon);
        LatLng latLng2 = new LatLng(maxLat, maxLon);
        diagonal = AMapUtils.calculateLineDistance(latLng1, latLng2);

        LatLng md = new LatLng((maxLat + minLat) / 2, (maxLon + minLon) / 2);
        return md;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();  //此方法必须重写
        // Records are reloaded on every resume. loadRecords clears the map first, so overlays do
        // not pile up.
        loadRecords(beginTime, endTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();  //此方法必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState); //此方法必须重写
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();  //此方法必须重写
    }

    LoadingView loadingView;

    /**
     * Either draws the route at once from local records, or hands the window to LoadRecordsTask
     * when nothing local is found.
     */
    void loadRecords(long beginTimeMs, long endTimeMs) {
        //每次进入先清空数据
        List<NativeGpsInfo> records = null;
        // A missing window means no data: initTopBar hides the info panel, shows the no-data
        // message and finishes the activity.
        if (beginTimeMs == 0 || endTimeMs == 0) {
            initTopBar();
            return;
        }
        map.clear();
        if (mockGps) {
            records = new ArrayList<NativeGpsInfo>();
            records.add(new NativeGpsInfo(120.021858, 30.290348));
            records.add(new NativeGpsInfo(120.021858, 30.285234));
            records.add(new NativeGpsInfo(120.023146, 30.284567));
            records.add(new NativeGpsInfo(120.024819, 30.285123));
            records.add(new NativeGpsInfo(120.025034, 30.286049));
            records.add(new NativeGpsInfo(120.024819, 30.287087));
            records.add(new NativeGpsInfo(120.023746, 30.287309));
            records.add(new NativeGpsInfo(120.022717, 30.287272));
            records.add(new NativeGpsInfo(120.022202, 30.28679));
            records.add(new NativeGpsInfo(120.021858, 30.286123));
            records.add(new NativeGpsInfo(120.021858, 30.285271));
            records.add(new NativeGpsInfo(120.023017, 30.284641));
            records.add(new NativeGpsInfo(120.024776, 30.285197));
            records.add(new NativeGpsInfo(120.025077, 30.286012));
            records.add(new NativeGpsInfo(120.025721, 30.286012));
            records.add(new NativeGpsInfo(120.026064, 30.284938));
            records.add(new NativeGpsInfo(120.02718, 30.284493));
            records.add(new NativeGpsInfo(120.028467, 30.285012));
            records.add(new NativeGpsInfo(120.028639, 30.286086));
            records.add(new NativeGpsInfo(120.028167, 30.287198));
            records.add(new NativeGpsInfo(120.027008, 30.287495));
            records.add(new NativeGpsInfo(120.026193, 30.286827));
            records.add(new NativeGpsInfo(120.025849, 30.286568));
            records.add(new NativeGpsInfo(120.025678, 30.286049));
            records.add(new NativeGpsInfo(120.026107, 30.287013));
            records.add(new NativeGpsInfo(120.027008, 30.287532));
            records.add(new NativeGpsInfo(120.028167, 30.287235));
            records.add(new NativeGpsInfo(120.028639, 30.286086));
            records.add(new NativeGpsInfo(120.029411, 30.286049));
            records.add(new NativeGpsInfo(120.029368, 30.284549));
            records.add(new NativeGpsInfo(120.02954, 30.286272));
            records.add(new NativeGpsInfo(120.029583, 30.287124));
            records.add(new NativeGpsInfo(120.030828, 30.287532));
            records.add(new NativeGpsInfo(120.031815, 30.287272));
            records.add(new NativeGpsInfo(120.032115, 30.286865));
            records.add(new NativeGpsInfo(120.032072, 30.285493));
            records.add(new NativeGpsInfo(120.032072, 30.284678));
            records.add(new NativeGpsInfo(120.032072, 30.284549));
            records.add(new NativeGpsInfo(120.032673, 30.286049));
            records.add(new NativeGpsInfo(120.03263, 30.285049));
            records.add(new NativeGpsInfo(120.033531, 30.284678));
            records.add(new NativeGpsInfo(120.034389, 30.284678));
            records.add(new NativeGpsInfo(120.03499, 30.284975));
            records.add(new NativeGpsInfo(120.035291, 30.28579));
            records.add(new NativeGpsInfo(120.03499, 30.285049));
            records.add(new NativeGpsInfo(120.034389, 30.284678));
            records.add(new NativeGpsInfo(120.033617, 30.284641));
            records.add(new NativeGpsInfo(120.03263, 30.285012));
            records.add(new NativeGpsInfo(120.032673, 30.286123));
            records.add(new NativeGpsInfo(120.032759, 30.287013));
            records.add(new NativeGpsInfo(120.033488, 30.287532));
            records.add(new NativeGpsInfo(120.034347, 30.287643));
            records.add(new NativeGpsInfo(120.035291, 30.287161));
            records.add(new NativeGpsInfo(120.035548, 30.286531));
            records.add(new NativeGpsInfo(120.035462, 30.285716));
            records.add(new NativeGpsInfo(120.035462, 30.285123));
            records.add(new NativeGpsInfo(120.035462, 30.283974));
            records.add(new NativeGpsInfo(120.035462, 30.28301));
            records.add(new NativeGpsInfo(120.035462, 30.282121));
            records.add(new NativeGpsInfo(120.034647, 30.281565));
            records.add(new NativeGpsInfo(120.033231, 30.28175));
            records.add(new NativeGpsInfo(120.032244, 30.282418));
            records.add(new NativeGpsInfo(120.032072, 30.283344));
            records.add(new NativeGpsInfo(120.019283, 30.28112));
            records.add(new NativeGpsInfo(120.020142, 30.282047));
            records.add(new NativeGpsInfo(120.019026, 30.280935));
            records.add(new NativeGpsInfo(120.020485, 30.28075));
            records.add(new NativeGpsInfo(120.019026, 30.280898));
        } else if (sdk.database != null) {
            if (com.litesuits.android.b.a_2.a)
                com.litesuits.android.b.a_2.c(BongSdk.TAG, " GPS读取（北京时区）: " + DateFormatUtils.formatDateTime(beginTimeMs) + "  -  " + DateFormatUtils.formatDateTime(endTimeMs));
            // Both bounds are inclusive and only rows with isValid = 1 count. Ascending dateTime
            // order makes the polyline follow the points in time order.
            c_2 queryRule = new c_2(NativeGpsInfo.class).a("dateTime >= ? AND dateTime <= ? AND isValid=?", new Long[]{beginTimeMs, endTimeMs, 1L});
            queryRule.c = "dateTime ASC";
            records = sdk.database.b(queryRule);
        } else {
            // Without a database, the list is left empty, which sends control to LoadRecordsTask
            // below.
            records = new ArrayList<>();
        }
        if (records != null && records.size() != 0) {
            loadingView.hide();
            showRoute(records);
        } else {
            new LoadRecordsTask(this, beginTimeMs, endTimeMs).c(new Object[0]);
        }
    }

    void showRoute(List<NativeGpsInfo> records) {
        if (records.size() > 0) {
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            NativeGpsInfo firstRecord = records.get(0);
            // 开始时间之前最近的一个有效点
            c_2 beforeRule = new c_2(NativeGpsInfo.class).a("dateTime < ? AND isValid = ?", new Long[]{beginTime, 1L}).b("dateTime");
            beforeRule.d = "1";
            NativeGpsInfo nearestValid = findNearestValid(sdk.database.b(beforeRule), firstRecord);
            if (nearestValid != null && !mockGps) {
                points.add(GpsCoordinateUtil.toLatLng(nearestValid));
            }
            for (NativeGpsInfo record : records) {
                // Points with horizontal accuracy of 200 or more are dropped, but every record is
                // kept until points holds two entries. A non-empty record list therefore always
                // gives drawRoute at least one point.
                if (record.getHorizontalAccuracy() < 200 || points.size() < 2) {
                    points.add(GpsCoordinateUtil.toLatLng(record));
                }
            }
            NativeGpsInfo lastRecord = records.get(records.size() - 1);
            // 结束时间之后最近的一个有效点
            c_2 afterRule = new c_2(NativeGpsInfo.class).a("dateTime > ? AND isValid = ?", new Long[]{endTime, 1L}).a("dateTime");
            afterRule.d = "1";
            NativeGpsInfo nearest = findNearestValid(sdk.database.b(afterRule), lastRecord);
            if (nearest != null && !mockGps) {
                points.add(GpsCoordinateUtil.toLatLng(nearest));
            }
            drawRoute(points);


            map.getUiSettings().setZoomPosition(2);//缩放按钮的位置
            //设置logo的位置
            map.getUiSettings().setLogoPosition(2);
            //设置地图定位按钮是否显示
            map.getUiSettings().setMyLocationButtonEnabled(false);

            if (points.size() > 1) {
                long beginTime = this.beginTime;
                long endTime = this.endTime;
                double distance = this.distance;
                if (points.size() < 2) {
                    infoView.setVisibility(View.GONE);
                } else {
                    // Duration counts whole minutes, both ends included. Begin minute 600 and end
                    // minute 620 give 21 minutes.
                    long beginMinute = beginTime / (1000 * 60L);
                    long duration = endTime / (1000 * 60L) + 1 - beginMinute;
                    // This converts metres per minute to km/h. For example, 3000 m over 21 minutes
                    // gives 180000 / 21000 ≈ 8.57. A zero duration is treated as 1 so the division
                    // cannot fail.
                    double speed = distance * 60d / ((duration == 0 ? 1 : duration) * 1000);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    infoView.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_end_time)).setText(dateFormat.format(endTime));
                    ((TextView) findViewById(R.id.tv_begin_time)).setText(dateFormat.format(beginTime));
                    ((TextView) findViewById(R.id.tv_duration))
                            .setText(getString(R.string.block_duration_text, sportType.getDescription(), duration));
                    // Under 1000 m, the distance is shown as whole metres; otherwise it is shown
                    // in kilometres as distance / 1000.
                    boolean distanceShort = distance < 1000;
                    if (distanceShort) {
                        ((TextView) findViewById(R.id.tv_distance)).setText(
                                getString(R.string.block_short_distance_text, (int) distance));
                    } else {
                        ((TextView) findViewById(R.id.tv_distance)).setText(
                                getString(R.string.block_distance_text, distance / 1000));
                    }

                    ((TextView) findViewById(R.id.tv_speed))
                            .setText(getString(R.string.block_speed_text, speed, "km/h"));

                    map.invalidate();
                }
            } else {
                initTopBar();
            }
        } else {
            initTopBar();

        }
    }

    /**
     * Hides the info panel, shows the no-data message and finishes the activity. Both loadRecords
     * and showRoute use it as their no-data exit.
     */
    final void initTopBar() {
        infoView.setVisibility(View.GONE);
        dataStore.show(R.string.gps_load_no_data);
        finish();
    }

    /**
     * Accepts the candidate only if the list has exactly one record, the trip distance is over 100
     * m, and the candidate lies closer to the record than the whole trip distance. Its accuracy
     * must also be under 200, and it must be either within 1000 m or within 10 minutes of the
     * record. For example, with a 2000 m trip, a candidate 1500 m away recorded 5 minutes apart is
     * accepted, but the same candidate 15 minutes apart is not.
     */
    private NativeGpsInfo findNearestValid(List<NativeGpsInfo> records, NativeGpsInfo record) {
        if (records == null) {
            return null;
        }
        if (records.size() == 1) {
            NativeGpsInfo aRecord = records.get(0);
            float distance = AMapUtils.calculateLineDistance(new LatLng(record.getLatitude(), record.getLongitude()), new LatLng(aRecord.getLatitude(), aRecord.getLongitude()));
            if (this.distance > 100 && distance < this.distance && aRecord.getHorizontalAccuracy() < 200) {
                if (distance < 1000 || Math.abs(aRecord.getDateTimeAsLong() - record.getDateTimeAsLong()) < 10 * 60 * 1000) {
                    return aRecord;
                }
            }
        }
        return null;
    }

    private boolean sharing = false;
    private ProgressDialog progressDialog4;

    /**
     * The sharing flag drops further taps until onMapScreenShot resets it, so only one screenshot
     * and one progress dialog are active at a time.
     */
    public void onShare() {
        if (!sharing) {
            progressDialog4 = ProgressDialog.show(this, "", getString(R.string.pic_handling));
            sharing = true;
            map.getMapScreenShot(this);
            map.invalidate();
        }
    }

    /**
     * The callback dismisses the dialog and, for a non-null bitmap, composes and shares the image.
     * It clears sharing even when the bitmap is null, so sharing can be tried again.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        progressDialog4.dismiss();
        if (null != bitmap) {
            // The info panel and watermark are drawn onto the screenshot only when the panel is
            // shown, which happens only after a route of more than one point.
            if (infoView.getVisibility() == View.VISIBLE) {
                infoView.setDrawingCacheEnabled(true);
                infoView.buildDrawingCache(true);

                //合并两张图片
                Bitmap what = Bitmap.createBitmap(infoView.getDrawingCache());//合并
                infoView.setDrawingCacheEnabled(false);
                Canvas canvas = new Canvas(bitmap);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                int canvWidth = canvas.getWidth() / 2;
                int canvHeight = canvas.getHeight() - 5;
                // The panel is drawn at its own left edge, moved up by twice its bottom padding
                // from its top.
                canvas.drawBitmap(what, (float) infoView.getLeft(), (float) (infoView.getTop() - (infoView.getPaddingBottom() * 2)), paint);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.parseColor("#809c9c9c"));
                paint.setTextSize(36);
                canvas.drawText("wristband.example", (float) canvWidth, (float) ((double) ((float) canvHeight + ((paint.descent() + paint.ascent()) / 2.0f))), paint);
            }
            ShareUtil.shareBitmap(SportRecordActivity.this, bitmap);
        }
        sharing = false;
    }


}
