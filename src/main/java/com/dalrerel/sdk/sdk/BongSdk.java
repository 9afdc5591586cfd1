package com.dalrerel.sdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.MultiPacketCommand;
import com.dalrerel.ble.command.ProgressRelayCommand;
import com.dalrerel.sdk.BluetoothSyncManager;
import com.dalrerel.sdk.Callback;
import com.dalrerel.sdk.MemData;
import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.TimeLineWrapper;
import com.dalrerel.sdk.algorithm.BongDaily;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.algorithm.BongDailySession;
import com.dalrerel.sdk.algorithm.BongDailySum;
import com.dalrerel.sdk.algorithm.NativeBongDay;
import com.dalrerel.sdk.algorithm.TimeLineDay;
import com.dalrerel.sdk.api.ApiBaseResult;
import com.dalrerel.sdk.api.ApiSecurityBaseResult;
import com.dalrerel.sdk.api.KeyManager;
import com.dalrerel.sdk.api.act.BongActivePoint;
import com.dalrerel.sdk.api.bind.SecBindStatus;
import com.dalrerel.sdk.api.bong.BongIn$Out;
import com.dalrerel.sdk.api.bong.DataUpParam;
import com.dalrerel.sdk.api.clock.ClockResult;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.firm.SecFirmWare;
import com.dalrerel.sdk.api.user.CommonResult;
import com.dalrerel.sdk.api.user.GpsResult;
import com.dalrerel.sdk.api.user.ImAccountResult;
import com.dalrerel.sdk.api.user.ImFriendAccountResult;
import com.dalrerel.sdk.api.user.SecClockResult;
import com.dalrerel.sdk.api.user.UserMac;
import com.dalrerel.sdk.api.user.UserPreference;
import com.dalrerel.sdk.api.user.UserPreferenceResult;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.api.user.UserWeixinSport;
import com.dalrerel.sdk.api.user.UserWeixinSportResult;
import com.dalrerel.sdk.api.user.UserWeixinSportStatus;
import com.dalrerel.sdk.api.version.ApkVerResult;
import com.dalrerel.sdk.api.version.SecApkVerResult;
import com.dalrerel.sdk.api.version.SecBindTimeResult;
import com.dalrerel.sdk.api.version.SecBongBlockDetailResult;
import com.dalrerel.sdk.api.version.SecUseBongShareResult;
import com.dalrerel.sdk.api.yes.YesApp;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.codec.CryptoUtil;
import com.dalrerel.sdk.codec.RsaKeys;
import com.dalrerel.sdk.helper.BongDataUtils;
import com.dalrerel.sdk.helper.BongHexCodec;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.sdk.login.QQLoginActivity;
import com.dalrerel.sdk.model.AppTriggerInfo;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.BleAppInfo;
import com.dalrerel.sdk.model.BleDevice;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.model.BongAnimationInfo;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.BongEventInfo;
import com.dalrerel.sdk.model.BongHex;
import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.model.BongNotifySettingInfo;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.model.BongTriggerInfo;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.model.DynamicData;
import com.dalrerel.sdk.model.FriendContact;
import com.dalrerel.sdk.model.GpsInfo;
import com.dalrerel.sdk.model.HiRecord;
import com.dalrerel.sdk.model.ImAccount;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.model.NativeGpsInfo;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;
import com.dalrerel.sdk.model.RecommendUser;
import com.dalrerel.sdk.model.SecAppTriggerResult;
import com.dalrerel.sdk.model.SecBleAppResult;
import com.dalrerel.sdk.model.SecBongAnimationResult;
import com.dalrerel.sdk.model.SecBongDayShareUrlResult;
import com.dalrerel.sdk.model.SecBongEventResult;
import com.dalrerel.sdk.model.SecBongNotifySettingResult;
import com.dalrerel.sdk.model.SecBongProductResult;
import com.dalrerel.sdk.model.SecBongTriggerResult;
import com.dalrerel.sdk.model.SecHiListResult;
import com.dalrerel.sdk.model.SecRecommendUserList;
import com.dalrerel.sdk.model.SecSettingIdResult;
import com.dalrerel.sdk.model.SecSettingUpdateResult;
import com.dalrerel.sdk.model.SecUserStepTargetResult;
import com.dalrerel.sdk.model.SensorInfo;
import com.dalrerel.sdk.model.TLUserListResult;
import com.dalrerel.sdk.model.TLUserResult;
import com.dalrerel.sdk.model.Theme;
import com.dalrerel.sdk.model.TiggerLightListResult;
import com.dalrerel.sdk.model.TiggerLightResult;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.model.UserProfile;
import com.dalrerel.sdk.model.WeightInfo;
import com.dalrerel.sdk.sdk.common.ApkDownloadManager;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.sdk.tips.LoginTipsActivity;
import com.dalrerel.sdk.sdk.yeskey.FlashLight;
import com.dalrerel.sdk.sdk.yeskey.YeskeyType;
import com.dalrerel.sdk.support.BongCommands;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.tauth.Tencent;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;

/**
 * The app's facade: account and preferences, the local database, the server, the band and the
 * shared state of the screens. One instance, made by the Application and reached through
 * {@link #getInstance()}.
 */
public class BongSdk {
    public static final String TAG = BongSdk.class.getSimpleName();

    /** The one instance; also read through an object as {@code sdk.instance}. */
    public static BongSdk instance;

    /** This project's own request keys: the RSA public key and the sign salt (see BongHexCodec). */
    private static final String ENCODED_HEX = ""
            + "363537393461373736343537346137333631353734653463356135383662363934663639346134653533353536633433"
            + "353335373730343235343662346136653631333334363666363133323663343834663538363337373531366234363532"
            + "353235353561343235313535333934343531353634353334353135353331346135333535346134343561333037343434"
            + "353135363436343635313537333837393633366237343336363336613465373435343664373836633532353435363533"
            + "353634383663343735333537333933313534333236623330353233323738353035363535346437393634343836343463"
            + "353735343634353136343665366336623634343637303532363236623436373136313537363837353632353835393739"
            + "353135363465363136353438363834663537343533353733363434373561373435353664333837393532343733353432"
            + "346533323464333535373436373034343631353733393666353734353536356136313662353235363632333334613663"
            + "356134383730373435363535333535333634366234363733346535343637373635333333353237333634353733393435"
            + "346535373465346536323333353537613635343636633665346437613461373635323664363337323635353537383664"
            + "353436643663353636323434343634323561353733303333353234353734333535313665343634343535343635313333"
            + "356135353663353135393537373434613535343835363439356135373637333236353537333033343531353436633461"
            + "363233333638373035323665353634343633333236373737356136653465343835323538363434383539366433313536"
            + "353734363638353735613534346137373631333237373732363134363439333235323333343633303561353734643330"
            + "363433303638333336333538346136623532353536633432353536653532333435353437333936313634366535323739"
            + "353236633439376136323663346537303633366434363432363334353637333336323535363835333534343635613739"
            + "353235383730366635613330353133333533343737303461346233313561333534643535366237613533343734643330"
            + "363233333637373735343761353236643531373937343462346435383561373735343435353933313539333035393761"
            + "363136643465373334623330366334353534353737343737353436623334333435613536343937393532343636623739"
            + "346634343638373436333639333934383464366436633534346634343536376135373535353637393633343533353462"
            + "353135353465353435323663346533313533343435363734363236633638343935363438343636633635353534363463"
            + "363134363465346635613436346536383531366334613332353736623730343636323663346437373463333033383334"
            + "353536613662333136343330366334353531353634363432353136393439373334393665346537303561333233353463"
            + "356135383662363934663639343933303464353734643737356134343531373935393537353636623464366135363638"
            + "353936643536366435393761356136613464353434353332353935343663366334643434343236613464353436343638"
            + "3464343334613339";
    private static final String QQ_APP_ID = "1104476212";
    private static final String KEY_USER = "key_user";
    private static final String KEY_MEM_DATA = "key_mem_data";
    private static final String KEY_USER_PREFERENCE = "key_user_preference";
    private static final String KEY_THEME = "key_theme";

    /** Multipliers between the band's calories and the displayed energy unit. */
    public static final double kcalToKj = 4.184;
    public static final double kjToKcal = 1 / kcalToKj;
    public static double caloriesToEnergy = 1.0;

    public final Context context;
    public final DisplayMetrics displayMetrics;
    public final float density;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final com.litesuits.common.b.a_2 preferences;
    public final com.litesuits.b.a.a_2 database;
    public final com.litesuits.http.a_2 httpClient;
    public final com.litesuits.http.a.a_2 asyncHttpClient;
    public final com.litesuits.common.a.f errorListener;
    public final com.litesuits.http.h.a.a_2 options;
    /** The app's event bus: screens and services post and receive String and LbsEvent events. */
    public final EventBus deviceHelper = new EventBus();
    public final Tencent tencent;
    public final PublicKey publicKey;
    public final TimeLineWrapper timeLineWrapper = new TimeLineWrapper();

    /** The signed-in user; an empty User (isLogin() false) when nobody is signed in. */
    public User user;
    public MemData memData;
    public UserPreference userPreference;
    public ImAccount imAccount;
    public DynamicData dynamicData = new DynamicData();
    /** The Application, told to refresh (push) after a login. */
    public Refreshable bongHelper;

    public final AtomicBoolean imAccountChanged = new AtomicBoolean(true);
    public final AtomicBoolean friendsLoading = new AtomicBoolean(false);
    /** Set while the "logged in elsewhere" tip is up, so that it shows once. */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /** Set while a background upload runs (BackgroundSyncHelper). */
    public final AtomicBoolean isSyncing = new AtomicBoolean(false);
    /** Set while band data are uploaded; a set flag also asks the next band sync to be full. */
    public final AtomicBoolean uploadInProgress = new AtomicBoolean(false);

    /** Settings switches, kept in preferences by the settings screens. */
    public boolean enabled;
    public boolean notifyEnable;
    public boolean notWifiWarnOpen;

    /** The app version, sent with requests and compared with the server's latest version. */
    public final String sessionKey;
    public final String clientTag = "android";
    public boolean useCalories = true;
    public String unitCalories;
    public String unitSpeed;
    public String unitKm;
    public String unitMeter;
    public String kjUnit;
    public String kmUnit;
    public String distanceUnit;
    public String speedUnit;

    /** Layout of the day curve, set up by the Application from the screen size. */
    public int sessionMinHeight;
    public double curveStartX;
    public double curveEndX = 0.95;
    public double curveConvergeX;
    public double curveOriginX;
    public double curveOriginEndX;
    public double extremeX1;
    public double extremeX2;
    public double extremeX3;
    public double extremeX4;
    public double extremeX5;
    public double extremeX6;
    public double extremeX7;

