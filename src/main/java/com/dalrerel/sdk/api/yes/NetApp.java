/*
 * Describes one remotely listed app, read from JSON with Gson, and knows how to launch it. The
 * icon and download getters turn relative paths into absolute URLs under the current environment's
 * base URL. startClickIntent launches through the top-level intent, while startShortTouchIntent
 * and startLongTouchIntent use a TouchIntent that can first wake and unlock the screen through
 * lightAndUnlockScreen. A configured NetIntent becomes an Android Intent that startAndroidIntent
 * dispatches as an activity, broadcast or service; without one, the click and short-touch paths
 * pass the package name to i.b. Lock objects created for the screen go to a ScreenOffReleaser
 * registered on a fresh ScreenReceiver.
 */
package com.dalrerel.sdk.api.yes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.sdk.endpoints.EnvConfig;
import com.google.gson.annotations.SerializedName;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.c_2;
import com.litesuits.common.a.g;
import com.litesuits.common.d.i;
import com.litesuits.common.receiver.ScreenReceiver;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 网络应用类
 **/
public class NetApp extends BaseModel {

    /**
     * Package-private so that ScreenOffReleaser can pass the same tag to a_2.c.
     */
    static final String TAG = NetApp.class.getSimpleName();
    /**
     * Inserted between the environment base URL and a relative iconUrl or downUrl.
     */
    public static final String PATH = "/share/app/";
    /**
     * Matched case-insensitively against type by isEnvetAuthOnly, so "Event" and "EVENT" also
     * qualify.
     */
    public static final String TYPE_EVENT = "event";
    public static final String TYPE_INTENT = "intent";
    public static final String TYPE_SDK = "sdk";

    // ===========================================================
    // Fields
    // ===========================================================
    
    private String appid;
    private String iconUrl;
    private String name;
    private String descript;
    private boolean isSelected;
    private String downUrl;
    /** 最后一次API获取的版本号 */
    private String netVersion;
    /**
     * Gson reads the JSON key "package", which cannot be a Java field name, into packageName;
     * NetIntent uses the same mapping.
     */
    @SerializedName("package")
    private String packageName;
    private long apkSize;
    private String type;
    
