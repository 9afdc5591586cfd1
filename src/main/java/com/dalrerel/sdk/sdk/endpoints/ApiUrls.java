package com.dalrerel.sdk.sdk.endpoints;

/**
 * The server's endpoint URLs, built from the current environment's hosts (EnvConfig). They are
 * plain mutable statics so that EnvConfig.setEnvironment can rebuild them all through refresh()
 * when the environment changes. API calls go to EnvConfig.serviceHost, web pages to
 * EnvConfig.webHost.
 */
public final class ApiUrls {

    // ------------------------------ account and registration ------------------------------
    /** SMS code for registration or password reset; {mobileNumber}. */
    public static String SEND_AUTH_CODE;
    /** Checks a registration SMS code; {mobileNumber, authCode}. */
    public static String CHECK_AUTH_CODE;
    /** Checks a password-reset SMS code; {mobileNumber, authCode}. */
    public static String VERIFY_AUTH_CODE;
    public static String REGISTER;
    /** {password, phoneNumber, authCode}. */
    public static String RESET_PASSWORD;
    public static String UPDATE_USER_INFO;
    /** Old (unencrypted) API: UserAimParam. */
    public static String USER_AIM;
    public static String TARGET_WEIGHT;
    /** The weight goal and weights of a day; {date}. */
    public static String userWeightApi;
    /** SMS code to the new number when changing phone (signed); {newPhoneNumber}. */
    public static String sendPhoneCode;
    /** {currentPhoneNumber, password, newPhoneNumber, authCode} (signed). */
    public static String changePhone;
    /** A user's info; {uid}. */
    public static String USER_INFO;
    /** {phone}. */
    public static String FIND_USER_BY_PHONE;
    /** Avatar URL of a user; {userId}. */
    public static String USER_AVATAR;
    /** Avatar URL of a friend; {fuid}. */
    public static String FRIEND_AVATAR;
    /** {md5, imageType, file}. */
    public static String UPLOAD_AVATAR;
    /** The push client id; {code}. */
    public static String CLIENT_ID_VERIFY;
    /** Free-form client parameters; the reply is ignored. */
    public static String POST_PARAMS;

    // ------------------------------ friends ------------------------------
    /** Accepts a friend request; {fuid}. */
    public static String AGREE_FRIEND;
    /** Rejects a friend request; {fuid}. */
    public static String rejectFriendUrl;
    /** {fuid}. */
    public static String DELETE_FRIEND;
    /** A friend's user record; {fuid}. */
    public static String FRIEND_PROFILE;
    /** A friend's activity points and profile; {fuid} or {phone}. */
    public static String friendProfileUrl;
    /** The own seven-day charts. */
    public static String userProfileUrl;
    /** Pending friend requests. */
    public static String FRIEND_REQUESTS;
    /** Daily ranking; {dateString}. */
    public static String pkListUrl;
    /** The own share card image. */
    public static String IDENTITY_CARD;
    /** Which uploaded phone contacts use the app. */
    public static String CONTACT_STATUS;
    /** Sleep-together matches; {preferredGender[, encounterDate, coveredStartTime, coveredEndTime]}. */
    public static String ENCOUNTER_SLEEP_URL;

    // ------------------------------ band data and apps ------------------------------
    /** A day's summary; {date}. */
    public static String BONG_DAILY;
    /** Reports a wrongly classified activity block. */
    public static String SUBMIT_SPORT_TYPE_ERROR;
    /** The Yes-key app catalogue. */
    public static String yesAppListApi;

    // ------------------------------ web pages ------------------------------
    public static String APP_HOME_URL;
    public static String APP_LIST_URL;
    public static String ADD_ON_URL;

    static {
        refresh();
    }

