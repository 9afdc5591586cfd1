/*
 * Runs a sticky location service that, for a logged-in user, seeds its state from the last valid
 * stored point, reads the saved GPS mode and then starts, delays or skips Baidu location requests.
 * Fixes reach onReceiveLocation, become NativeGpsInfo records and pass to handleLocation. That
 * method saves accepted points and picks the next request time with a one-shot AlarmManager alarm
 * aimed at LbsReceiver. Failed fixes are re-requested up to maxRetries times before backing off.
 * Mode changes arrive as LbsEvent values in onEvent. A static partial wake lock is held while
 * locating.
 */
package com.dalrerel.bong.gps.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalrerel.bong.gps.GpsRecordSettingActivity;
import com.dalrerel.bong.gps.GpsResources;
import com.dalrerel.bong.gps.LbsReceiver;
import com.dalrerel.bong.gps.coords.GpsCoordinateUtil;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.b.a_2;
import com.litesuits.b.a.b.c_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 处理gps回调，使用百度定位。<p/>
 * 在各种模式之间切换时，此服务一定要释放或获取WakeLock，单例模式。
 */
@SuppressWarnings("WeakerAccess")
public class LbsBaiDuService extends Service implements BDLocationListener {

    private static final String logTag = LbsBaiDuService.class.getSimpleName();

    private static final String wakeLockTag = LbsBaiDuService.class.getName() + ".Lock";
    /**
     * Shared by every instance, and null means no lock is held. startLocating acquires only when
     * it is null, and releaseWakeLock2 releases and clears it, so the reference-counted lock is
     * acquired at most once per hold.
     */
    private static volatile PowerManager.WakeLock wakeLock = null;
    /**
     * Created in onStartCommand, or lazily by startLocating and requestLocationAgain. stopLocating
     * only stops it, while onDestroy discards it.
     */
    private LocationClient locationClient;
    /**
     * Stays 0 until the first start command from a logged-in user, so the setup in onStartCommand
     * runs once per service instance.
     */
    private long startTime = 0;
    // 0 关闭, 1 开启, 2 延时, 4 前台开启
    private int gpsMode;
    /**
     * Holds the pending reopen for DELAY. Every mode event cancels it before doing anything else.
     */
    private Timer delayTimer;
    BongSdk sdk;
    PendingIntent alarmIntent;
    AlarmManager alarmManager;
    /**
     * The last accepted fix. handleLocation measures the time interval and distance of each new
     * fix against it.
     */
    NativeGpsInfo lastGpsInfo = null;
    LatLng lastLatLng = null;
    /**
     * The point accepted before lastLatLng. The sleep test in handleLocation needs the new fix to
     * lie within 100 m of it.
     */
    private LatLng previousLatLng;
    /**
     * The base delay unit of one minute. Every scheduled wait is 1, 2, 5 or 30 times this value.
     */
    long locationIntervalMs = 60000L;
    /**
     * failureCount is compared before it is incremented, so counts 0 to 5 retry at once (six
     * retries), and the seventh consecutive failure backs off.
     */
    int maxRetries = 6;
    /**
     * 5 is above every sleep case in handleLocation, so it marks the not-sleeping state. It is
     * restored whenever a moving fix is saved.
     */
    int sleepLevel = 5;