    /**
     * Read only by startClickIntent; when it is null, that path falls back to i.b with
     * packageName.
     */
    private NetIntent intent;
    /**
     * Settings for short- and long-touch launches; a null value makes the matching start method
     * return false without doing anything.
     */
    private TouchIntent shortTouch;
    private TouchIntent longTouch;

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    
    /** 判断应用的类型，是否是事件认证 */
    public boolean isEnvetAuthOnly() {
        // A null type gives false instead of throwing, because the constant is the receiver of
        // equalsIgnoreCase.
        return TYPE_EVENT.equalsIgnoreCase(type);
    }
    
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getIconUrl() {
        // Any value not starting with "http" (which also covers "https") is treated as relative.
        // For example, "icon/a.png" becomes the base URL plus "/share/app/icon/a.png". A null
        // value is returned unchanged, and the stored field is never rewritten.
        if(iconUrl != null){
            if(!iconUrl.startsWith("http")){
                return EnvConfig.currentEnvironment.getBaseUrl() + PATH + iconUrl;
            }
        }
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getDownUrl() {
        // Resolved the same way as getIconUrl: "pkg/app.apk" becomes the base URL plus
        // "/share/app/pkg/app.apk", while a full http or https URL is returned as is.
        if(downUrl != null){
            if(!downUrl.startsWith("http")){
                return EnvConfig.currentEnvironment.getBaseUrl() + PATH + downUrl;
            }
        }
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getNetVersion() {
        return netVersion;
    }

    public void setNetVersion(String netVersion) {
        this.netVersion = netVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NetIntent getIntent() {
        return intent;
    }

    public void setIntent(NetIntent intent) {
        this.intent = intent;
    }

    public TouchIntent getShortTouch() {
        return shortTouch;
    }

    public void setShortTouch(TouchIntent shortTouch) {
        this.shortTouch = shortTouch;
    }

    public TouchIntent getLongTouch() {
        return longTouch;
    }

    public void setLongTouch(TouchIntent longTouch) {
        this.longTouch = longTouch;
    }

    // ===========================================================
    // Methods
    // ===========================================================
    
    /** 点亮屏幕，并且解锁屏幕 */
    private void lightAndUnlockScreen(Context context, boolean lightScreen, boolean unlockScreen) {
        // Both stay null unless the matching flag is set. That decides below whether a releaser is
        // registered and which objects it later touches.
        g wakeLock = null;
        c_2 keyguardLock = null;
        
        if (lightScreen) {
            // 初始化电源管理锁,并且亮屏
            wakeLock = new g(context, "bong_wake_lock");
            a_2.c(TAG, "isScreenOn: " + wakeLock.a());
            // b is acquired only when a() is false and b is not already held, so repeated touches
            // do not stack acquisitions. The new g is still handed to the releaser even when
            // nothing was acquired.
            if (!wakeLock.a()) {
                a_2.c("Log : ", "PowerManager.WakeLock : wakeLock.isHeld: " + wakeLock.b.isHeld());
                // 避免重复获取一个PowerManage.WakeLock对象
                if (!wakeLock.b.isHeld()) {
                    a_2.c("Log : ", "PowerManager.WakeLock : 点亮屏幕");
                    wakeLock.b.acquire();
                }
            }
        }
        if (unlockScreen) {
            // 初始化键盘管理锁，解锁屏幕
            keyguardLock = new c_2(context, "bong_kguard");
            boolean isKeyguardLocked;
            // isKeyguardLocked and isKeyguardSecure exist only from API 16, so older devices
            // assume false. Both values are only logged and play no part in the unlock decision.
            if (Build.VERSION.SDK_INT < 16) {
                a_2.e("Log : ", "can not call isKeyguardLocked if SDK_INT < 16 ");
                isKeyguardLocked = false;
            } else {
                isKeyguardLocked = keyguardLock.a.isKeyguardLocked();
            }
            a_2.c(TAG, "isKeyguardLocked: " + isKeyguardLocked);
            boolean isKeyguardSecure = false;
            if (Build.VERSION.SDK_INT < 16) {
                a_2.e("Log : ", "can not call isKeyguardSecure if SDK_INT < 16 ");
            } else {
                isKeyguardSecure = keyguardLock.a.isKeyguardSecure();
            }
            a_2.c(TAG, "isKeyguardSecure: " + isKeyguardSecure);
            a_2.c(TAG, "inKeyguardRestrictedInputMode: " + keyguardLock.a.inKeyguardRestrictedInputMode());
            // The keyguard is disabled only when inKeyguardRestrictedInputMode reports true, and
            // that call needs no API-level guard here.
            if (keyguardLock.a.inKeyguardRestrictedInputMode()) {
                keyguardLock.b.disableKeyguard();
            }
        }
        /* 启动监听屏幕灭屏广播，用于灭屏后释放各种get的电源、键盘锁 */
        if ((wakeLock != null) || (keyguardLock != null)) {
            final ScreenReceiver screenReceiver = new ScreenReceiver();
            final g wl = wakeLock;
            final c_2 kl = keyguardLock;
            screenReceiver.a(context, new ScreenOffReleaser(this, screenReceiver, context, wl, kl));
        }
    }


    /**
     * 短碰一下运行
     * @param context
     * @return 正常启动 true,启动失败 false
     */
    public boolean startShortTouchIntent(Context context) {
        // Screen handling runs first, then either the configured NetIntent or the i.b fallback,
        // and the fallback counts as success. Returns false if shortTouch is null, if dispatch
        // fails, or if anything throws, since every exception is caught and printed.
        TouchIntent shortIntent = getShortTouch();

        try {
            if (shortIntent != null) {
                lightAndUnlockScreen(context, shortIntent.isLightScreen(), shortIntent.isUnlockScreen());

                if (getShortTouch().getIntent() != null) {
                    // 配置启动
                    if (!startAndroidIntent(context, getShortTouch().getIntent())) {
                        return false;
                    }
                    a_2.c(TAG, "Yes配置启动成功");
                } else {
                    // 直接启动
                    i.b(context, getPackageName());
                    a_2.c(TAG, "Yes直接启动完毕");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 长碰一下运行
     * @param context
     * @return 正常启动 true,启动失败 false
     */
    public boolean startLongTouchIntent(Context context) {
        // Unlike the short touch, there is no fallback: a null NetIntent inside longTouch makes
        // startAndroidIntent return false, even though the screen may already have been woken and
        // unlocked.
        TouchIntent longIntent = getLongTouch();
        if (longIntent != null) {
            try {
                lightAndUnlockScreen(context, longIntent.isLightScreen(), longIntent.isUnlockScreen());
                // 配置启动
                return startAndroidIntent(context, longIntent.getIntent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * Uses the top-level intent field and leaves the screen alone; a null intent falls back to i.b
     * with packageName. Returns true unless dispatch returns false or an exception is caught.
     */
    public boolean startClickIntent(Context context) {
        NetIntent intent = getIntent();
        try {
            if(intent != null){
                // 配置启动
                if (!startAndroidIntent(context, intent)) {
                    return false;
                }
                a_2.c(TAG, "Yes配置启动成功");
            } else {
                // 直接启动
                i.b(context, getPackageName());
                a_2.c(TAG, "Yes直接启动完毕");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns true only after the Context call for the matching start type returns. A null
     * netIntent, an unknown or null startType, or an exception from that call all leave it false.
     */
    private boolean startAndroidIntent(Context context, NetIntent netIntent) {
        boolean isStarted = false;

        if (netIntent != null) {
            Intent intent = netIntent.getAndroidIntent();
            if (intent != null) {
                try {
                    // startType is compared with equals, so the match is case-sensitive:
                    // "Activity" falls through to the error branch.
                    if (NetApp.NetIntent.INTENT_START_ACT.equals(netIntent.getStartType())) {
                        context.startActivity(intent);
                        a_2.c(TAG, "start type activity " + netIntent);
                        isStarted = true;
                    } else if (NetApp.NetIntent.INTENT_START_BROAD.equals(netIntent.getStartType())) {
                        context.sendBroadcast(intent);
                        a_2.c(TAG, "start type broadcast " + netIntent);
                        isStarted = true;
                    } else if (NetApp.NetIntent.INTENT_START_SERVICE.equals(netIntent.getStartType())) {
                        context.startService(intent);
                        a_2.c(TAG, "start type service " + netIntent);
                        isStarted = true;
                    } else {
                        a_2.c(TAG, "start type error " + netIntent);
                    }
                } catch (Exception e ) {
                    e.printStackTrace();
                }
            }
        }
        return isStarted;
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public static class TouchIntent extends BaseModel {
        /**
         * A null intent here means a direct launch for a short touch but a failed launch for a
         * long touch.
         */
        private NetIntent intent;         // 启动应用的方法
        private boolean lightScreen;         // 是否亮屏
        private boolean unlockScreen;         // 是否开屏


        public NetIntent getIntent() {
            return intent;
        }

        public void setIntent(NetIntent intent) {
            this.intent = intent;
        }

        public boolean isLightScreen() {
            return lightScreen;
        }

        public void setLightScreen(boolean lightScreen) {
            this.lightScreen = lightScreen;
        }

        public boolean isUnlockScreen() {
            return unlockScreen;
        }

        public void setUnlockScreen(boolean unlockScreen) {
            this.unlockScreen = unlockScreen;
        }
    }

    /**
     * JSON form of an Android Intent: getAndroidIntent rebuilds a real Intent from these fields,
     * and startType picks how NetApp dispatches it.
     */
    public static class NetIntent extends BaseModel {
        public static final String INTENT_START_ACT = "activity";     // 启动方法：组建
        public static final String INTENT_START_SERVICE = "service";     // 启动方法：服务
        public static final String INTENT_START_BROAD = "broadcast";     // 启动方法：广播

        private String startType;           // 启动方法类型
        private String action;              // 动作
        private String type;                // 类型
        /**
         * Passed to addFlags, so the default 0 adds no flags.
         */
        private int flags;                  // 标签

        @SerializedName("package")
        private String packageName;         // 应用包名
        private String uri;                 // 数据的URI
        /**
         * Categories are added in list order, and each bundle entry becomes a String extra, in
         * insertion order.
         */
        private LinkedList<String> categories;      // 目录
        private LinkedHashMap<String, String> bundle;   // bundle传参

        private String className;
        
        
        public String getStartType() {
            return startType;
        }

        public void setStartType(String startType) {
            this.startType = startType;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public LinkedHashMap<String, String> getBundle() {
            return bundle;
        }

        public void setBundle(LinkedHashMap<String, String> bundle) {
            this.bundle = bundle;
        }

        public LinkedList<String> getCategories() {
            return categories;
        }

        public void setCategories(LinkedList<String> categories) {
            this.categories = categories;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * Private, yet callable from NetApp because an enclosing class can see private members of
         * its nested classes. It never returns null; fields left null are still passed to setType,
         * setAction and setPackage.
         */
        private Intent getAndroidIntent(){
            Intent intent = new Intent();
            intent.setType(getType());
            intent.setAction(getAction());
            intent.setPackage(getPackageName());
            intent.addFlags(getFlags());

            if (getCategories() != null) {
                for (String category : getCategories()) {
                    intent.addCategory(category);
                }
            }

            // An explicit component is set only when className is given, paired with packageName.
            if (getClassName() != null) {
                intent.setClassName(getPackageName(), getClassName());
            }

            // This must follow setType: Intent.setType clears any data and setData clears the
            // type, so setDataAndType keeps both. Without a uri, the earlier setType value stands.
            if (getUri() != null) {
                intent.setDataAndType(Uri.parse(getUri()), getType());
            }

            if (getBundle() != null) {
                for (Map.Entry<String,String> bundle:getBundle().entrySet()) {
                    intent.putExtra(bundle.getKey(), bundle.getValue());
                }
            }
            return intent;
        }

        @Override
        public String toString() {
            return "NetIntent{" +
                    "startType='" + startType + '\'' +
                    ", action='" + action + '\'' +
                    ", type='" + type + '\'' +
                    ", flags=" + flags +
                    ", packageName='" + packageName + '\'' +
                    ", uri='" + uri + '\'' +
                    ", categories=" + categories +
                    ", bundle=" + bundle +
                    '}';
        }
    }

    /**
     * Prints the stored iconUrl and downUrl, not the resolved URLs that the getters return.
     */
    @Override
    public String toString() {
        return "NetApp{" +
                "appid='" + appid + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", descript='" + descript + '\'' +
                ", isSelected=" + isSelected +
                ", downUrl='" + downUrl + '\'' +
                ", netVersion='" + netVersion + '\'' +
                ", packageName='" + packageName + '\'' +
                ", type='" + type + '\'' +
                ", apkSize=" + apkSize +
                ", intent=" + intent +
                '}' + " ";
    }
}
