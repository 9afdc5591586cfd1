package com.dalrerel.sdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dalrerel.sdk.MemData;
import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.TimeLineWrapper;
import com.dalrerel.sdk.api.ApiBaseResult;
import com.dalrerel.sdk.api.ApiSecurityBaseResult;
import com.dalrerel.sdk.api.KeyManager;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.UserPreference;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.codec.RsaKeys;
import com.dalrerel.sdk.helper.BongHexCodec;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.login.QQLoginActivity;
import com.dalrerel.sdk.model.BongHex;
import com.dalrerel.sdk.model.DynamicData;
import com.dalrerel.sdk.model.ImAccount;
import com.dalrerel.sdk.model.Theme;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.tips.LoginTipsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.tauth.Tencent;

import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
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
        if (memData.qqToken != null) {
            tencent.setAccessToken(memData.qqToken, memData.qqExpires);
            tencent.setOpenId(memData.qqOpenId);
        }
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

    /** Signs out here: the user, the IM login and the QQ session are dropped. */
    public void logout() {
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
}