    /**
     * Counts consecutive failures. Any valid fix code resets it to 0.
     */
    AtomicInteger failureCount = new AtomicInteger(0);
    Calendar calendar = Calendar.getInstance();
    /**
     * Used with calendar in convertLocation to parse the fix time string from BDLocation.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Home detection state for the 00:00 to 04:59 window in checkAtHome. It is cleared whenever a
     * fix falls outside that window.
     */
    private Calendar homeCheckCalendar = Calendar.getInstance();
    private LatLng homeLatLng = null;
    private boolean atHome = false;


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sdk = BongSdk.getInstance();
        // Setup runs once, and startTime marks it done. If the user is not logged in, nothing is
        // initialised and startTime stays 0, so a later start command tries again.
        if (startTime == 0 && sdk.user.isLogin()) {
            startTime = System.currentTimeMillis();
            // Registered here and unregistered in onDestroy.
            sdk.deviceHelper.register(this);
        /* init location client */
            createLocationClient();

            // query last point
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            c_2 query = new c_2(NativeGpsInfo.class).a("isValid = ?", new Long[]{1L}).b("dateTime");
            query.d = "1";
            List<NativeGpsInfo> lastPoints = sdk.database.b(query);
            // lastGpsInfo is seeded only when exactly one point comes back. Otherwise it stays
            // null, and handleLocation saves the first fix unconditionally.
            if (lastPoints != null && lastPoints.size() == 1) {
                lastGpsInfo = lastPoints.get(0);
                lastLatLng = GpsCoordinateUtil.toLatLng(lastGpsInfo);
            }

            // check gps service mode
            gpsMode = sdk.preferences.a("bong_gps_setting", 0);
            // Mode 1 locates now. Mode 4 first posts the foreground notice, which needs gpsMode to
            // be 4 already, and then locates. Mode 2 checks the stored deadline. Mode 0 or any
            // other value leaves locating off.
            if (gpsMode == 1) {
                startLocating();
            } else if (gpsMode == 4) {
                showForegroundNotice(getString(GpsResources.StringIds.app_gps_running));
                startLocating();
            } else if (gpsMode == 2) {
                long current = System.currentTimeMillis();
                long scheduleTime = sdk.preferences.a("bong_gps_3_hour", current);
                // A deadline still ahead becomes a DELAY for the remaining time; for example, a
                // deadline 10 minutes away gives a 600000 ms delay. A deadline that has passed or
                // is missing (the default is now) starts locating and resets the setting.
                if (scheduleTime > current) {
                    onEvent(new LbsEvent(LbsEvent.EventType.DELAY, scheduleTime - current));
                } else {
                    startLocating();
                    resetGpsSetting();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. The new
        // instance has startTime 0, so setup runs again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        sdk.deviceHelper.unregister(this);
        // Releases the static lock, stops and detaches the client, and cancels any pending alarm.
        releaseWakeLock2();
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }

        super.onDestroy();
    }

    /**
     * Starts a location request while holding the wake lock so the CPU stays awake. It then
     * replaces any pending alarm with a repeating one that fires LbsReceiver every 20 seconds,
     * first after 20 seconds, until scheduleLocation or cancelAlarm replaces or cancels it.
     */
    private void startLocating() {
        // 获取WakeLock，防止 CPU休眠，定位失败
        Context context = BongSdk.getInstance().context;
        if (wakeLock == null) {   // 单例获取
            wakeLock = acquireWakeLock2(context);
            wakeLock.acquire();
            a_2.c(logTag, "acquireWakeLock()");
        }
        if (locationClient == null) {
            createLocationClient();
        }
        locationClient.start();
        locationClient.requestLocation();
        cancelAlarm();
        a_2.c(logTag, "requestLocationDelay()");
        Intent intent = new Intent(this, LbsReceiver.class);
        intent.setAction("cn.bong.alarm_lbs");
        // FLAG_CANCEL_CURRENT, with the same request code and action that scheduleLocation uses,
        // replaces the earlier PendingIntent, so only one alarm intent exists at a time.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 20000, 20000, alarmIntent);
    }

    /**
     * Stops the client but keeps it for the next start, and releases the wake lock.
     */
    private void stopLocating() {
        a_2.c(logTag, " try stopBdLocation()");
        if (locationClient != null) {
            locationClient.stop();
        }
        releaseWakeLock2();
    }

    /**
     * Decides what to keep and when to locate next by comparing each fix with lastGpsInfo. It is
     * synchronized because it reads and updates the last, previous and sleep state together.
     */
    private synchronized void handleLocation(NativeGpsInfo info) {
        if (lastGpsInfo != null) {
            long dateInterval = info.getDateTimeAsLong() - lastGpsInfo.getDateTimeAsLong(); // millis
            LatLng latLng = new LatLng(info.latitude, info.longitude);
            float distance = AMapUtils.calculateLineDistance(lastLatLng, latLng);
            showForegroundNotice(getString(GpsResources.StringIds.app_gps_running_status_success, timeFormat.format(new Date())));
            a_2.b(logTag, "location time:" + info.getDateTimeAsLong() + " (" + info.latitude + ", " + info.longitude + ") interval = " + dateInterval / 1000 + "s, distance = " + distance);

            // Fixes under 1 s apart count as duplicates: nothing is saved and the next request
            // comes in one minute. Exactly 1000 ms matches neither this case nor the moving case
            // below, so it falls to the stationary branch.
            if (dateInterval < 1000) { // 重复定位, 1s
                scheduleLocation(locationIntervalMs, true);
                return;
            }

            if (dateInterval > 1000 && !(distance < 5f)) {
                // Inaccurate fixes are re-requested without saving: accuracy over 100 and under
                // 150 within two minutes of the last fix, or 150 and above at any time. For
                // example, accuracy 120 after 90 s is re-requested, but after 3 minutes it goes on
                // to the sleep test.
                if ((info.horizontalAccuracy > 100 && info.horizontalAccuracy < 150
                        && (info.getDateTimeAsLong() - lastGpsInfo.getDateTimeAsLong() <= 2 * 60 * 1000) )
                        || info.horizontalAccuracy >= 150) { // 对发生偏移的定位进行二次定位
                    requestLocationAgain();
                    return;
                } else {  // 设置运动休眠
                    // Sleep applies only when the step is under 50 m and the new point lies within
                    // 100 m (truncated) of the point before last. Otherwise the fix is saved as a
                    // real move, last and previous both become it, and no new alarm is set here.
                    boolean needSleep = distance < 50 && previousLatLng != null && (int) AMapUtils.calculateLineDistance(previousLatLng, latLng) < 100;
                    if (!needSleep) {
                        sleepLevel = 5;
                        sdk.database.save(info);
                        lastGpsInfo = info;
                        lastLatLng = latLng;
                        previousLatLng = lastLatLng;
                        return;
                    }
                    // The distance here runs from 5 m up to 50 m, so the cast and then the
                    // division give 0 to 4; for example, 37.8 m truncates to 37 and gives 3. Level
                    // 4 (40 to 49 m) reaches default, where nothing is scheduled and last is not
                    // updated.
                    int currentSleepLevel = (int) distance / 10;
                    switch (currentSleepLevel) {
                        // For 5 to 9 m, the wait is 30 minutes if checkAtHome reports home, 5
                        // minutes if the previous fix was also level 0, and 2 minutes otherwise.
                        // The fix is not saved, because level 0 skips the save below.
                        case 0:
                            if (checkAtHome(info.getDateTimeAsLong(), info)) { // 处理回家
                                scheduleLocation(30 * locationIntervalMs, true);
                            } else if (sleepLevel == 0) { // 处理连续静止
                                scheduleLocation(5 * locationIntervalMs, true);
                            } else {
                                scheduleLocation(2 * locationIntervalMs, true);
                            }
                            previousLatLng = lastLatLng;
                            lastGpsInfo = info;
                            lastLatLng = latLng;
                            break;
                        case 1:
                            // Waits 2 minutes only if the previous level was not higher. Coming
                            // from level 5 after a move, nothing is scheduled here and whatever
                            // alarm is pending stays.
                            if (sleepLevel <= currentSleepLevel) {
                                scheduleLocation(2 * locationIntervalMs, true);
                            }
                            lastGpsInfo = info;
                            lastLatLng = latLng;
                            break;
                        case 2:
                            if (sleepLevel <= currentSleepLevel) {
                                scheduleLocation(2 * locationIntervalMs, true);
                            }
                            lastGpsInfo = info;
                            lastLatLng = latLng;
                            break;
                        case 3:
                            if (sleepLevel <= currentSleepLevel) {
                                scheduleLocation(2 * locationIntervalMs, true);
                            }
                            lastGpsInfo = info;
                            lastLatLng = latLng;
                            break;
                        default:
                            a_2.c(logTag, "not enter sleep : preSleepLevel, sleepLevel = (" + sleepLevel + ", " + currentSleepLevel + ")");
                    }
                    a_2.c(logTag, "(preSleepLevel, sleepLevel) = (" + sleepLevel + ", " + currentSleepLevel + ")");
                    // Remembered so the next fix can compare levels. Levels 1 to 4 then save the
                    // fix.
                    sleepLevel = currentSleepLevel;

                    if (sleepLevel > 0) {
                        sdk.database.save(info);
                    }
                }
            } else { // 间隔为1s或移动距离小于5米，当作静止处理
                // Stationary case (under 5 m, or exactly 1 s later). Nothing is saved and
                // lastGpsInfo is kept, so the interval to the next fix keeps growing from the last
                // accepted one.
                if (checkAtHome(info.getDateTimeAsLong(), info)) { // 处理回家
                    scheduleLocation(30 * locationIntervalMs, true);
                } else {
                    // A last speed above 5 (truncated, so 5.9 counts as 5) means a recheck in one
                    // minute, otherwise two. Once more than five minutes have passed since that
                    // fix, its speed is zeroed so later checks use two minutes.
                    int moveSpeed = (int) lastGpsInfo.getSpeed();
                    int delay;
                    if (moveSpeed > 5) {
                        delay = 1;
                    } else {
                        delay = 2;
                    }
                    if(moveSpeed > 5 && dateInterval> 5 * locationIntervalMs) {
                        lastGpsInfo.speed = 0;
                    }
                    scheduleLocation(delay * locationIntervalMs, true);
                }
                previousLatLng = lastLatLng;
            }
        } else {
            // A first fix with no stored reference is accepted and saved as both last and
            // previous, and no alarm is set here.
            lastGpsInfo = info;
            lastLatLng = new LatLng(lastGpsInfo.latitude, lastGpsInfo.longitude);
            previousLatLng = lastLatLng;
            sdk.database.save(lastGpsInfo);
        }

    }

    /**
     * 事件触发器，处理不同的状态:<p/>
     *
     * @param event CLOSE 停止一切定位定时任务; <br/>
     *              OPEN 开启定位<br/>
     *              FOREGROUND_OPEN 以前台服务开启定位<br/>
     *              DELAY 停止定位，延时后重新开启<br/>
     *              REQUEST_LOCATION 请求一次定位
     */
    @SuppressWarnings("unused")
    public void onEvent(final LbsEvent event) {
        a_2.c(logTag, " Event Bus: " + event.type + ", " + event.delayMs);
        // REQUEST_LOCATION locates now if either com.litesuits.http.e.a_2 check or GPS is on, and
        // otherwise retries in five minutes.
        if (event.type == LbsEvent.EventType.REQUEST_LOCATION) {
            if(com.litesuits.http.e.a_2.d(this) || com.litesuits.http.e.a_2.e(this) || sdk.isGpsEnabled() ) {
                startLocating();
            } else {
                scheduleLocation(5*locationIntervalMs, true);
                a_2.c(logTag, "Network.isAvailable(this) || sdk.isGpsEnabled() == true");
            }

        } else if (event.type == LbsEvent.EventType.CLOSE) {
            // CLOSE sets mode 0 in memory only, drops the notice, cancels the alarm and any
            // pending reopen, and then stops locating.
            gpsMode = 0;
            stopForeground(true);
            cancelAlarm();
            cancelDelayTimer();
            a_2.c(logTag, "releaseWakeLock()" + event.type);
            stopLocating(); // 关闭gps时销毁
        } else if (event.type == LbsEvent.EventType.OPEN) {
            // OPEN and FOREGROUND_OPEN differ only in the notice. OPEN removes it, while
            // FOREGROUND_OPEN sets mode 4 first so that showForegroundNotice posts it.
            gpsMode = 1;
            stopForeground(true);
            cancelAlarm();
            cancelDelayTimer();
            startLocating();
        } else if (event.type == LbsEvent.EventType.FOREGROUND_OPEN) {
            gpsMode = 4;
            cancelAlarm();
            cancelDelayTimer();
            showForegroundNotice(getString(GpsResources.StringIds.app_gps_running));
            startLocating();
        } else if (event.type == LbsEvent.EventType.DELAY) {
            // DELAY stops locating and, for a positive delay, schedules DelayedOpenTask on a new
            // Timer. A zero or negative delay leaves locating stopped with no reopen.
            gpsMode = 2;
            stopForeground(true);
            cancelAlarm();
            cancelDelayTimer();
            stopLocating();
            if (event.delayMs > 0) {
                delayTimer = new Timer();
                final DelayedOpenTask openTask = new DelayedOpenTask(this);
                delayTimer.schedule(openTask, event.delayMs);
            }
        }
    }

    private void cancelDelayTimer() {
        if(delayTimer != null) {
            // Cancelling the Timer drops its pending task. The field keeps the cancelled Timer
            // until the next DELAY replaces it.
            delayTimer.cancel();
        }
    }

    /**
     * Uses the same two keys that onStartCommand reads for the mode and the delay deadline,
     * passing mode 1 and null.
     */
    final void resetGpsSetting() {
        sdk.preferences.b("bong_gps_setting", 1);
        sdk.preferences.b("bong_gps_3_hour", null);
    }

    /**
     * 配置定位SDK参数，用来初始化定位
     */
    private void createLocationClient() {

        // Configures high-accuracy mode with GPS on, gcj02 coordinates, and no address or
        // direction. Results are delivered to onReceiveLocation.
        locationClient = new LocationClient(BongSdk.getInstance().context);
        // set option
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("gcj02"); // bd09ll, bd09, gcj02
        option.setScanSpan(69); // 配置定位上传时间长短
        option.setIsNeedAddress(false);
        option.setNeedDeviceDirect(false); // 是否需要返回方向信息
        option.setProdName("tracker.example");
        locationClient.setLocOption(option);
        // register listener
        locationClient.registerLocationListener(this);
    }

    /**
     * 百度定位回调，按返回码处理定位结果
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        a_2.b(logTag, "onReceiveLocation() called with: " + "bdLocation = [" + bdLocation + "]");

        // Stops the service when logged out and ignores the fix.
        if (!sdk.user.isLogin()) {
            // A logged-out user stops the service, and the fix is dropped.
            this.stopSelf();
            return;
        }
        if (bdLocation != null) {
            int code = bdLocation.getLocType();
            a_2.b(logTag, "BaiDu Location Code " + code);
            // Codes 61 and 68 are handled as GPS fixes (isGps 1), and 66 and 161 as offline or
            // network fixes. These reset the failure count and go to handleLocation. Every other
            // listed code is saved as an invalid, already-uploaded point whose accuracy holds the
            // negated code, so 63 becomes -63. Unlisted codes are ignored.
            switch (code) {
                case 61: // GPS定位结果
                case 68:
                    NativeGpsInfo info = convertLocation(bdLocation);
                    info.isGps = 1;
                    failureCount.set(0); // 重置
                    handleLocation(info);
                    break;
                case 66: // 离线定位结果
                case 161: // 网络定位结果
                    info = convertLocation(bdLocation);
                    info.isGps = 0;
                    failureCount.set(0);
                    handleLocation(info);
                    break;
                case 62:
                case 63:
                case 67:
                    info = convertLocation(bdLocation);
                    info.isValid = 0;
                    info.hasUpload = 1;
                    info.horizontalAccuracy = -code;
                    sdk.database.save(info);
                    // A failure is retried through handleLocationFailure if either check or GPS is
                    // on. Otherwise a five-minute alarm is set without the pending notice, and
                    // then the network-failure notice shows the code.
                    if(com.litesuits.http.e.a_2.d(this) || com.litesuits.http.e.a_2.e(this) || sdk.isGpsEnabled() ) {
                        handleLocationFailure();
                    } else {
                        a_2.c(logTag, "Network.isAvailable(this) || sdk.isGpsEnabled() == true");
                        scheduleLocation(5*locationIntervalMs, false); // 重试
                    }
                    showForegroundNotice(getString(GpsResources.StringIds.app_gps_running_status_network_fail, String.valueOf(code)));
                    break;
                case 65:
                    info = convertLocation(bdLocation);
                    info.isValid = 0;
                    info.hasUpload = 1;
                    info.horizontalAccuracy = -code;
                    sdk.database.save(info);
                    // Code 65 always goes through the failure retry and resets previous to last.
                    handleLocationFailure();
                    previousLatLng = lastLatLng;
                    break;
                case 162:
                case 163:
                case 164:
                case 165:
                case 166:
                case 167:
                    info = convertLocation(bdLocation);
                    info.isValid = 0;
                    info.hasUpload = 1;
                    info.horizontalAccuracy = -code;
                    sdk.database.save(info);
                    // Codes 162 to 167 only save and show the failure notice. No retry or alarm is
                    // set.
                    showForegroundNotice(getString(GpsResources.StringIds.app_gps_running_status_fail, String.valueOf(code)));
                    break;

                case 601:
                case 602:
                case 502:
                case 505:
                    info = convertLocation(bdLocation);
                    info.isValid = 0;
                    info.hasUpload = 1;
                    info.horizontalAccuracy = -code;
                    sdk.database.save(info);
                    // These codes are only saved.
                    break;
                default:
                    break;
            }
        } else {
            a_2.b(logTag, "BaiDu Location Return : bdLocation == null ");
            // A null location counts as a failure.
            handleLocationFailure();
        }
    }

    private NativeGpsInfo convertLocation(BDLocation bdLocation) {
        NativeGpsInfo nativeGpsInfo = new NativeGpsInfo();
        nativeGpsInfo.userId = sdk.user.getId();
        try {
            // Parses in the device's default time zone. A null or malformed time falls back to
            // sdk.getCorrectedTime().
            calendar.setTime(dateTimeFormat.parse(bdLocation.getTime()));
            nativeGpsInfo.setDateTime(calendar.getTime());
        } catch (Exception e) {
            nativeGpsInfo.setDateTime(new Date(sdk.getCorrectedTime()));
        }
        nativeGpsInfo.latitude = bdLocation.getLatitude();
        nativeGpsInfo.longitude = bdLocation.getLongitude();
        // A missing radius, altitude or speed becomes 0.
        nativeGpsInfo.horizontalAccuracy = bdLocation.hasRadius() ? bdLocation.getRadius() : 0;
        nativeGpsInfo.altitude = bdLocation.hasAltitude() ? bdLocation.getAltitude() : 0;
        nativeGpsInfo.verticalAccuracy = bdLocation.hasAltitude() ? 0 : -1; // 用verticalAccuracy -1表示无此数据
        nativeGpsInfo.speed = bdLocation.hasSpeed() ? bdLocation.getSpeed() : 0;
        // Every converted fix starts valid, and onReceiveLocation marks failure codes invalid
        // afterwards.
        nativeGpsInfo.isValid = 1;
        return nativeGpsInfo;
    }

    private void handleLocationFailure() {
        // Once past the limit, locating stops, the count restarts from 0 and the next attempt
        // comes in two minutes.
        if (failureCount.getAndIncrement() < maxRetries) {
            requestLocationAgain();
        } else {
            stopLocating();
            failureCount.set(0);
            scheduleLocation(2*locationIntervalMs, true);
        }
    }

    /**
     * Asks the client for one more fix without starting it again or touching alarms or the wake
     * lock.
     */
    private void requestLocationAgain() {
        if (locationClient == null) {
            createLocationClient();
        }
        a_2.c(logTag, "定位失败 或者 定时 requestLocation()");
        locationClient.requestLocation();
    }

    /**
     * Only creates the lock, once, and the caller acquires it. Reference counting means each
     * acquire needs its own release.
     */
    private static synchronized PowerManager.WakeLock acquireWakeLock2(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
            wakeLock.setReferenceCounted(true);
        }
        return (wakeLock);
    }