    // ------------------------------ account, band binding, friends and sharing (BongSdk) ------------------------------
    /**
     * Sign-in; {loginName, password}, sent with ApiParamBuilder.buildParamsWithKey under the
     * installation key (the sign field carries that key RSA-encrypted; the reply's data is
     * encrypted with it). Data: UserMac {mac, user: User with its ak, bindInfo}.
     */
    public static String LOGIN;
    /** The user's daily step goal. Data: SecUserStepTargetResult {targetStep}. */
    public static String STEP_TARGET;
    /** The user's preferences. Data: UserPreferenceResult {userPreference}. */
    public static String USER_PREFERENCE;
    /** Stores the preferences; {userPreference: UserPreference as JSON}. No data. */
    public static String UPDATE_PREFERENCE;
    /** Whether a band is bound to any account; {mac}. Data: SecBindStatus {status: "1" bound, "0" free}. */
    public static String BIND_STATUS;
    /**
     * Binds a band to the user; {mac, type (1 Bong I, 2 Bong II: mac is then its serial and MAC,
     * 3 X, 4 XX)[, name, version, color]}. No data.
     */
    public static String BIND_BONG;
    /** Unbinds the user's band; {mac}. No data. */
    public static String UNBIND_BONG;
    /** When the user first bound a band. Data: SecBindTimeResult {firstBindTime: epoch ms as text}. */
    public static String FIRST_BIND_TIME;
    /** The link to the user's "days with bong" page. Data: SecUseBongShareResult {shareProfileUrl}. */
    public static String SHARE_PROFILE;
    /** The share link of a day; {date: yyyy-MM-dd}. Data: SecBongDayShareUrlResult {shareBongDayUrl, firstBindTime}. */
    public static String DAY_SHARE;
    /**
     * The snapshot link of a day-curve block; {blockId}. Data: SecBongBlockDetailResult
     * {blockSnapshotUrl}; code 5731 when the day's data must be uploaded again first.
     */
    public static String BLOCK_SNAPSHOT;
    /** The user's activity points. Data: BongActivePoint {point, weeklyPoint, dailyPoint, consumePoint, balance, weeklyEachPoint…}. */
    public static String ACTIVE_POINT;
    /** Avatar images: GET AVATAR_IMAGE + "/" + user id (or phone) gives the image (PNG). */
    public static String AVATAR_IMAGE;
    /** The user's IM account. Data: ImAccountResult {imAccount: {username, password}}. */
    public static String IM_ACCOUNT;
    /** The user's friends. Data: ImFriendAccountResult {friendInfoList: [ImFriendAccount]}. */
    public static String FRIEND_LIST;
    /**
     * Sends a friend request; {phone} or {fuid}. No data; code 0 sent, 5501–5503 nothing to send
     * (already friends or requested; message says which).
     */
    public static String ADD_FRIEND;
    /**
     * Users recommended from the uploaded address book. Data: SecRecommendUserList
     * {recommendedUserContactList: [RecommendUser {mobile, contactStatus (200/210 uses bong,
     * 220+ friend or requested, else not a user), contactUserId, shareUserProfile: UserProfile}]}.
     */
    public static String RECOMMENDED_CONTACTS;
    /** Uploads the address book; {contacts: JSON [{name, mobile}]}. No data. */
    public static String UPLOAD_CONTACTS;
    /** Adds a user to a trigger light; {mac, userId}. No data; code 0 added, 1 already a user, 2 not allowed. */
    public static String LIGHT_USER_ADD;