    public BongSdk(Context context) {
        instance = this;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        displayMetrics = this.context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        sessionKey = versionName(this.context);
        preferences = new com.litesuits.common.b.a_2(this.context, "bong_sdk");
        database = new com.litesuits.b.a.a_2(this.context, "bong.db", 6, new DatabaseUpgradeListener(this));
        httpClient = new com.litesuits.http.a_2(this.context, new HttpHeaderList(this), UserSecurityResult.class);
        asyncHttpClient = new com.litesuits.http.a.a_2(httpClient);
        errorListener = new com.litesuits.common.a.f(this.context);
        options = new com.litesuits.http.h.a.a_2() {
            @Override
            protected void a() {
                errorListener.show(ResourceIds.StringRes.exp_client);
            }

            @Override
            protected void b() {
                errorListener.show(ResourceIds.StringRes.exp_network);
            }

            @Override
            protected void c() {
                errorListener.show(ResourceIds.StringRes.exp_server);
            }
        };
        tencent = Tencent.createInstance(QQ_APP_ID, this.context);
        PublicKey key = null;
        BongHex hex = BongHexCodec.fetchHex();
        try {
            key = RsaKeys.decodePublicKey(hex.publicKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        publicKey = key;
        kjUnit = this.context.getString(useCalories ? ResourceIds.StringRes.unit_calories : ResourceIds.StringRes.unit_kcal);
        kmUnit = this.context.getString(ResourceIds.StringRes.unit_km);
        distanceUnit = this.context.getString(ResourceIds.StringRes.unit_meter);
        speedUnit = this.context.getString(ResourceIds.StringRes.unit_speed);

        User saved = (User) preferences.a(KEY_USER, (com.litesuits.common.b.a.b_2) null);
        user = saved != null ? saved : new User();
        MemData savedMem = (MemData) preferences.a(KEY_MEM_DATA, (com.litesuits.common.b.a.b_2) null);
        memData = savedMem != null ? savedMem : new MemData();
        UserPreference savedPreference = (UserPreference) preferences.a(KEY_USER_PREFERENCE, (com.litesuits.common.b.a.b_2) null);
        userPreference = savedPreference != null ? savedPreference : UserPreference.getDefault();
        imAccount = ImAccount.getDefault();
        enabled = preferences.getBoolean("key_sync_pull_refresh_open", false);
        notifyEnable = preferences.getBoolean("key_notify_enable", false);
        notWifiWarnOpen = preferences.getBoolean("key_not_wifi_network_warn_open", true);
        syncSwitchPending = preferences.getBoolean("key_user_preference_pending", false);
        if (memData.qqToken != null) {
            tencent.setAccessToken(memData.qqToken, memData.qqExpires);
            tencent.setOpenId(memData.qqOpenId);
        }
        // The band link and the stored band settings read the instance, the preferences and the database.
        completeInit();
        restoreBandSettings();
    }

    public static BongSdk getInstance() {
        return instance;
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }

    // ---------------------------------------------------------------- request keys

    public static String getEncodedHex() {
        return ENCODED_HEX;
    }

    /** The salt appended to the joined request parameters before they are signed. */
    public static String ccc() {
        return BongHexCodec.fetchHex().signKey;
    }

    public static PublicKey getPublicKey() {
        return instance.publicKey;
    }

    /** The key AK under the server's public key, hex: the signature of a request sent with that AK. */
    public static String en(String ak) {
        return com.litesuits.common.d.f.b(RsaKeys.encryptWithPublicKey(instance.publicKey, ak));
    }

    /** The AES key of the data: the signed-in user's, else this installation's own. */
    public String getAkString() {
        return user.isLogin() ? user.getAk() : KeyManager.getKey();
    }

    // ---------------------------------------------------------------- server access

    /** Posts the signed and encrypted parameters to url; null when the server could not be reached. */
    public UserSecurityResult postToUrl(String url, Map<String, String> params) {
        return requestSecure(url, ApiParamBuilder.buildSignedParams(params));
    }

    /** Posts a built body to url and reads the secure envelope. */
    public UserSecurityResult requestSecure(String url, Object body) {
        com.litesuits.http.h.b_2 response = httpClient.a(new ApiException(url).a(new com.litesuits.http.g.a.e_2(body)));
        return response == null ? null : response.a(UserSecurityResult.class);
    }

    /** Whether an old-style result still has a valid login; shows the login tip when it has not. */
    public boolean handleApiResult(ApiBaseResult result) {
        if (result != null && !result.requestResult && result.resultMsg != null && result.resultMsg.contains("login")) {
            showLoginTips(result.resultMsg);
            return false;
        }
        return true;
    }

    /** Whether a secure result still has a valid login; codes 5100 and 1101 mean the session expired. */
    public boolean handleSecurityResult(ApiSecurityBaseResult result) {
        if (result != null && (result.code == 5100 || result.code == 1101)) {
            showLoginTips(result.message);
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- account

    public void setUser(User user) {
        this.user = user != null ? user : new User();
        saveUser(this.user);
    }

    public void saveUser(User user) {
        preferences.put(KEY_USER, user);
    }

    public void saveMemData(MemData memData) {
        this.memData = memData;
        preferences.put(KEY_MEM_DATA, memData);
    }

    /** Signs out here: the user, the IM login, the QQ session and the band link are dropped. */
    public void logout() {
        closeBong();
        setUser(new User());
        imAccount = ImAccount.getDefault();
        imAccountChanged.set(true);
        tencent.logout(context);
        timeLineWrapper.result = null;
    }

    /** Signs out and opens the login screen over a cleared task. */
    public void logout2() {
        logout();
        showLoginPage(false);
    }

    /** Opens the login screen over a cleared task; with exit the app quits instead. */
    public void showLoginPage(boolean exit) {
        busy.set(false);
        Intent intent = new Intent(context, com.dalrerel.bong.login.LoginActivity.class);
        if (exit) {
            intent.setData(Uri.parse("bong://login?exit=true"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Tells the user, once, that the login is no longer valid (LoginTipsActivity). */
    public void showLoginTips(String message) {
        if (busy.getAndSet(true)) {
            return;
        }
        logout();
        Intent intent = new Intent(context, LoginTipsActivity.class);
        intent.setData(new Uri.Builder().scheme("bong").authority("login").appendQueryParameter("msg", message).build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // ---------------------------------------------------------------- screens

    /** Applies a link that opened a screen: bong://…?exit=true closes it. */
    public void handleIntent(Activity activity, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical() && "true".equals(data.getQueryParameter("exit"))
                && !(activity instanceof com.dalrerel.bong.login.LoginActivity)) {
            activity.finish();
        }
    }

    /**
     * QQ opened the app with its session (extras access_token, expires_in, openid): the user is
     * asked to connect it, which QqLoginClickListener does.
     */
    public void handleQqLoginIntent(Activity activity, Intent intent) {
        if (intent == null || intent.getStringExtra("openid") == null) {
            return;
        }
        AlertDialog.Builder builder = DialogUtils.createDialogBuilderFromRes(activity,
                ResourceIds.StringRes.qq_login_suc_title,
                user.isLogin() ? ResourceIds.StringRes.qq_bong_login_tips : ResourceIds.StringRes.qq_bong_not_login_tips);
        builder.setPositiveButton(ResourceIds.StringRes.qq_login_change, new QqLoginClickListener(this,
                intent.getStringExtra("access_token"), intent.getStringExtra("expires_in"),
                intent.getStringExtra("openid"), activity));
        builder.setNegativeButton(ResourceIds.StringRes.qq_login_other, null);
        builder.show();
    }

    /**
     * After QQLoginActivity: connects the QQ session that it stored, or, when none is valid, starts
     * the QQ login (request 10087).
     */
    public static void showLoginDialog(Activity activity, boolean loggedIn) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilderFromRes(activity,
                ResourceIds.StringRes.qq_login_suc_title,
                loggedIn ? ResourceIds.StringRes.qq_bong_login_tips : ResourceIds.StringRes.qq_bong_not_login_tips);
        builder.setPositiveButton(ResourceIds.StringRes.sure, new QqLoginClickListener(instance, null, null, null, activity));
        builder.show();
    }

    public static void showNotification(Context context, String title, String content, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(ResourceIds.DrawableRes.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(uri == null ? 0 : uri.hashCode(), notification);
    }

    public static void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(instance.context)
                .defaultDisplayImageOptions(options).build());
    }

    public Theme getTheme() {
        return preferences.getInt(KEY_THEME, 0) == 1 ? Theme.Black : Theme.White;
    }

    /** Switches between the white and the black theme. */
    public static void switchTheme() {
        instance.preferences.putInt(KEY_THEME, instance.getTheme().isWhite() ? 1 : 0);
    }

    // ---------------------------------------------------------------- units and formats

    public double convertEnergy(double calories) {
        return calories * caloriesToEnergy;
    }

    public String formatEnergy(double calories) {
        return String.valueOf((int) (convertEnergy(calories) + 0.5));
    }

    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    // ================================================================ account, friends and sharing

    // ================================================================ group S: account, friends, sharing

    /** Set (in preferences) while a preference change could not be uploaded; fetchServerConfig retries it. */
    private static final String KEY_PREFERENCE_PENDING = "key_user_preference_pending";
    private static final String KEY_AVATAR = "key_avatar_";
    private static final String NETWORK_FAILURE = "网络不给力，请稍后重试";

    /**
     * The app's build number (versionCode), shown beside the version on the about screen; read
     * through the Application, which exists before this object.
     */
    public final int buildNumber = versionCode(com.dalrerel.bong.app.BongApp.getInstance());

    /** The friends' accounts as stored in the database; null until loaded (reloadFriendAccounts). */
    public volatile ArrayList<ImFriendAccount> accounts;
    /** The same accounts by user id and by IM user name. */
    public final Map<Long, ImFriendAccount> imFriendAccountMap = Collections.synchronizedMap(new HashMap<Long, ImFriendAccount>());
    public final Map<String, ImFriendAccount> accountsByUsername = Collections.synchronizedMap(new HashMap<String, ImFriendAccount>());
    /** The hi sent to each friend (by user id) lately, which limits how often the band may send one. */
    public final Map<Long, HiRecord> hiRecords = new ConcurrentHashMap<Long, HiRecord>();
    /** The phone's address book by mobile number, read by prepareContacts(). */
    public volatile HashMap<String, Contact> phoneContacts = new HashMap<String, Contact>();

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The decoded data of a secure request that succeeded, else null (an expired login shows the login tip). */
    private <T extends BaseModel> T postAndDecode(String url, Map<String, String> params, Class<T> type) {
        UserSecurityResult result = postToUrl(url, params);
        return result != null && result.hasResultAndCheckLogin() ? ApiParamBuilder.decodeResponseWithDefaultKey(result.data, type) : null;
    }

    private boolean postIsOk(String url, Map<String, String> params) {
        UserSecurityResult result = postToUrl(url, params);
        return result != null && result.isOkAndCheckLogin();
    }

    private static Map<String, String> paramsOf(String key, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        return params;
    }

    // ---------------------------------------------------------------- login and profile

    /**
     * Signs in with phone and password. The request carries this installation's key (KeyManager),
     * under which the server encrypts the reply; the user it returns brings its own key (ak) for
     * later requests. A signed-in user becomes the current user. Null when the server can't be reached
     * or refuses the login.
     */
    public UserMac login(String phone, String password) {
        Map<String, String> params = paramsOf("loginName", phone);
        params.put("password", password);
        String key = KeyManager.getKey();
        UserSecurityResult result = requestSecure(ApiUrls.LOGIN, ApiParamBuilder.buildParamsWithKey(params, key));
        if (result == null || !result.isOk() || result.data == null) {
            return null;
        }
        UserMac userMac = ApiParamBuilder.decodeResponse(result.data, key, UserMac.class);
        if (userMac != null && userMac.user != null && userMac.user.isLogin()) {
            setUser(userMac.user);
            busy.set(false);
            accounts = null;
            imAccountChanged.set(true);
            if (bongHelper != null) {
                bongHelper.refresh();
            }
        }
        return userMac;
    }

    /**
     * Counts a request for an SMS code (the screens send the request themselves) as an analytics
     * event.
     */
    public void requestSmsCode(String phone) {
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("Android", sessionKey);
        com.umeng.a.f.a(context, "sms_code_request_count_android", event, 1);
    }

    /** Saves the user's profile fields in params (gender, height, birthday, name…) on the server. */
    public UserSecurityResult postUserRequest(Map<String, String> params) {
        return postToUrl(ApiUrls.UPDATE_USER_INFO, params);
    }

    /** The daily step goal the server derives from the user's goals; -1 when it can't be read. */
    public int getStepTarget() {
        SecUserStepTargetResult result = postAndDecode(ApiUrls.STEP_TARGET, new HashMap<String, String>(), SecUserStepTargetResult.class);
        return result == null ? -1 : result.targetStep;
    }

    /** The user's preferences as the server keeps them; null when they can't be read. */
    public UserPreference getPreference() {
        UserPreferenceResult result = postAndDecode(ApiUrls.USER_PREFERENCE, new HashMap<String, String>(), UserPreferenceResult.class);
        return result == null ? null : result.userPreference;
    }

    /** Stores preference on the server; false when it was not stored. */
    public boolean updatePreference(UserPreference preference) {
        return postIsOk(ApiUrls.UPDATE_PREFERENCE, paramsOf("userPreference", com.litesuits.http.data.b_2.a().a(preference)));
    }

    /** Makes preference the current one and keeps it here (a null one leaves the current one). */
    public void setUserPreference(UserPreference preference) {
        if (preference != null) {
            userPreference = preference;
            preferences.put(KEY_USER_PREFERENCE, preference);
        }
    }

    /** Marks the current preferences as not yet stored on the server (pending) or stored. */
    public void setSaveUserPreferenceCfg(boolean pending) {
        syncSwitchPending = pending;
        preferences.putBoolean(KEY_PREFERENCE_PENDING, pending);
    }

    /**
     * In the background, brings the preferences in line with the server: a pending local change is
     * uploaded first (and kept pending when that fails), then the server's copy is read.
     */
    public void fetchServerConfig() {
        if (!user.isLogin()) {
            return;
        }
        com.litesuits.android.a.g.a(new Runnable() {
            @Override
            public void run() {
                if (preferences.getBoolean(KEY_PREFERENCE_PENDING, false)) {
                    if (!updatePreference(userPreference)) {
                        return;
                    }
                    setSaveUserPreferenceCfg(false);
                }
                setUserPreference(getPreference());
            }
        });
    }

    /** Drops the QQ session (QQ health upload stops). */
    public void clearQqLogin() {
        tencent.logout(context);
        memData.qqToken = null;
        memData.qqExpires = null;
        memData.qqOpenId = null;
        memData.qqNickName = null;
        saveMemData(memData);
    }

    /** The message for a failed phone change or change-code request. */
    public static String getChangePhoneMessage(UserSecurityResult result) {
        return resultMessage(result, result != null && result.code == 5202 ? "密码错误" : "操作失败，请稍后重试");
    }

    /** The server's message of a result, else fallback; the network message when there is none. */
    private static String resultMessage(UserSecurityResult result, String fallback) {
        if (result == null) {
            return NETWORK_FAILURE;
        }
        return TextUtils.isEmpty(result.message) ? fallback : result.message;
    }

    // ---------------------------------------------------------------- band binding

    /** Whether the band with this MAC is bound to an account; null when the server can't say. */
    public Boolean checkBindStatus(String mac) {
        SecBindStatus result = postAndDecode(ApiUrls.BIND_STATUS, paramsOf("mac", mac), SecBindStatus.class);
        return result == null ? null : "1".equals(result.status);
    }

    /** Binds a Bong I (type 1, mac) or Bong II (type 2, its serial and MAC) to the user on the server. */
    public boolean checkDeviceRegistered(String mac, int type) {
        Map<String, String> params = paramsOf("mac", mac);
        params.put("type", String.valueOf(type));
        return postIsOk(ApiUrls.BIND_BONG, params);
    }

    /** Binds a Bong X or XX (as read from the band) to the user on the server. */
    public boolean verifyBong(Bong bong) {
        Map<String, String> params = paramsOf("mac", bong.getMac());
        params.put("type", String.valueOf(bong.getType()));
        params.put("name", bong.getName());
        params.put("version", bong.getVersion());
        params.put("color", String.valueOf(bong.getColor()));
        return postIsOk(ApiUrls.BIND_BONG, params);
    }

    /** Unbinds the user's band on the server; clearBong() then drops it here. */
    public boolean unbindBong() {
        return postIsOk(ApiUrls.UNBIND_BONG, paramsOf("mac", user.getMac()));
    }

    /** Keeps bong as the user's bound band. */
    public void saveBong(Bong bong) {
        user.setBong(bong);
        saveUser(user);
    }

    /** Drops the bound band here after an unbind, and stops syncing with it. */
    public void clearBong() {
        user.setBong(null);
        saveUser(user);
        deviceHelper.post("stop_must");
    }

    /** When the user first bound a band (epoch ms); 0 when unknown. */
    public long getFirstBindTime() {
        SecBindTimeResult result = postAndDecode(ApiUrls.FIRST_BIND_TIME, new HashMap<String, String>(), SecBindTimeResult.class);
        try {
            return result == null || TextUtils.isEmpty(result.firstBindTime) ? 0 : Long.parseLong(result.firstBindTime.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- sharing and points

    /** The link to the user's "days with bong" page; null when the server gives none. */
    public String getShareProfileUrl() {
        SecUseBongShareResult result = postAndDecode(ApiUrls.SHARE_PROFILE, new HashMap<String, String>(), SecUseBongShareResult.class);
        return result == null ? null : result.shareProfileUrl;
    }

    /** The page the app tab opens: the app home page for this user and theme. */
    public String getShareUrl() {
        return ApiUrls.APP_HOME_URL + "?token=" + ApiParamBuilder.getUserIdToken() + "&theme="
                + getTheme().getThemeString() + "&client=android";
    }

    /** The share link of the day starting at dayStart (ms), with the first bind time. */
    public SecBongDayShareUrlResult getDayShareUrl(long dayStart) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dayStart);
        return postAndDecode(ApiUrls.DAY_SHARE, paramsOf("date", formatDate(day)), SecBongDayShareUrlResult.class);
    }

    /**
     * The snapshot link of one block of the day curve; "5731" when the server asks to reload the
     * day's data first, null on failure.
     */
    public String getBlockSnapshotUrl(String blockId) {
        UserSecurityResult result = postToUrl(ApiUrls.BLOCK_SNAPSHOT, paramsOf("blockId", blockId));
        if (result != null && result.code == 5731) {
            return "5731";
        }
        if (result == null || !result.hasResultAndCheckLogin()) {
            return null;
        }
        SecBongBlockDetailResult detail = ApiParamBuilder.decodeResponseWithDefaultKey(result.data, SecBongBlockDetailResult.class);
        return detail == null ? null : detail.blockSnapshotUrl;
    }

    /** The user's activity points; null when they can't be read. */
    public BongActivePoint fetchActivePoint() {
        return postAndDecode(ApiUrls.ACTIVE_POINT, new HashMap<String, String>(), BongActivePoint.class);
    }

    // ---------------------------------------------------------------- avatars

    /** The avatar URL stored for uid (see updateAvatar); null when none is. */
    public String getAvatarUrl(long uid) {
        return preferences.getString(KEY_AVATAR + uid, null);
    }

    /** The avatar image URL of a user named by id (or phone) text. */
    public static String getAvatarUrl(String key) {
        return ApiUrls.AVATAR_IMAGE + "/" + Uri.encode(key);
    }

    /** Stores url as uid's avatar URL. */
    public void updateAvatar(long uid, String url) {
        preferences.putString(KEY_AVATAR + uid, url);
    }

    /**
     * The URL the app loads an avatar link from: avatar images are served by the current API
     * host, so the link's path (and query) are taken onto that host; a relative link gets it too.
     */
    public String translate(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri host = Uri.parse(ApiUrls.AVATAR_IMAGE);
        return Uri.parse(url).buildUpon().scheme(host.getScheme()).encodedAuthority(host.getEncodedAuthority()).build().toString();
    }

    // ---------------------------------------------------------------- IM and friends

    /** The user's IM account (user name and password); null when the server gives none. */
    public ImAccount getImAccount() {
        ImAccountResult result = postAndDecode(ApiUrls.IM_ACCOUNT, new HashMap<String, String>(), ImAccountResult.class);
        return result == null ? null : result.imAccount;
    }

    /** The user's friends from the server, each with its index letter (header); null on failure. */
    public ArrayList<ImFriendAccount> getFriendList() {
        ImFriendAccountResult result = postAndDecode(ApiUrls.FRIEND_LIST, new HashMap<String, String>(), ImFriendAccountResult.class);
        if (result == null || result.friendInfoList == null) {
            return null;
        }
        for (ImFriendAccount account : result.friendInfoList) {
            String key = PinyinHelper.getSortKey(TextUtils.isEmpty(account.note) ? account.name : account.note);
            char first = key.isEmpty() ? '#' : key.charAt(0);
            account.setHeader(first >= 'a' && first <= 'z' ? String.valueOf(Character.toUpperCase(first)) : "#");
        }
        return result.friendInfoList;
    }

    /** Reads the friends' accounts from the database into accounts and its two maps. */
    public void reloadFriendAccounts() {
        ArrayList<ImFriendAccount> list = database.b(ImFriendAccount.class);
        synchronized (imFriendAccountMap) {
            imFriendAccountMap.clear();
            accountsByUsername.clear();
            for (ImFriendAccount account : list) {
                imFriendAccountMap.put(account.userId, account);
                if (!TextUtils.isEmpty(account.imUsername)) {
                    accountsByUsername.put(account.imUsername, account);
                }
            }
            accounts = list;
        }
    }

    /** The friend with this IM user name, or null. */
    public ImFriendAccount getFriendByName(String imUsername) {
        if (accounts == null) {
            reloadFriendAccounts();
        }
        return imUsername == null ? null : accountsByUsername.get(imUsername);
    }

    /** The friend with this user id, or null. */
    public ImFriendAccount getFriendAccount(long userId) {
        if (accounts == null) {
            reloadFriendAccounts();
        }
        return imFriendAccountMap.get(userId);
    }

    /** The IM user name of the friend with this user id, or null. */
    public String getImUsername(long userId) {
        ImFriendAccount account = getFriendAccount(userId);
        return account == null ? null : account.imUsername;
    }

    /** How the friend with this IM user name is shown: the note, else the name, else the user name. */
    public String getFriendDisplayName(String imUsername) {
        ImFriendAccount account = getFriendByName(imUsername);
        if (account == null) {
            return imUsername;
        }
        return !TextUtils.isEmpty(account.note) ? account.note : TextUtils.isEmpty(account.name) ? imUsername : account.name;
    }

    /**
     * Refreshes what depends on the friends, off the UI thread: the friend list from the server
     * (FriendListLoadTask), then the notify settings (NotifySettingLoadTask). One run at a time.
     */
    public void startBackgroundTask() {
        if (!user.isLogin() || !friendsLoading.compareAndSet(false, true)) {
            return;
        }
        new FriendListLoadTask(this).startThen(new Runnable() {
            @Override
            public void run() {
                friendsLoading.set(false);
                new NotifySettingLoadTask(BongSdk.this).c(new Object[0]);
            }
        });
    }

    /** Sends a friend request to the user with this phone number. */
    public UserSecurityResult queryUserByPhone(String phone) {
        return postToUrl(ApiUrls.ADD_FRIEND, paramsOf("phone", phone));
    }

    /** Sends a friend request to the user with this id. */
    public UserSecurityResult queryUserByFuid(String fuid) {
        return postToUrl(ApiUrls.ADD_FRIEND, paramsOf("fuid", fuid));
    }

    /** What a friend request came to, for a dialog. */
    public static String getFriendRequestMessage(UserSecurityResult result) {
        if (result != null && result.code == 0) {
            return "好友请求 已发送";
        }
        return resultMessage(result, result != null && result.isFriendOk() ? "好友请求 已发送" : "请求失败 稍后重试");
    }

    /** The user with this phone number; null when there is none. */
    public User findUserByPhone(String phone) {
        return postAndDecode(ApiUrls.FIND_USER_BY_PHONE, paramsOf("phone", phone), User.class);
    }

    /**
     * Adds the user userId to the trigger light with this MAC; the server's code as text ("0"
     * added, "1" already added, "2" not allowed), null when the server can't be reached.
     */
    public String sendAddFriend(String mac, String userId) {
        Map<String, String> params = paramsOf("mac", mac);
        params.put("userId", userId);
        UserSecurityResult result = postToUrl(ApiUrls.LIGHT_USER_ADD, params);
        return result == null || !result.isLoginOk() ? null : String.valueOf(result.code);
    }

    /** Sends a "hi" (IM command, category 10 type 7) that makes the friend's band react. */
    public static void sendCheerMessage(String imUsername, String name) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.addBody(new CmdMessageBody("friendList"));
        message.setAttribute("category", "10");
        message.setAttribute("type", "7");
        message.setAttribute("bongNick", instance.user.getName());
        message.setReceipt(imUsername);
        try {
            EMChatManager.getInstance().sendMessage(message);
            com.litesuits.android.b.a_2.c(TAG, "hi sent to " + name);
        } catch (EaseMobException e) {
            com.litesuits.android.b.a_2.e(TAG, "hi to " + name + " failed: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- phone contacts

    /** Reads the phone's address book into phoneContacts, off the UI thread. */
    public static void prepareContacts() {
        com.litesuits.android.a.g.a(new Runnable() {
            @Override
            public void run() {
                try {
                    instance.phoneContacts = UserCenter.readPhoneContacts();
                } catch (RuntimeException e) {
                    com.litesuits.android.b.a_2.e(TAG, "address book not readable: " + e);
                }
            }
        });
    }

    /**
     * The users the server recommends from the uploaded address book, as contacts named as in the
     * address book; null when the server gives none.
     */
    public static ArrayList<Contact> getRecommendedContacts() {
        SecRecommendUserList list = instance.postAndDecode(ApiUrls.RECOMMENDED_CONTACTS, new HashMap<String, String>(), SecRecommendUserList.class);
        if (list == null || list.recommendedUserContactList == null) {
            return null;
        }
        Map<String, Contact> book = instance.phoneContacts;
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        for (RecommendUser recommended : list.recommendedUserContactList) {
            Contact known = book.get(recommended.mobile);
            UserProfile profile = recommended.shareUserProfile;
            String name = known != null ? known.phoneName : profile != null ? profile.getName() : recommended.mobile;
            Contact contact = new Contact(name, known != null ? known.phoneSortKey : PinyinHelper.getSortKey(name), recommended.mobile);
            contact.id = recommended.contactUserId;
            contact.userType = recommended.contactStatus == 200 || recommended.contactStatus == 210 ? Contact.UserType.BongUser
                    : recommended.contactStatus >= 220 ? Contact.UserType.Friends : Contact.UserType.Phone;
            if (profile != null) {
                contact.setName(profile.getName());
                contact.color = profile.getBongColor();
                contact.avatarUrl = profile.avatarUrl;
            }
            contacts.add(contact);
        }
        return contacts;
    }

    /** Whether the address book differs (numbers or names) from the one uploaded last (stored rows). */
    public boolean isContactsChanged(Map<String, FriendContact> contacts) {
        ArrayList<FriendContact> uploaded = database.b(FriendContact.class);
        if (uploaded.size() != contacts.size()) {
            return true;
        }
        for (FriendContact old : uploaded) {
            FriendContact now = contacts.get(old.phoneNumber);
            if (now == null || !TextUtils.equals(now.phoneName, old.phoneName)) {
                return true;
            }
        }
        return false;
    }

    /** Uploads the address book (names and mobile numbers); true when the server took it. */
    public boolean uploadContacts(ArrayList<FriendContact> contacts) {
        JSONArray array = new JSONArray();
        try {
            for (FriendContact contact : contacts) {
                array.put(new JSONObject().put("name", contact.phoneName).put("mobile", contact.phoneNumber));
            }
        } catch (JSONException e) {
            return false;
        }
        return postIsOk(ApiUrls.UPLOAD_CONTACTS, paramsOf("contacts", array.toString()));
    }

    // ================================================================ band settings, notifications and updates

    // ---------------------------------------------------------------- band settings: stored state

    private static final String KEY_SETTING_TIME = "update_setting_time";
    private static final String KEY_AL_APPS = "key_al_apps";
    private static final String KEY_YES_APPS = "key_yes_apps";
    private static final String KEY_YES_KEY_TYPE = "key_yes_key_type";
    private static final String KEY_LIBRARY_TRIGGERS = "key_library_triggers";
    /** Slots of the Bong X animation library (BongAnimationLibraryActivity's grid). */
    private static final int ANIMATION_SLOTS = 9;
    /** The notification app of the Hi rules (ByHiNotifySettingActivity). */
    private static final int HI_APP_ID = 13;

    /**
     * The stored notification rules by _notifyId ("app_trigger_event", Hi rules
     * "app_trigger_event_key"); MsgCenterReceiver looks up the rule of an incoming notice here.
     */
    public final Map<String, BongNotifySettingInfo> notifySettings = new ConcurrentHashMap<String, BongNotifySettingInfo>();
    /** Packages behind the app lock; AppLockChoiceActivity replaces and stores it. */
    public LinkedHashMap<String, Integer> alApps = new LinkedHashMap<String, Integer>();
    /** The apps a Yes-key touch starts (package → app); TouchListener runs them. */
    public final Map<String, YesApp> selectedYesApps = new ConcurrentHashMap<String, YesApp>();
    /** The Yes-key switch: its config type TYPE_NONE (0) is off, any other type on. */
    public final FlashLight yesKeySettings = new FlashLight();
    private ApkDownloadManager downloadManager;

    {
        yesKeySettings.config = new YeskeyType();
    }

    @SuppressWarnings("unchecked")
    private void restoreBandSettings() {
        LinkedHashMap<String, Integer> locked = (LinkedHashMap<String, Integer>) preferences.a(KEY_AL_APPS, (com.litesuits.common.b.a.b_2) null);
        if (locked != null) {
            alApps = locked;
        }
        Map<String, YesApp> apps = (Map<String, YesApp>) preferences.a(KEY_YES_APPS, (com.litesuits.common.b.a.b_2) null);
        if (apps != null) {
            selectedYesApps.putAll(apps);
        }
        yesKeySettings.config.setType(preferences.getInt(KEY_YES_KEY_TYPE, YeskeyType.TYPE_NONE));
        com.litesuits.android.a.g.a(new Runnable() {
            @Override
            public void run() {
                reloadNotifySettings();
            }
        });
    }

    // ---------------------------------------------------------------- settings requests

    /** Request parameters from alternating keys and values. */
    private static Map<String, String> settingParams(Object... keysAndValues) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : String.valueOf(keysAndValues[i + 1]));
        }
        return params;
    }

    /** The decoded data of a successful request; null when it failed or carried none. */
    private <T extends BaseModel> T settingData(String url, Map<String, String> params, Class<T> type) {
        UserSecurityResult result = postToUrl(url, params);
        if (result == null || !result.isOkAndCheckLogin() || result.data == null) {
            return null;
        }
        return ApiParamBuilder.decodeResponseWithDefaultKey(result.data, type);
    }

    private boolean settingOk(String url, Map<String, String> params) {
        UserSecurityResult result = postToUrl(url, params);
        return result != null && result.isOkAndCheckLogin();
    }

    /** The server's result code as text ("0" done); null when the server could not be reached. */
    private String settingCode(String url, Map<String, String> params) {
        UserSecurityResult result = postToUrl(url, params);
        return result == null || !handleSecurityResult(result) ? null : String.valueOf(result.code);
    }

    /** Replaces the stored rows of type by rows (left alone when rows is null). */
    private void replaceRows(Class<?> type, List<?> rows) {
        if (rows != null) {
            database.a(type);
            database.save(rows);
        }
    }

    // ---------------------------------------------------------------- notification rules

    /** All the user's notification rules on the server; null when they could not be read. */
    public List<BongNotifySettingInfo> getNotifySettings() {
        return fetchNotifySettings(settingParams());
    }

    /** The rules of one app from the server, or the stored ones when it cannot be reached. */
    public List<BongNotifySettingInfo> loadAppNotifySettings(int appId) {
        List<BongNotifySettingInfo> list = fetchNotifySettings(settingParams("appId", appId));
        if (list == null) {
            list = database.b(new com.litesuits.b.a.b.c_2(BongNotifySettingInfo.class).a("appId = ?", new Object[]{appId}));
        }
        return list;
    }

    private List<BongNotifySettingInfo> fetchNotifySettings(Map<String, String> params) {
        SecBongNotifySettingResult result = settingData(ApiUrls.NOTIFY_SETTINGS, params, SecBongNotifySettingResult.class);
        if (result == null) {
            return null;
        }
        List<BongNotifySettingInfo> list = result.settings != null ? result.settings : new ArrayList<BongNotifySettingInfo>();
        for (BongNotifySettingInfo info : list) {
            info.setPkNotifyId();
        }
        return list;
    }

    /**
     * Brings the stored notification catalogue up to date in the background: triggers, events,
     * products and Bong X animations are reloaded when the server's change stamps are newer than
     * the last sync (all of them when force), then notifySettings is rebuilt from the stored rules.
     */
    public void syncNotifySettings(final boolean force) {
        com.litesuits.android.a.g.a(new Runnable() {
            @Override
            public void run() {
                SecSettingUpdateResult stamps = settingData(ApiUrls.SETTING_STAMPS, settingParams(), SecSettingUpdateResult.class);
                long last = force ? 0L : preferences.getLong(KEY_SETTING_TIME, 0L);
                if (stamps != null) {
                    boolean loaded = true;
                    if (Math.max(stamps.triggers, stamps.apps) > last) {
                        loaded &= loadTriggers() != null;
                    }
                    if (stamps.events > last) {
                        List<BongEventInfo> events = loadEvents(0L);
                        replaceRows(BongEventInfo.class, events);
                        loaded &= events != null;
                    }
                    if (stamps.products > last) {
                        List<BongProductInfo> products = fetchProducts();
                        replaceRows(BongProductInfo.class, products);
                        loaded &= products != null;
                    }
                    if (stamps.bongXColors > last) {
                        SecBongAnimationResult animations = settingData(ApiUrls.ANIMATIONS, settingParams(), SecBongAnimationResult.class);
                        replaceRows(BongAnimationInfo.class, animations == null ? null : animations.bongxLattices);
                        loaded &= animations != null;
                    }
                    if (loaded) {
                        preferences.putLong(KEY_SETTING_TIME, Math.max(Math.max(stamps.apps, stamps.triggers),
                                Math.max(Math.max(stamps.events, stamps.products), stamps.bongXColors)));
                    }
                }
                reloadNotifySettings();
            }
        });
    }

    private void reloadNotifySettings() {
        Map<String, BongNotifySettingInfo> stored = new HashMap<String, BongNotifySettingInfo>();
        for (BongNotifySettingInfo info : database.b(BongNotifySettingInfo.class)) {
            if (info._notifyId != null) {
                stored.put(info._notifyId, info);
            }
        }
        notifySettings.keySet().retainAll(stored.keySet());
        notifySettings.putAll(stored);
    }

    /** Stores a rule here (under its current ids) and in notifySettings. */
    public void saveNotifySetting(BongNotifySettingInfo info) {
        info.setPkNotifyId();
        database.save(info);
        notifySettings.put(info._notifyId, info);
    }

    /** Removes a stored rule here. */
    public void deleteNotifySetting(BongNotifySettingInfo info) {
        if (info._notifyId == null) {
            info.setPkNotifyId();
        }
        database.delete(info);
        notifySettings.remove(info._notifyId);
    }

    /** Creates the rule on the server; its new id, 0 on failure. */
    public long addNotifySetting(BongNotifySettingInfo info) {
        SecSettingIdResult result = settingData(ApiUrls.NOTIFY_SETTING_ADD, notifyParams(info), SecSettingIdResult.class);
        return result == null ? 0L : result.id;
    }

    /** Writes the rule (by its id) to the server; its id, 0 on failure. */
    public long updateNotifySetting(BongNotifySettingInfo info) {
        SecSettingIdResult result = settingData(ApiUrls.NOTIFY_SETTING_UPDATE, notifyParams(info), SecSettingIdResult.class);
        return result == null ? 0L : result.id;
    }

    /** Bong XX vibration setting: updates the rule when it has an id, else creates it. */
    public long saveConnectSetting(BongNotifySettingInfo info) {
        return info.id > 0L ? updateNotifySetting(info) : addNotifySetting(info);
    }

    private static Map<String, String> notifyParams(BongNotifySettingInfo info) {
        return settingParams("id", info.id, "appId", info.appId, "triggerId", info.triggerId, "eventId", info.eventId,
                "content1", info.content1, "content2", info.content2, "key", info.key);
    }

    /** Deletes the rule shown as info (by its id) on the server; the caller then drops it here. */
    public boolean updateTriggerAndEvent(NotifyTriggerAndEventInfo info) {
        return settingOk(ApiUrls.NOTIFY_SETTING_DELETE, settingParams("id", info.id));
    }

    /** The Hi rule of friend fuid, stored or on the server; null when the friend has none yet. */
    public BongNotifySettingInfo getOrCreateHiNotifySetting(long fuid) {
        String key = String.valueOf(fuid);
        ArrayList<BongNotifySettingInfo> stored = database.b(new com.litesuits.b.a.b.c_2(BongNotifySettingInfo.class)
                .a("appId = ? AND \"key\" = ?", new Object[]{HI_APP_ID, key}));
        if (!stored.isEmpty()) {
            return stored.get(0);
        }
        List<BongNotifySettingInfo> remote = fetchNotifySettings(settingParams("appId", HI_APP_ID));
        if (remote != null) {
            for (BongNotifySettingInfo info : remote) {
                if (key.equals(info.key)) {
                    saveNotifySetting(info);
                    return info;
                }
            }
        }
        return null;
    }

    /** The name of notification app appId (its BLE app entry), for the rule screens' title. */
    public static String getHiTypeName(int appId) {
        BleAppInfo app = instance.database.a(appId, BleAppInfo.class);
        return app != null && !TextUtils.isEmpty(app.name) ? app.name
                : instance.context.getString(ResourceIds.StringRes.tab_common_message_notify);
    }

    // ---------------------------------------------------------------- triggers and events

    /** The stored triggers that app appId offers (empty until loadTriggers has run). */
    public List<BongTriggerInfo> getTriggersForApp(int appId) {
        List<BongTriggerInfo> triggers = new ArrayList<BongTriggerInfo>();
        AppTriggerInfo app = database.a(appId, AppTriggerInfo.class);
        if (app != null) {
            List<Integer> ids = app.getAppIdList();
            for (BongTriggerInfo trigger : database.b(BongTriggerInfo.class)) {
                if (ids.contains((int) trigger.id)) {
                    triggers.add(trigger);
                }
            }
        }
        return triggers;
    }

    /** The stored trigger id, or a bare one with that id when it is not stored yet. */
    public BongTriggerInfo getTriggerById(long id) {
        BongTriggerInfo trigger = database.a(id, BongTriggerInfo.class);
        if (trigger == null) {
            trigger = new BongTriggerInfo();
            trigger.id = id;
        }
        return trigger;
    }

    /** Fetches and stores all triggers and which apps offer them; the triggers, null on failure. */
    public List<BongTriggerInfo> loadTriggers() {
        SecAppTriggerResult apps = settingData(ApiUrls.APP_TRIGGERS, settingParams(), SecAppTriggerResult.class);
        if (apps != null) {
            replaceRows(AppTriggerInfo.class, apps.apptriggers);
        }
        SecBongTriggerResult result = settingData(ApiUrls.TRIGGERS, settingParams(), SecBongTriggerResult.class);
        if (result == null) {
            return null;
        }
        replaceRows(BongTriggerInfo.class, result.triggers);
        return result.triggers;
    }

    /** The triggers of the band's lab library (SettingLibraryActivity), kept here too; null on failure. */
    public List<BongTriggerInfo> fetchLibraries() {
        SecBongTriggerResult result = settingData(ApiUrls.TRIGGER_LIBRARY, settingParams(), SecBongTriggerResult.class);
        if (result == null || result.triggers == null) {
            return null;
        }
        preferences.put(KEY_LIBRARY_TRIGGERS, result.triggers);
        return result.triggers;
    }

    /** The lab library triggers kept by fetchLibraries; null before the first fetch. */
    @SuppressWarnings("unchecked")
    public ArrayList<BongTriggerInfo> getVibrateTriggers() {
        return (ArrayList<BongTriggerInfo>) preferences.a(KEY_LIBRARY_TRIGGERS, (com.litesuits.common.b.a.b_2) null);
    }

    /** The stored event id, or a bare one with that id when it is not stored yet. */
    public BongEventInfo getEventById(long id) {
        BongEventInfo event = database.a(id, BongEventInfo.class);
        if (event == null) {
            event = new BongEventInfo();
            event.id = id;
        }
        return event;
    }

    public List<BongEventInfo> getAllEvents() {
        return database.b(BongEventInfo.class);
    }

    /** The events of app appId (0: all) from the server; null on failure. */
    public List<BongEventInfo> loadEvents(long appId) {
        SecBongEventResult result = settingData(ApiUrls.EVENTS, settingParams("appId", appId), SecBongEventResult.class);
        return result == null ? null : result.events;
    }

    // ---------------------------------------------------------------- Hi

    /** The Hi cells from the server, stored here; null on failure. */
    public List<BongHiInfo> fetchHiInfos() {
        SecHiListResult result = settingData(ApiUrls.HI_LIST, settingParams(), SecHiListResult.class);
        if (result == null) {
            return null;
        }
        replaceRows(BongHiInfo.class, result.settings);
        return result.settings;
    }

    /** The stored Hi cells. */
    public List<BongHiInfo> loadHiInfos() {
        return database.b(BongHiInfo.class);
    }

    /** Writes a Hi cell, with the note shown for its friend, to the server. */
    public boolean updateHiInfo(BongHiInfo info, String note) {
        return settingOk(ApiUrls.HI_UPDATE, settingParams("cell", info.cell, "fuid", info.fuid, "type", info.type,
                "status", info.status, "note", note));
    }

    public boolean deleteHiInfo(BongHiInfo info) {
        return settingOk(ApiUrls.HI_DELETE, settingParams("cell", info.cell));
    }

    /** Accepts fuid, who asked for it, as a Hi friend. */
    public CommonResult setHiFriend(long fuid) {
        return hiFriendResult(ApiUrls.HI_FRIEND_SET, fuid);
    }

    /** Asks fuid to become a Hi friend. */
    public CommonResult requestHiFriend(long fuid) {
        return hiFriendResult(ApiUrls.HI_FRIEND_REQUEST, fuid);
    }

    private CommonResult hiFriendResult(String url, long fuid) {
        UserSecurityResult result = postToUrl(url, settingParams("fuid", fuid));
        if (result != null && result.isOkAndCheckLogin()) {
            return new CommonResult(true, "设置完成...");
        }
        return new CommonResult(false, result != null && !TextUtils.isEmpty(result.message) ? result.message : "设置失败...");
    }

    /** Ends the Hi friendship with fuid (HiFriendListActivity's delete). */
    public boolean confirmHiFriend(long fuid) {
        return settingOk(ApiUrls.HI_FRIEND_DELETE, settingParams("fuid", fuid));
    }

    // ---------------------------------------------------------------- animations, products, BLE apps

    /** The Bong X animation slots 1–9: the stored ones, else the built-in ones (slots 4–9 empty, status -1). */
    public ArrayList<BongAnimationInfo> getAnimations() {
        Map<Integer, BongAnimationInfo> stored = new HashMap<Integer, BongAnimationInfo>();
        for (BongAnimationInfo info : database.b(BongAnimationInfo.class)) {
            stored.put(info.number, info);
        }
        ArrayList<BongAnimationInfo> animations = new ArrayList<BongAnimationInfo>();
        for (int number = 1; number <= ANIMATION_SLOTS; number++) {
            BongAnimationInfo info = stored.get(number);
            animations.add(info != null ? info : BongAnimationInfo.getDefaultAnimationVibrateInfo(number));
        }
        return animations;
    }

    /** Uploads a drawn animation; its id (also set on info), 0 on failure. */
    public long uploadAnimation(BongAnimationInfo info) {
        SecSettingIdResult result = settingData(ApiUrls.ANIMATION_UPLOAD,
                settingParams("number", info.number, "content", info.content, "status", info.status), SecSettingIdResult.class);
        if (result == null) {
            return 0L;
        }
        info.id = result.id;
        return result.id;
    }

    /** The band products from the server; null on failure. */
    public List<BongProductInfo> fetchProducts() {
        SecBongProductResult result = settingData(ApiUrls.PRODUCTS, settingParams(), SecBongProductResult.class);
        return result == null ? null : result.products;
    }

    public BongProductInfo getProductById(int id) {
        return database.a(id, BongProductInfo.class);
    }

    /** The stored BLE apps of a group that product productId offers (all of the group when the product is unknown). */
    public ArrayList<BleAppInfo> getLocalBleApps(int productId, int group) {
        ArrayList<BleAppInfo> apps = database.b(new com.litesuits.b.a.b.c_2(BleAppInfo.class).a("_group = ?", new Object[]{group}));
        BongProductInfo product = getProductById(productId);
        List<Integer> ids = product == null ? null : product.getAppIdList();
        if (ids == null || ids.isEmpty()) {
            return apps;
        }
        ArrayList<BleAppInfo> offered = new ArrayList<BleAppInfo>();
        for (BleAppInfo app : apps) {
            if (ids.contains((int) app.id)) {
                offered.add(app);
            }
        }
        return offered;
    }

    /** The BLE apps of a group for product productId from the server; null on failure. */
    public ArrayList<BleAppInfo> fetchBleApps(int productId, int group) {
        SecBleAppResult result = settingData(ApiUrls.BLE_APPS, settingParams("productId", productId, "group", group), SecBleAppResult.class);
        return result == null ? null : result.apps;
    }

    // ---------------------------------------------------------------- Yes key and app lock

    /** Whether the Yes key is switched on. */
    public static boolean isYeskeyEnabled() {
        return instance != null && instance.yesKeySettings.isActive();
    }

    /** Stores the Yes-key switch and starts or stops the daemon's Yes-key scan with it. */
    public void saveYesKeySettings(FlashLight settings) {
        preferences.putInt(KEY_YES_KEY_TYPE, settings.config.getType());
        deviceHelper.post(settings.isActive() ? "start" : "stop_ifcan");
    }

    public void saveSelectedYesApps(Map<String, YesApp> apps) {
        preferences.put(KEY_YES_APPS, new HashMap<String, YesApp>(apps));
    }

    /** The downloads of Yes-key apps, made on first use. */
    public synchronized ApkDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new ApkDownloadManager();
        }
        return downloadManager;
    }

    // ---------------------------------------------------------------- Tigger lights

    /** The user's lights; null on failure. */
    public ArrayList<TiggerLightResult> getTiggerLights() {
        TiggerLightListResult result = settingData(ApiUrls.LIGHTS, settingParams(), TiggerLightListResult.class);
        return result == null ? null : result.deviceFriends;
    }

    /** The users of light mac; null on failure. */
    public ArrayList<TLUserResult> getTiggerLightUsers(String mac) {
        TLUserListResult result = settingData(ApiUrls.LIGHT_USERS, settingParams("mac", mac), TLUserListResult.class);
        return result == null ? null : result.deviceFriends;
    }

    /** Adds a light; the result code ("0" added), null when the server could not be reached. */
    public String addTiggerLight(String alias, String mac, String name, String password) {
        return settingCode(ApiUrls.LIGHT_ADD, settingParams("alias", alias, "mac", mac, "name", name, "password", password));
    }

    /** Renames a light; "0" renamed, "1" wrong password, "2" not permitted. */
    public String changeLightName(String alias, String mac, String password) {
        return settingCode(ApiUrls.LIGHT_RENAME, settingParams("alias", alias, "mac", mac, "password", password));
    }

    public String deleteTiggerLight(String mac) {
        return settingCode(ApiUrls.LIGHT_DELETE, settingParams("mac", mac));
    }

    /** Removes a user from light mac; "0" removed, "1" not permitted. */
    public String deleteTiggerLightUser(String mac, String userId) {
        return settingCode(ApiUrls.LIGHT_USER_DELETE, settingParams("mac", mac, "userId", userId));
    }

    // ---------------------------------------------------------------- WeChat sport

    public UserWeixinSportStatus getWeixinSportStatus() {
        return settingData(ApiUrls.WEIXIN_SPORT_STATUS, settingParams(), UserWeixinSportStatus.class);
    }

    /** Turns the WeChat sport link "open" or "close"; the link's state, null on failure. */
    public UserWeixinSport updateWeixinSport(String action) {
        UserWeixinSportResult result = settingData(ApiUrls.WEIXIN_SPORT_UPDATE, settingParams("action", action), UserWeixinSportResult.class);
        return result == null ? null : result.info;
    }

    // ---------------------------------------------------------------- alarm clocks

    /** Stores the alarm (by its band slot) on the server. */
    public boolean uploadClockSettings(ClockSettings clock) {
        return settingOk(ApiUrls.CLOCK_UPLOAD, settingParams("index", clock.index, "preTime", clock.preTime,
                "lazyMode", clock.lazyMode, "week", clock.week, "time", clock.time, "name", clock.name));
    }

    public boolean deleteClock(ClockSettings clock) {
        return settingOk(ApiUrls.CLOCK_DELETE, settingParams("index", clock.index));
    }

    /** The alarms on the server (marked uploaded); null on failure. */
    public ArrayList<ClockSettings> loadClocks() {
        SecClockResult result = settingData(ApiUrls.CLOCKS, settingParams(), SecClockResult.class);
        if (result == null) {
            return null;
        }
        ArrayList<ClockSettings> clocks = new ArrayList<ClockSettings>();
        if (result.result != null) {
            for (ClockResult.ClockInfo info : result.result) {
                ClockSettings clock = new ClockSettings();
                clock.index = info.index;
                clock.preTime = info.preTime;
                clock.lazyMode = info.lazyMode;
                clock.week = info.week;
                clock.time = info.time;
                clock.name = info.name;
                clock.setUpload(true);
                clocks.add(clock);
            }
        }
        return clocks;
    }

    // ---------------------------------------------------------------- app and firmware updates

    /** The latest release for target ("android": this app) as an old-style result; null on failure. */
    public ApkVerResult fetchApkVersion(String target) {
        SecApkVerResult data = settingData(ApiUrls.APK_VERSION, settingParams("target", target), SecApkVerResult.class);
        if (data == null || data.version == null) {
            return null;
        }
        ApkVerResult result = new ApkVerResult();
        result.requestResult = true;
        Gson gson = new Gson();
        result.resultMap = gson.fromJson(gson.toJson(data.version), ApkVerResult.ApkInfo.class);
        return result;
    }

    /** The latest firmware of the bound band (target "bong" + band type; url carries the Bong II retry count). */
    public ApkVerResult fetchApkVersion() {
        return fetchApkVersion(firmwareTarget());
    }

    /** The latest firmware file of the bound band (hex); null on failure. */
    public SecFirmWare fetchFirmware() {
        return settingData(ApiUrls.FIRMWARE_FILE, settingParams("target", firmwareTarget()), SecFirmWare.class);
    }

    private String firmwareTarget() {
        return "bong" + user.getBongType();
    }

    // ================================================================ band link, sync and data

    // ================================================================ the band and its data

    private static final long ONE_DAY = 86400000L;
    /** The band keeps eight days of records; BongDataUtils drops older ones. */
    private static final long EIGHT_DAYS = 8 * ONE_DAY;
    /** A Bong I/II sync sooner than this after the last one is refused as too fast. */
    private static final long SYNC_INTERVAL = 120000L;
    /** Also written as such by the sync tasks and LoginActivity: the newest band record saved here. */
    private static final String KEY_SYNC_BEGIN = "sync_data_begin_time";
    private static final String KEY_SYNC_SERVER = "key_sync_server_time";
    private static final String KEY_LAST_SYNC = "key_last_sync_time";
    private static final String KEY_BIND_TIME = "key_bind_time";
    private static final String KEY_SENSOR_INFO = "key_sensor_info";
    private static final String KEY_BONG_IN_OUT = "key_bong_in_out";
    /** The app's QQ health pf value, sent with every report. */
    private static final String QQ_HEALTH_PF = "qqconnect";

    /** The Bong I/II scan, connect and sync engine (SdkHolder.cache is the same object). */
    public BluetoothSyncManager appHelper;
    /** The one link to a bound bongX / XX; commands queue on it. */
    private BleDeviceManager bongX;
    /** Set while a bongX connect attempt runs, so that commands do not restart it. */
    private volatile boolean bongXConnecting;
    /** Bluetooth is on (LbsReceiver follows the adapter); no connect is started while it is off. */
    private volatile boolean bleRunning = true;
    private ReceiverCenter receiverCenter;
    private SensorInfo sensorInfo;
    /** Gson for the server's band data: Dates travel as epoch milliseconds. */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateSerializer(this))
            .registerTypeAdapter(Date.class, new DateDeserializer(this)).create();

    /** Time of the newest band record saved here (sync_data_begin_time); 0 before the first sync. */
    public long syncLocalTime;
    /** Time of the newest band data the server showed for the day screen; 0 when unknown. */
    public long syncServerTime;
    /** When the bound band was bound; BongDataUtils drops records from before it. */
    public long bindTime;
    /** Set by BluetoothSyncManager.stopSync after a sync that was not a full read. */
    public boolean loginRequired;
    /** Today's day on the server still lacks band data: a sync is allowed at once. */
    private volatile boolean localSyncPending;
    /** Yesterday's day on the server is unfinished: the next read by time starts at yesterday. */
    private volatile boolean serverSyncPending;
    /**
     * The user preference changed here and still has to reach the server (BongDayActivity sends
     * it); the preference save tasks report through setSaveUserPreferenceCfg.
     */
    public boolean syncSwitchPending;
    /** Set while the main screen (BleSupportActivityGroup) is started (setRunning is Bluetooth's state). */
    public volatile boolean running;
    /** The sync switch (enabled) as the settings screen last left it; a change rebuilds the tabs. */
    public boolean savedSyncStatus;

    /** Height of one curve point of a day block, in px. */
    public float defaultWeight;
    /** The fewest points a block is measured with (plus two for its margins). */
    public int defaultSegmentSize = 10;

    /** Reads the bongX signal strength (BongDaemonService's rssi_get / rssi_get_stop). */
    public final RssiMonitor unitHelper = new RssiMonitor();

    /**
     * Second step of construction, run by BongApp right after the constructor: the parts that
     * read getInstance() or the loaded preferences.
     */
    private void completeInit() {
        appHelper = new BluetoothSyncManager(context);
        bongX = new BleDeviceManager(context);
        syncLocalTime = preferences.getLong(KEY_SYNC_BEGIN, 0L);
        syncServerTime = preferences.getLong(KEY_SYNC_SERVER, 0L);
        bindTime = preferences.getLong(KEY_BIND_TIME, 0L);
        savedSyncStatus = enabled;
        defaultWeight = 10 * density;
    }

    // ---------------------------------------------------------------- bongX / XX link

    /** Notes that the connect attempt is over, then tells the caller's listener. */
    private final class BongXListener implements BleDeviceManager.StateListener {
        private final BleDeviceManager.StateListener target;

        BongXListener(BleDeviceManager.StateListener target) {
            this.target = target;
        }

        @Override
        public void onConnected() {
            bongXConnecting = false;
            if (target != null) {
                target.onConnected();
            }
        }

        @Override
        public boolean onStateChanged(int state) {
            bongXConnecting = false;
            return target != null && target.onStateChanged(state);
        }
    }

    /** Connects straight to a band a scan found (the bind screens). */
    public void connect(BluetoothDevice device, BleDeviceManager.StateListener listener) {
        bongXConnecting = bongX.connect(device, new BongXListener(listener));
    }

    /** Connects to the bound bongX / XX; an open link is kept and the listener told at once. */
    public void connectToBongX(final BleDeviceManager.StateListener listener) {
        if (bongX.isConnected()) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnected();
                    }
                });
            }
            return;
        }
        bongXConnecting = bongX.connect(user.getMac(), new BongXListener(listener));
    }

    /** Connects to the bound bongX / XX unless the link is up or coming up (failures are logged). */
    public void sureConnectToBongX() {
        if (bleRunning && user.isBongXOrXX() && !bongX.isConnected() && !bongXConnecting) {
            connectToBongX(new BleBindListener(this));
        }
    }

    /** Bluetooth was switched on or off (LbsReceiver). */
    public void setRunning(boolean running) {
        bleRunning = running;
    }

    /**
     * Queues a command for the bongX / XX, connecting first when the link is down; a failed
     * connect reaches the command's progress listener with the error code.
     */
    public void sendCommand(BaseCommand command) {
        bongX.enqueue(command);
        if (!bongX.isConnected() && !bongXConnecting) {
            connectToBongX(new BleBindListener(this));
        }
    }

    /** Runs a step of a band flow on the main thread, after what is running there now. */
    public void execute(final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        });
    }

    /** Whether the bongX / XX link is up (the settings title). */
    public boolean isBleConnected() {
        return bongX.isConnected();
    }

    /** Whether a connect to the bongX / XX is under way. */
    public boolean isBleConnecting() {
        return bongXConnecting && !bongX.isConnected();
    }

    /** Drops the bongX link (queued commands get -2). */
    public void closeBong() {
        bongX.close();
        bongXConnecting = false;
    }

    /** Drops the link after a failed bind and reconnects to the bound band, if any. */
    public void resetBle() {
        closeBong();
        sureConnectToBongX();
    }

    /** Switches the bongX into firmware update (DFU) mode: op 27, sub 55. */
    public void enterDfuMode() {
        sendCommand(new BaseCommand("2700000055", null, null));
    }

    /** The first setting a freshly bound band gets: the user's gender, height and birthday. */
    public BaseCommand getInitCommand() {
        return new BaseCommand(BongCommands.buildUserInfoCommand(user.getGender(), user.getHeight(), user.getBirthday()),
                new BleIdleListener(this), new BleNoopListener(this));
    }

    /**
     * The band pressed for a sync of its steps (a bong_msg event): its records are read in the
     * background and saved like a sync from the day screen.
     */
    public void syncSteps(byte event) {
        if (!user.isBongXOrXX() || !isSyncAllowed()) {
            com.litesuits.android.b.a_2.c(TAG, "band event " + event + ": no sync now");
            return;
        }
        final ArrayList<BongData> records = new ArrayList<BongData>();
        sendCommand(new BaseCommand(BongCommands.syncCommand(), null, null));
        sendCommand(new MultiPacketCommand(appHelper.buildSyncData(), null, null, new MultiPacketCommand.PacketsListener() {
            @Override
            public void onData(byte[] data) {
                List<BongData> parsed = BongCommands.parseBongData(data);
                if (parsed != null) {
                    records.addAll(parsed);
                }
            }

            @Override
            public void onPackets(List<byte[]> packets) {
                preferences.putLong("key_retry_sync_time", System.currentTimeMillis());
                BongDataUtils.syncData(records, new Runnable() {
                    @Override
                    public void run() {
                        deviceHelper.post("REFRESH_DATA");
                    }
                });
            }
        }));
    }

    /** Polls the bongX RSSI once a second while running; values go to the listener or a broadcast. */
    public final class RssiMonitor implements Runnable, ProgressRelayCommand.RelayProgressListener {
        public volatile boolean running;
        private ProgressRelayCommand.RelayProgressListener target;

        /** listener null: each value is broadcast as cn.bong.android.action.command {time, deviceMac, rssi}. */
        public void start(ProgressRelayCommand.RelayProgressListener listener) {
            target = listener;
            running = true;
            handler.removeCallbacks(this);
            handler.post(this);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (bongX.isConnected()) {
                bongX.enqueue(new ProgressRelayCommand(null, null, this));
            } else {
                sureConnectToBongX();
            }
            handler.postDelayed(this, 1000L);
        }

        @Override
        public void onProgress(int rssi) {
            if (target != null) {
                target.onProgress(rssi);
                return;
            }
            Intent intent = new Intent("cn.bong.android.action.command");
            intent.putExtra("time", System.currentTimeMillis());
            intent.putExtra("deviceMac", user.getMac());
            intent.putExtra("rssi", rssi);
            context.sendBroadcast(intent);
        }
    }

    /** Forwards calls, texts and the screen state to the band; BongDaemonService starts it. */
    public synchronized ReceiverCenter getReceiverCenter() {
        if (receiverCenter == null) {
            receiverCenter = new ReceiverCenter(context);
        }
        return receiverCenter;
    }

    // ---------------------------------------------------------------- Bong I/II

    /** The bound band's address, for BluetoothSyncManager's scan (address null when none is bound). */
    public static BleDevice createBleDevice() {
        return new BleDevice(instance.user.getMac());
    }

    /** Scan filter: a usable signal and an advertisement to read (the scan record as hex). */
    public static boolean isValidRssiAndMac(int rssi, String scanRecordHex) {
        return rssi > -100 && rssi <= 0 && !TextUtils.isEmpty(scanRecordHex);
    }

    /** Starts a full sync of a freshly bound Bong II. */
    public void startSyncTask() {
        appHelper.startSync(null);
    }

    /** Before the day screen's bongX sync: gets the link going while the screen shows "connecting". */
    public void prepareSync() {
        sureConnectToBongX();
    }

    /** Whether a band sync may start: pending data, or two minutes since the last one. */
    public static boolean isSyncAllowed() {
        return instance.localSyncPending
                || System.currentTimeMillis() - instance.preferences.getLong("key_retry_sync_time", 0L) > SYNC_INTERVAL;
    }

    /** The sync the band was bound with starts over: nothing read, nothing pending. */
    public void resetSyncState() {
        setLocalSyncTime(0L);
        setServerSyncTime(0L);
        setLastSyncTime(0L);
        preferences.putLong("key_retry_sync_time", 0L);
        localSyncPending = false;
        serverSyncPending = false;
        setBongInOut(null);
        saveSensorInfo(null);
    }

    /** A new Bong II was bound: its sync starts over and its in/out adjustment comes from the server. */
    public void onBongChanged() {
        resetSyncState();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mac", user.getMac());
        asyncHttpClient.a(new ApiException(ApiUrls.BONG_IN_OUT).a(new com.litesuits.http.g.a.e_2(
                ApiParamBuilder.buildSignedParams(params))), new BongInResultCallback(this));
    }

    // ---------------------------------------------------------------- sync clock

    /** Now, by the phone's clock (the band clock is set from it). */
    public long getCorrectedTime() {
        return System.currentTimeMillis();
    }

    public long getLastSyncTime() {
        return preferences.getLong(KEY_LAST_SYNC, 0L);
    }

    public void setLastSyncTime(long time) {
        preferences.putLong(KEY_LAST_SYNC, time);
    }

    public void setLocalSyncTime(long time) {
        syncLocalTime = time;
        preferences.putLong(KEY_SYNC_BEGIN, time);
    }

    public void setServerSyncTime(long time) {
        syncServerTime = time;
        preferences.putLong(KEY_SYNC_SERVER, time);
    }

    public void setBindTime(long time) {
        bindTime = time;
        preferences.putLong(KEY_BIND_TIME, time);
    }

    public void setLocalSyncPending(boolean pending) {
        localSyncPending = pending;
    }

    public void setServerSyncPending(boolean pending) {
        serverSyncPending = pending;
    }

    /** The newest band record saved here, 0 when there is none. */
    public long getLatestDataTime() {
        com.litesuits.b.a.b.c_2 query = new com.litesuits.b.a.b.c_2(BongData.class);
        query.c = "k DESC";
        query.d = "1";
        List<BongData> rows = database.b(query);
        return rows.isEmpty() ? 0L : rows.get(0).getDataTimeBoth();
    }

    /** Whether the band can be read by time range: every band but the first Bong. */
    public boolean isFirmwareSupported() {
        return user.isBindBong() && !user.isBongI();
    }

    /** Whether the time is still in the band's eight-day memory. */
    public boolean isWithinEightDays(long time) {
        return time > getCorrectedTime() - EIGHT_DAYS;
    }

    /** Begin of a full read by time: the oldest record the band holds for this bind. */
    public long getFullSyncBeginTime() {
        return Math.max(getCorrectedTime() - EIGHT_DAYS, bindTime);
    }

    /** Begin of an incremental read by time: after the newest data here or on the server. */
    public long getIncrementalBeginTime() {
        long begin = Math.max(syncLocalTime, syncServerTime);
        if (serverSyncPending) {
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTimeInMillis(getCorrectedTime() - ONE_DAY);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);
            yesterday.set(Calendar.MILLISECOND, 0);
            begin = Math.min(begin, yesterday.getTimeInMillis());
        }
        return Math.max(begin, getFullSyncBeginTime());
    }

    // ---------------------------------------------------------------- battery and sensor

    /** The band's last sensor reading (battery), null before the first one. */
    public synchronized SensorInfo getSensorInfo() {
        if (sensorInfo == null) {
            sensorInfo = (SensorInfo) preferences.a(KEY_SENSOR_INFO, (com.litesuits.common.b.a.b_2) null);
        }
        return sensorInfo;
    }

    public synchronized void saveSensorInfo(SensorInfo info) {
        sensorInfo = info;
        preferences.put(KEY_SENSOR_INFO, info);
    }

    /** Bong I/II battery level 0..29; -1 when unknown, -2 when the reading is out of range. */
    public int getBatteryLevel() {
        SensorInfo info = getSensorInfo();
        if (info == null) {
            return -1;
        }
        return info.battey_value > 29 ? -2 : info.battey_value;
    }

    /** bongX / XX battery in percent, -1 when unknown. */
    public int getBatteryAdc() {
        SensorInfo info = getSensorInfo();
        return info == null ? -1 : info.battey_adc;
    }

    /** Whether the phone is charging. */
    public boolean isCharging() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** The colour of a light type 1..6 of the watch ring; any other type is black. */
    public int getLightColor(int type) {
        int[] colors = {ResourceIds.ColorRes.bong_light_color_1, ResourceIds.ColorRes.bong_light_color_2,
                ResourceIds.ColorRes.bong_light_color_3, ResourceIds.ColorRes.bong_light_color_4,
                ResourceIds.ColorRes.bong_light_color_5, ResourceIds.ColorRes.bong_light_color_6};
        int res = type >= 1 && type <= 6 ? colors[type - 1] : ResourceIds.ColorRes.black;
        return context.getResources().getColor(res);
    }

    /** The wearing in/out adjustment still to be written to a Bong I/II (need), or null. */
    public BongIn$Out getBongInOut() {
        return (BongIn$Out) preferences.a(KEY_BONG_IN_OUT, (com.litesuits.common.b.a.b_2) null);
    }

    public void setBongInOut(BongIn$Out inOut) {
        preferences.put(KEY_BONG_IN_OUT, inOut);
    }

    /** How many band animations there are to load onto a freshly bound bongX / XX. */
    public int getSyncCount() {
        return (int) database.a(new com.litesuits.b.a.b.c_2(BongAnimationInfo.class));
    }

    // ---------------------------------------------------------------- band records

    /** Band records not uploaded yet, oldest first, at most limit of them. */
    public List<BongData> loadBongData(int limit) {
        com.litesuits.b.a.b.c_2 query = new com.litesuits.b.a.b.c_2(BongData.class).a("l = ?", new Object[]{0});
        query.c = "k ASC";
        query.d = String.valueOf(limit);
        return database.b(query);
    }

    /**
     * Stores synced records: raw ones as the band sent them (replacing a stored minute), the
     * filled-in ones (raw false) only for minutes not stored yet.
     */
    public void saveBongData(List<BongData> records, boolean raw) {
        if (records == null || records.isEmpty()) {
            return;
        }
        List<BongData> rows = records;
        if (!raw) {
            rows = new ArrayList<BongData>();
            for (BongData record : records) {
                if (database.a(new com.litesuits.b.a.b.c_2(BongData.class).a("k = ?", new Object[]{record.getTime()})) == 0) {
                    rows.add(record);
                }
            }
        }
        database.save(rows);
    }

    /** Marks uploaded records; TabActivity deletes marked ones on exit. */
    public boolean markBongDataSynced(List<BongData> records) {
        return database.update(records, new com.litesuits.b.a.d.a_2(new String[]{"l"}, new Object[]{1})) > 0;
    }

    /** Splits records (sorted by time) where a minute or more is missing. */
    public static List<List<BongData>> groupContinuous(List<BongData> records) {
        List<List<BongData>> groups = new ArrayList<List<BongData>>();
        List<BongData> group = null;
        long last = 0;
        for (BongData record : records) {
            long time = record.getDataTimeBoth();
            if (group == null || time - last > 60000L) {
                group = new ArrayList<BongData>();
                groups.add(group);
            }
            group.add(record);
            last = time;
        }
        return groups;
    }

    /** Splits records into the pieces uploaded at once: one per day (callers also pass raw lists). */
    public static List<List<BongData>> splitData(List<?> records) {
        List<List<BongData>> pieces = new ArrayList<List<BongData>>();
        List<BongData> piece = null;
        String day = null;
        for (Object item : records) {
            BongData record = (BongData) item;
            String recordDay = record.getBongDate();
            if (piece == null || !TextUtils.equals(day, recordDay)) {
                piece = new ArrayList<BongData>();
                pieces.add(piece);
                day = recordDay;
            }
            piece.add(record);
        }
        return pieces;
    }

    /** Sends band records to the server; false when it did not take them. */
    public boolean uploadBongData(List<BongData> records) {
        List<DataUpParam> rows = new ArrayList<DataUpParam>();
        for (BongData record : records) {
            DataUpParam row = new DataUpParam();
            row.dataTime = record.getDataTimeBoth();
            row.step = record.getStep();
            row.move = record.getMove();
            row.walk = record.getWalk();
            row.run = record.getRun();
            row.swim = record.getSwim();
            row.quiet = record.getQuiet();
            row.alert = record.getAlert();
            row.amp = record.getAmp();
            row.bongFlag = record.getBongFlag();
            row.chargeFlag = record.getChargeFlag();
            rows.add(row);
        }
        return postData(ApiUrls.BONG_DATA_UPLOAD, gson.toJson(rows));
    }

    private boolean postData(String url, String json) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", json);
        UserSecurityResult result = postToUrl(url, params);
        return result != null && result.isOkAndCheckLogin();
    }

    // ---------------------------------------------------------------- GPS

    /** Valid fixes of this user not uploaded yet, oldest first, at most 998. */
    public List<NativeGpsInfo> getUnuploadedGpsInfo() {
        com.litesuits.b.a.b.c_2 query = new com.litesuits.b.a.b.c_2(NativeGpsInfo.class)
                .a("hasUpload = ? AND isValid = ? AND userId = ?", new Object[]{0, 1, user.getId()});
        query.c = "dateTime ASC";
        query.d = "998";
        return database.b(query);
    }

    public boolean uploadGpsData(List<GpsInfo> fixes) {
        return postData(ApiUrls.GPS_UPLOAD, gson.toJson(fixes));
    }

    /** The user's fixes between the two times from the server; null when it could not be read. */
    public ArrayList<NativeGpsInfo> fetchGpsInfo(long startTime, long endTime) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        UserSecurityResult result = postToUrl(ApiUrls.GPS_LIST, params);
        if (result == null || !result.hasResultAndCheckLogin()) {
            return null;
        }
        try {
            GpsResult gps = gson.fromJson(CryptoUtil.decrypt(result.data, getAkString()), GpsResult.class);
            return gps == null || gps.list == null ? new ArrayList<NativeGpsInfo>() : gps.list;
        } catch (Exception e) {
            com.litesuits.android.b.a_2.e(TAG, "GPS list unreadable: " + e);
            return null;
        }
    }

    /** Whether the phone's GPS is on. */
    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // ---------------------------------------------------------------- days

    /** The day as last loaded from the server, or null (kept per user, see DeleteDayDataTask). */
    public TimeLineDay getDay(String date) {
        return (TimeLineDay) preferences.a(date + "_" + user.getId(), (com.litesuits.common.b.a.b_2) null);
    }

    /** Keeps a day for getDay; past 60 kept days the 30 oldest go. */
    public void saveDay(String date, TimeLineDay day) {
        preferences.put(date + "_" + user.getId(), day);
        boolean finished = day != null && day.bongDailySum != null && day.bongDailySum.isFinish();
        database.save(new NativeBongDay(date, user.getId(), finished ? 1 : 0));
        if (database.a(new com.litesuits.b.a.b.c_2(NativeBongDay.class)) > 60) {
            new DeleteDayDataTask(this, user.getId()).execute();
        }
    }

    /** The server's timeline of a day; null when it could not be read. */
    public TimeLineDay fetchTimeLineDay(String date) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("date", date);
        UserSecurityResult result = postToUrl(ApiUrls.TIMELINE_DAY, params);
        if (result == null || !result.hasResultAndCheckLogin()) {
            return null;
        }
        return ApiParamBuilder.decodeResponseWithDefaultKey(result.data, TimeLineDay.class);
    }

    /** Keeps the weight of a day (isModify 1: changed here, still to be sent). */
    public void saveWeight(String date, double weight, int isModify) {
        if (weight > 0) {
            database.save(new WeightInfo(user.getId(), date, weight, isModify));
        }
    }

    /** The weight kept for a day (saveWeight), or null. */
    public WeightInfo getWeightInfo(String date) {
        com.litesuits.b.a.b.c_2 query = new com.litesuits.b.a.b.c_2(WeightInfo.class)
                .a("date = ? AND userId = ?", new Object[]{date, user.getId()});
        List<WeightInfo> rows = database.b(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Links each session's summary block and its detail blocks both ways, for expand and collapse. */
    public static BongDaily mergeDailySessions(BongDaily daily) {
        if (daily == null || daily.bongDaySessionList == null) {
            return daily;
        }
        for (BongDailySession session : daily.bongDaySessionList) {
            if (session.sessionDayBlockList == null || session.sessionDayBlockList.isEmpty()) {
                continue;
            }
            BongDailyBlock head = session.sessionDayBlockList.get(0);
            head.childSession = session.bongDayBlockList;
            if (session.bongDayBlockList == null || session.bongDayBlockList.size() <= 1) {
                head.setUnexpandable();
            } else {
                for (BongDailyBlock block : session.bongDayBlockList) {
                    block.parentSession = session.sessionDayBlockList;
                }
            }
        }
        return daily;
    }

    /** Reports a day's steps and sleep to QQ health while the QQ session is valid. */
    public void reportDailySummary(BongDaily daily) {
        if (daily == null || daily.bongDailySum == null || !tencent.isSessionValid()) {
            return;
        }
        BongDailySum sum = daily.bongDailySum;
        String time = String.valueOf(sum.date / 1000);
        LinkedList<com.litesuits.http.data.c_2> steps = qqHealthParams(time);
        steps.add(new com.litesuits.http.data.c_2("steps", String.valueOf(sum.step)));
        steps.add(new com.litesuits.http.data.c_2("distance", String.valueOf((int) sum.distance)));
        steps.add(new com.litesuits.http.data.c_2("duration", String.valueOf(sum.activityMinutes * 60)));
        steps.add(new com.litesuits.http.data.c_2("calories", String.valueOf((int) sum.calories)));
        new ReportStepsTask(this, steps).execute();
        LinkedList<com.litesuits.http.data.c_2> sleep = qqHealthParams(time);
        sleep.add(new com.litesuits.http.data.c_2("total_time", String.valueOf(sum.sleepNum * 60)));
        sleep.add(new com.litesuits.http.data.c_2("deep_sleep", String.valueOf(sum.dsNum * 60)));
        sleep.add(new com.litesuits.http.data.c_2("light_sleep", String.valueOf(sum.lsNum * 60)));
        sleep.add(new com.litesuits.http.data.c_2("awake_time", String.valueOf(Math.max(0, sum.sleepNum - sum.dsNum - sum.lsNum) * 60)));
        new ReportSleepTask(this, sleep).execute();
    }

    private LinkedList<com.litesuits.http.data.c_2> qqHealthParams(String time) {
        LinkedList<com.litesuits.http.data.c_2> params = new LinkedList<com.litesuits.http.data.c_2>();
        params.add(new com.litesuits.http.data.c_2("access_token", tencent.getAccessToken()));
        params.add(new com.litesuits.http.data.c_2("oauth_consumer_key", QQ_APP_ID));
        params.add(new com.litesuits.http.data.c_2("openid", tencent.getOpenId()));
        params.add(new com.litesuits.http.data.c_2("pf", QQ_HEALTH_PF));
        params.add(new com.litesuits.http.data.c_2("time", time));
        return params;
    }

    // ---------------------------------------------------------------- guider

    /** The bongX guider is shown to new users: within a week of installing the app. */
    public boolean shouldShowGuider() {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return System.currentTimeMillis() - installed < 7 * ONE_DAY;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