    /**
     * Releases only a held lock and then clears the field, so the next startLocating builds and
     * acquires a fresh one.
     */
    private static void releaseWakeLock2() {
        if (wakeLock != null && wakeLock.isHeld()) {
            a_2.c(logTag, "releaseWakeLock()");
            wakeLock.release();
            wakeLock = null;
        }
    }


    /**
     * Replaces any alarm with a one-shot RTC_WAKEUP alarm to LbsReceiver after period ms (2 *
     * 60000 fires in two minutes) and stops locating meanwhile, which releases the wake lock. When
     * show is true, the pending notice is posted, which is visible only in mode 4.
     */
    private void scheduleLocation(long period, boolean show) {
        cancelAlarm();
        stopLocating();
        a_2.c(logTag, "requestDelayLocation()");
        Intent intent = new Intent(this, LbsReceiver.class);
        intent.setAction("cn.bong.alarm_lbs");
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + period, alarmIntent);
        if (show) {
            showForegroundNotice(getString(GpsResources.StringIds.app_gps_running_status_pending, timeFormat.format(new Date())));
        }
    }

    /**
     * Takes the hour of the fix time in the device's default time zone. Inside 00:00 to 04:59 it
     * saves an invalid, already-uploaded copy whose accuracy marks the result: -9999990 for the
     * first reference point, -9999991 when 300 m or more from the reference (which then moves
     * there), and -9999992 when within 300 m.
     */
    private boolean checkAtHome(long timeStamp, NativeGpsInfo info) {
        homeCheckCalendar.setTimeInMillis(timeStamp);
        int hour = homeCheckCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 5) {
            NativeGpsInfo homeInfo = new NativeGpsInfo(info);
            homeInfo.isValid = 0;
            homeInfo.hasUpload = 1;
            if (homeLatLng != null) {
                float distance = AMapUtils.calculateLineDistance(homeLatLng, new LatLng(homeInfo.getLatitude(), homeInfo.getLongitude()));
                if (distance < 300f) {
                    homeInfo.horizontalAccuracy = -9999992f;
                    atHome = true;
                } else {
                    homeLatLng = new LatLng(homeInfo.getLatitude(), homeInfo.getLongitude());
                    homeInfo.horizontalAccuracy = -9999991f;
                    atHome = false;
                }
            } else {
                homeInfo.horizontalAccuracy = -9999990f;
                homeLatLng = new LatLng(homeInfo.getLatitude(), homeInfo.getLongitude());
            }
            sdk.database.save(homeInfo);
            // Home is reported only from 01:00 on, so at hour 0 the point is still recorded but
            // the answer is false. The first reference point also answers false, because atHome is
            // still false then.
            if(hour > 0 && atHome) {
                a_2.c(logTag, "isAtHome() == true");
                return true;
            }
        } else {
            // Leaving the window forgets home, so each night starts from a new reference.
            homeLatLng = null;
            atHome = false;
        }
        a_2.c(logTag, "isAtHome() == false");
        return false;
    }

    private void cancelAlarm() {
        // Does nothing until an alarm has been set at least once.
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    private void showForegroundNotice(final String title) {
        // Outside mode 4, any foreground notice is removed instead of shown.
        if (gpsMode != 4) {
            stopForeground(true);
            return;
        }
        Intent intent = new Intent(getApplicationContext(), GpsRecordSettingActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder.setContentTitle(getString(GpsResources.StringIds.gps_title_name));
        builder.setContentText(title);
        builder.setSmallIcon(GpsResources.DrawableIds.ic_launcher);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        // The fixed id 99 means each call replaces the same notification, which updates its status
        // text.
        startForeground(99, builder.build());
    }
}