    // ------------------------------ band notification rules and Hi ------------------------------
    /** The user's notification rules; {appId} (optional, all apps when absent); data SecBongNotifySettingResult {settings}. */
    public static String NOTIFY_SETTINGS;
    /** Creates a rule; {id (0), appId, triggerId, eventId, content1, content2, key}; data SecSettingIdResult {id}. */
    public static String NOTIFY_SETTING_ADD;
    /** Rewrites the rule id; {id, appId, triggerId, eventId, content1, content2, key}; data SecSettingIdResult {id}. */
    public static String NOTIFY_SETTING_UPDATE;
    /** Deletes the rule; {id}; no data. */
    public static String NOTIFY_SETTING_DELETE;
    /** Change stamps (ms) of the catalogues; {}; data SecSettingUpdateResult {apps, triggers, products, bongXColors, events}. */
    public static String SETTING_STAMPS;
    /** All triggers; {}; data SecBongTriggerResult {triggers:[BongTriggerInfo]}. */
    public static String TRIGGERS;
    /** The triggers each notification app offers; {}; data SecAppTriggerResult {apptriggers:[AppTriggerInfo{appId, triggerIdList "1,2"}]}. */
    public static String APP_TRIGGERS;
    /** The lab (library) triggers; {}; data SecBongTriggerResult {triggers}. */
    public static String TRIGGER_LIBRARY;
    /** Events of an app; {appId} (0: all); data SecBongEventResult {events:[BongEventInfo]}. */
    public static String EVENTS;
    /** The band's Hi cells; {}; data SecHiListResult {settings:[BongHiInfo]}. */
    public static String HI_LIST;
    /** Writes a Hi cell; {cell, fuid, type, status, note}; no data. */
    public static String HI_UPDATE;
    /** Clears a Hi cell; {cell}; no data. */
    public static String HI_DELETE;
    /** Accepts fuid as a Hi friend; {fuid}; data SecHiFriendResult {pinyin} (unused). */
    public static String HI_FRIEND_SET;
    /** Asks fuid to become a Hi friend; {fuid}; data SecHiFriendResult {pinyin} (unused). */
    public static String HI_FRIEND_REQUEST;
    /** Ends the Hi friendship with fuid; {fuid}; no data. */
    public static String HI_FRIEND_DELETE;

    // ------------------------------ animations, products, apps ------------------------------
    /** The user's Bong X animations; {}; data SecBongAnimationResult {bongxLattices:[BongAnimationInfo{number, content, status}]}. */
    public static String ANIMATIONS;
    /** Stores a drawn animation in slot number; {number, content, status}; data SecSettingIdResult {id}. */
    public static String ANIMATION_UPLOAD;
    /** The band products; {}; data SecBongProductResult {products:[BongProductInfo]}. */
    public static String PRODUCTS;
    /** BLE apps of a group (1 apps, 3 smart home) for a product; {productId, group}; data SecBleAppResult {apps:[BleAppInfo{id, group, name, iconUrl}]}. */
    public static String BLE_APPS;

    // ------------------------------ Tigger lights ------------------------------
    /** The user's lights; {}; data TiggerLightListResult {deviceFriends:[TiggerLightResult]}. */
    public static String LIGHTS;
    /** Users of a light; {mac}; data TLUserListResult {deviceFriends:[TLUserResult]}. */
    public static String LIGHT_USERS;
    /** Adds a light; {alias, mac, name, password}; code 0 added. */
    public static String LIGHT_ADD;
    /** Renames a light; {alias, mac, password}; code 0 renamed, 1 wrong password, 2 not permitted. */
    public static String LIGHT_RENAME;
    /** Removes a light; {mac}; code 0 removed. */
    public static String LIGHT_DELETE;
    /** Removes a user from a light; {mac, userId}; code 0 removed, 1 not permitted. */
    public static String LIGHT_USER_DELETE;

    // ------------------------------ WeChat sport, alarms, updates ------------------------------
    /** {}; data UserWeixinSportStatus {status (1 open), qrTicket}. */
    public static String WEIXIN_SPORT_STATUS;
    /** {action: open|close}; data UserWeixinSportResult {info:UserWeixinSport{status (0 ok), qrticket, …}}. */
    public static String WEIXIN_SPORT_UPDATE;
    /** The user's alarms; {}; data SecClockResult {result:[ClockInfo{index, preTime, lazyMode, week, time, name}]}. */
    public static String CLOCKS;
    /** Stores the alarm of a band slot; {index, preTime, lazyMode, week "1111100", time "HH:mm", name}; no data. */
    public static String CLOCK_UPLOAD;
    /** Deletes the alarm of a band slot; {index}; no data. */
    public static String CLOCK_DELETE;
    /** Latest release; {target: "android" or "bong<type>"}; data SecApkVerResult {version:SecApkVer{version, minVersion, url, description, priority, target}, dateTime}. */
    public static String APK_VERSION;
    /** Latest firmware file; {target: "bong<type>"}; data SecFirmWare {file (hex)}. */
    public static String FIRMWARE_FILE;

