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
    }

    /** "http://h:1/" and "http://h:1" both give "http://h:1"; null gives "". */
    private static String trimSlash(String host) {
        if (host == null) {
            return "";
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
