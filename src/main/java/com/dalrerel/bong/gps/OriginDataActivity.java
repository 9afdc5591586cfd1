/*
 * Shows one day of stored GPS fixes both as route lines on an AMap map and as a row-per-fix list.
 * Each onResume calls loadDay(dayOffset), which clears the map and the shared lists, reads the
 * day's records and splits them into segments at pace jumps or at gaps over five minutes. Only
 * segments that pass addPolyline's filter are drawn. GpsAdapter renders gpsInfos, working out each
 * row's distance and pace from the row before it, while nextDay and preDay shift dayOffset and
 * reload.
 */
package com.dalrerel.bong.gps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.bong.gps.model.PolyLineInfo;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.NativeGpsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OriginDataActivity extends BaseSupportActivity {
	static final String TAG = OriginDataActivity.class.getSimpleName();
	Circle circle;
	AMap aMap;
	private MapView mapView;
	Button lbsUploadButton;
	/**
	 * Segments drawn for the day now shown; loadDay empties this together with the map.
	 */
	private ArrayList<PolyLineInfo> polyLines;
	private ListView lvGpsData;
	com.litesuits.b.a.a_2 dbHelper;
	/**
	 * Backs GpsAdapter, so it is refilled in loadDay before notifyDataSetChanged runs.
	 */
	List<NativeGpsInfo> gpsInfos;

	int counter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GpsResources.LayoutIds.activity_data);
		mapView = (MapView) findViewById(GpsResources.ViewIds.map);
		mapView.onCreate(savedInstanceState);// 必须要写
		lvGpsData = (ListView) findViewById(GpsResources.ViewIds.lv_gps_data);
		lbsUploadButton = (Button) findViewById(GpsResources.ViewIds.lbs_upload);
		dbHelper = sdk.database;
		polyLines = new ArrayList<PolyLineInfo>();
		gpsInfos = new ArrayList<NativeGpsInfo>();
		adapter = new GpsAdapter();
		lvGpsData.setAdapter(adapter);
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		lvGpsData.setOnItemClickListener(new OriginDataItemClickListener(this));
		lvGpsData.setOnItemLongClickListener(new OriginDataItemLongClickListener(this));
	}

	private void addPolyline(ArrayList<LatLng> latLngs, long beginTime, long endTime, float distance) {
		// Minutes are truncated separately before subtracting, so a begin of 59,999 ms and an end
		// of 300,000 ms give 5 - 0 = 5; a result of zero becomes 1 so the pace division below is
		// never by zero.
		long timeDuration = endTime / 1000 / 60 - beginTime / 1000 / 60;

		if (timeDuration == 0) {
			timeDuration = 1;
		}

		// Pace is in km/h: 1000 m over 10 minutes gives 60 * 1000 / 10000 = 6.
		float pace = 60 * distance / (timeDuration * 1000);
		// A segment is drawn only with at least three points, 50 m, five minutes and 2 km/h;
		// anything shorter or slower is dropped with no line.
		if (latLngs.size() >= 3 && !(distance < 50) && !(timeDuration < 5) && !(pace < 2)) {

			// When start and end lie within 5 m, the final point is put in front so the drawn line
			// joins its two ends; this changes the caller's list.
			if (AMapUtils.calculateLineDistance(latLngs.get(0), latLngs.get(latLngs.size() - 1)) < 5) {
				latLngs.add(0, latLngs.get(latLngs.size() - 1));
			}
			Polyline polyline = aMap.addPolyline(new PolylineOptions());
			PolyLineInfo polyLineInfo = new PolyLineInfo();
			polyLineInfo.polyline = polyline;
			polyLineInfo.beginTime = beginTime;
			polyLineInfo.endTime = endTime;
			polyLineInfo.distance = distance;
			polyline.setColor(RouteColors.ROUTE_COLOR);
			polyline.setWidth(40);
			polyline.setPoints(latLngs);
			polyLines.add(polyLineInfo);
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		loadDay(dayOffset);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

	/**
	 * Days relative to today: 0 is today, -1 yesterday; it never goes above 0.
	 */
	private int dayOffset;

	private void loadDay(int offset) {
		long beginTime = 0;
		long lastTime = 0;
		long startTime = 0;
		long endTime = 0;
		Calendar c = Calendar.getInstance();
		long cTime = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// With offset -1 the range runs from yesterday 00:00:00.000 to 23:59:59.999; for today it
		// ends at the current time read before the fields were zeroed.
		c.add(Calendar.DAY_OF_MONTH, offset);
		startTime = c.getTimeInMillis();
		if (offset != 0) {
			endTime = startTime + (24 * 60 * 60 * 1000) - 1;
		} else {
			endTime = cTime;
		}
		// Map overlays and both lists are cleared first so a reload never stacks lines from the
		// previous day.
		aMap.clear();
		polyLines.clear();
		gpsInfos.clear();
		// The query text bounds dateTime between startTime and endTime, both passed as strings.
		List<NativeGpsInfo> list = dbHelper.b(new com.litesuits.b.a.b.c_2(NativeGpsInfo.class).a("dateTime between ? AND ? ",
				new String[] { String.valueOf(startTime), String.valueOf(endTime) }).b("dateTime"));

		int count = 0;
		if (list != null) {
			count = list.size();
		}
		float distance = 0;
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		if (list != null) {
			gpsInfos.addAll(list);
		}
		if (count > 1) {
			beginTime = list.get(0).getDateTimeAsLong();
			NativeGpsInfo info = list.get(0);
			LatLng last = GpsCoordinateUtil.toLatLng(info);
			float lastPace = 0;
			for (int i = 1; i < count; i++) {
				NativeGpsInfo data = list.get(i);
				LatLng point = GpsCoordinateUtil.toLatLng(data);
				float per = AMapUtils.calculateLineDistance(point, last);
				com.litesuits.android.b.a_2.b(TAG, "distance = " + per);
				distance += per;
				lastTime = data.getDateTimeAsLong();
				// Running pace in metres per millisecond since the current segment began; a change
				// of at least 5 from the previous step counts as a jump.
				float nextPace = distance / (lastTime - beginTime);
				boolean paceDetec = Math.abs(nextPace - lastPace) >= 5;
				// 300000 ms is a five-minute gap measured from the previous fix, not from the
				// segment start.
				if (paceDetec || lastTime - info.getDateTimeAsLong() > 300000) {
					// On a pace jump the previous point is taken off the closed segment and reused
					// as the first point of the next one, so that step is drawn only once.
					if (paceDetec && points.size() > 0) {
						points.remove(points.size() - 1);
					}
					// The closed segment ends at the previous fix's time, and a new segment starts
					// from the current fix's time.
					addPolyline(points, beginTime, info.getDateTimeAsLong(), distance);
					points = new ArrayList<LatLng>();
					if (paceDetec) {
						points.add(last);
					}
					distance = 0;
					beginTime = lastTime;
				}
				lastPace = nextPace;
				com.litesuits.android.b.a_2.b(TAG, point.toString() + " -- " + last.toString() + " = " + per + "m");
				info = data;
				points.add(point);
				last = point;
			}
		}
		// The trailing segment is offered only with two or more points; addPolyline still needs
		// three.
		if (points.size() > 1) {
			addPolyline(points, beginTime, lastTime, distance);
		}
		aMap.getUiSettings().setZoomPosition(1);// 放大地图缩小控件放到右部中间
		aMap.getUiSettings().setLogoPosition(2);// LOGO放在右部
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		adapter.notifyDataSetChanged();
		if (gpsInfos.size() > 0) {
			// Marks the first record in the list with a small red circle; with no records no
			// circle is drawn.
			circle = aMap.addCircle(new CircleOptions().center(GpsCoordinateUtil.toLatLng(gpsInfos.get(0))).radius(10)
					.strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.parseColor("#db0000")).strokeWidth(15));
		}
		// Refreshes the upload count on the top bar after each reload.
		initTopBar();
	}

	GpsAdapter adapter;

	public final class ViewHolder {
		public TextView tvSeq;
		public TextView tvLatLng;;
		public TextView tvTime;
		public TextView tvSpeed;
		public TextView tvValid;
	}

	public final class GpsAdapter extends BaseAdapter {

		@Override
		public final Object getItem(int position) {
			return gpsInfos.get(position);
		}

		@Override
		public final int getCount() {
			return gpsInfos.size();
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup g) {
			NativeGpsInfo gpsInfo = gpsInfos.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(GpsResources.LayoutIds.gps_item_view, null);
				holder.tvSeq = (TextView) convertView.findViewById(GpsResources.ViewIds.tv_seq);
				holder.tvLatLng = (TextView) convertView.findViewById(GpsResources.ViewIds.tv_lat_lng);
				holder.tvTime = (TextView) convertView.findViewById(GpsResources.ViewIds.tv_time);
				holder.tvSpeed = (TextView) convertView.findViewById(GpsResources.ViewIds.tv_speed);
				holder.tvValid = (TextView) convertView.findViewById(GpsResources.ViewIds.tv_valid);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvSeq.setText((position + 1) + "");
			holder.tvLatLng.setText(getString(GpsResources.StringIds.origin_latlng_text, gpsInfo.latitude, gpsInfo.longitude, gpsInfo.userId));
			holder.tvTime.setText(getString(GpsResources.StringIds.origin_time_text, dateFormat.format(new Date(gpsInfo.getDateTimeAsLong())), gpsInfo.horizontalAccuracy));
			float distance = 0;
			long timeSpend = 0;
			float pace = 0;
			// The first row has no predecessor, so its distance, time and pace stay 0.
			if (position > 0) {
				distance = AMapUtils.calculateLineDistance(GpsCoordinateUtil.toLatLng(gpsInfos.get(position - 1)), GpsCoordinateUtil.toLatLng(gpsInfo));
				timeSpend = gpsInfo.getDateTimeAsLong() - gpsInfos.get(position - 1).getDateTimeAsLong();
				if (timeSpend != 0) {
					// Metres per millisecond times 3600 gives km/h: 10 m in 2000 ms gives 18.
					pace = 3600 * distance / timeSpend;
				}
			}
			// The gap is shown in whole seconds through integer division, and the stored speed is
			// scaled by 3.6.
			holder.tvSpeed.setText(getString(GpsResources.StringIds.origin_speed_text, timeSpend / 1000, pace, 3.6 * gpsInfo.speed));
			holder.tvValid.setText(getString(GpsResources.StringIds.origin_valid_text, distance, gpsInfo.isValid, gpsInfo.hasUpload, gpsInfo.isGps == 0 ? "net" : "gps"));
			return convertView;
		}
	}

	public void nextDay(View v) {
		// Today is the newest day that can be shown, so going forward from it only shows a toast.
		if (dayOffset >= 0) {
			Toast.makeText(getBaseContext(), GpsResources.StringIds.gps_load_no_data, Toast.LENGTH_LONG).show();
		} else {
			loadDay(++dayOffset);
		}
	}

	public void preDay(View v) {
		// There is no lower bound; each call moves one more day back.
		loadDay(--dayOffset);
	}

	public void onUpload(View v) {
		new GpsUploadTask(this).execute();
	}

	public final void initTopBar() {
		new UploadCountTask(this).execute(new Object[0]);
	}

	/**
	 * Shows the upload as starting on the upload button; GpsUploadTask then shows its percentage
	 * and initTopBar the count left.
	 */
	final void initTopBarLoading() {
		lbsUploadButton.setText(getString(com.dalrerel.bong.R.string.tips_upload_data_begin));
	}
}