    // ------------------------------ band data upload and download (BongSdk group B) ------------------------------
    /**
     * Uploads band minute records (signed); {data: JSON array of records {dataTime (ms), step, move, walk,
     * run, swim, quiet, alert, amp, bongFlag, chargeFlag}, the DataUpParam fields}. No payload.
     */
    public static String BONG_DATA_UPLOAD;
    /** The computed timeline of a day (signed); {date} as the day screen keys it. Payload TimeLineDay. */
    public static String TIMELINE_DAY;
    /** The band's wearing in/out adjustment (signed); {mac}. Payload BongIn$Out {bongIn, bongOut, mac}. */
    public static String BONG_IN_OUT;
    /**
     * Uploads location fixes (signed); {data: JSON array of GpsInfo {userId, dateTime (ms), latitude,
     * longitude, altitude, horizontalAccuracy, verticalAccuracy, speed}}. No payload.
     */
    public static String GPS_UPLOAD;
    /**
     * The user's stored location fixes in a time range (signed); {startTime, endTime} in ms. Payload
     * api.user.GpsResult {list: [GpsInfo fields, dateTime in ms]}.
     */
    public static String GPS_LIST;

    private ApiUrls() {
    }

    /**
     * Rebuilds every URL from EnvConfig's current hosts.
     */
    public static void refresh() {
        String api = trimSlash(EnvConfig.serviceHost);
        String web = trimSlash(EnvConfig.webHost);

        SEND_AUTH_CODE = api + "/api/sms/send";
        CHECK_AUTH_CODE = api + "/api/sms/check";
        VERIFY_AUTH_CODE = api + "/api/sms/verify";
        REGISTER = api + "/api/user/register";
        RESET_PASSWORD = api + "/api/user/password/reset";
        UPDATE_USER_INFO = api + "/api/user/update";
        USER_AIM = api + "/api/user/aim";
        TARGET_WEIGHT = api + "/api/user/weight/target";
        userWeightApi = api + "/api/user/weight";
        sendPhoneCode = api + "/api/user/phone/code";
        changePhone = api + "/api/user/phone/change";
        USER_INFO = api + "/api/user/info";
        FIND_USER_BY_PHONE = api + "/api/user/find";
        USER_AVATAR = api + "/api/user/avatar";
        FRIEND_AVATAR = api + "/api/friend/avatar";
        UPLOAD_AVATAR = api + "/api/user/avatar/upload";
        CLIENT_ID_VERIFY = api + "/api/push/client";
        POST_PARAMS = api + "/api/client/params";

        AGREE_FRIEND = api + "/api/friend/agree";
        rejectFriendUrl = api + "/api/friend/reject";
        DELETE_FRIEND = api + "/api/friend/delete";
        FRIEND_PROFILE = api + "/api/friend/info";
        friendProfileUrl = api + "/api/friend/profile";
        userProfileUrl = api + "/api/user/profile";
        FRIEND_REQUESTS = api + "/api/friend/requests";
        pkListUrl = api + "/api/friend/pk";
        IDENTITY_CARD = api + "/api/user/card";
        CONTACT_STATUS = api + "/api/contact/status";
        ENCOUNTER_SLEEP_URL = api + "/api/sleep/together";

        BONG_DAILY = api + "/api/bong/daily";
        SUBMIT_SPORT_TYPE_ERROR = api + "/api/bong/error";
        yesAppListApi = api + "/api/yes/apps";

        APP_HOME_URL = web + "/app/home";
        APP_LIST_URL = web + "/app/list";
        ADD_ON_URL = web + "/app/addOn";
        LOGIN = api + "/api/user/login";
        STEP_TARGET = api + "/api/user/stepTarget";
        USER_PREFERENCE = api + "/api/user/preference";
        UPDATE_PREFERENCE = api + "/api/user/preference/update";
        BIND_STATUS = api + "/api/bong/bindStatus";
        BIND_BONG = api + "/api/bong/bind";
        UNBIND_BONG = api + "/api/bong/unbind";
        FIRST_BIND_TIME = api + "/api/bong/firstBindTime";
        SHARE_PROFILE = api + "/api/share/profile";
        DAY_SHARE = api + "/api/share/day";
        BLOCK_SNAPSHOT = api + "/api/share/block";
        ACTIVE_POINT = api + "/api/user/activePoint";
        AVATAR_IMAGE = api + "/avatar";
        IM_ACCOUNT = api + "/api/im/account";
        FRIEND_LIST = api + "/api/friend/list";
        ADD_FRIEND = api + "/api/friend/add";
        RECOMMENDED_CONTACTS = api + "/api/contact/recommend";
        UPLOAD_CONTACTS = api + "/api/contact/upload";
        LIGHT_USER_ADD = api + "/api/light/user/add";

        NOTIFY_SETTINGS = api + "/api/notify/list";
        NOTIFY_SETTING_ADD = api + "/api/notify/add";
        NOTIFY_SETTING_UPDATE = api + "/api/notify/update";
        NOTIFY_SETTING_DELETE = api + "/api/notify/delete";
        SETTING_STAMPS = api + "/api/notify/stamps";
        TRIGGERS = api + "/api/notify/triggers";
        APP_TRIGGERS = api + "/api/notify/appTriggers";
        TRIGGER_LIBRARY = api + "/api/notify/library";
        EVENTS = api + "/api/notify/events";
        HI_LIST = api + "/api/hi/list";
        HI_UPDATE = api + "/api/hi/update";
        HI_DELETE = api + "/api/hi/delete";
        HI_FRIEND_SET = api + "/api/hi/friend/set";
        HI_FRIEND_REQUEST = api + "/api/hi/friend/request";
        HI_FRIEND_DELETE = api + "/api/hi/friend/delete";

        ANIMATIONS = api + "/api/animation/list";
        ANIMATION_UPLOAD = api + "/api/animation/upload";
        PRODUCTS = api + "/api/product/list";
        BLE_APPS = api + "/api/product/apps";

        LIGHTS = api + "/api/light/list";
        LIGHT_USERS = api + "/api/light/users";
        LIGHT_ADD = api + "/api/light/add";
        LIGHT_RENAME = api + "/api/light/rename";
        LIGHT_DELETE = api + "/api/light/delete";
        LIGHT_USER_DELETE = api + "/api/light/user/delete";

        WEIXIN_SPORT_STATUS = api + "/api/weixin/sport/status";
        WEIXIN_SPORT_UPDATE = api + "/api/weixin/sport/update";
        CLOCKS = api + "/api/clock/list";
        CLOCK_UPLOAD = api + "/api/clock/upload";
        CLOCK_DELETE = api + "/api/clock/delete";
        APK_VERSION = api + "/api/version/latest";
        FIRMWARE_FILE = api + "/api/version/firmware";

        BONG_DATA_UPLOAD = api + "/api/bong/data/upload";
        TIMELINE_DAY = api + "/api/bong/timeline";
        BONG_IN_OUT = api + "/api/bong/inout";
        GPS_UPLOAD = api + "/api/gps/upload";
        GPS_LIST = api + "/api/gps/list";
    }

    /** "http://h:1/" and "http://h:1" both give "http://h:1"; null gives "". */
    private static String trimSlash(String host) {
        if (host == null) {
            return "";
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
