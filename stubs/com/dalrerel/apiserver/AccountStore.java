// Part of the stand-in for the app's API server: its accounts, SMS codes and per-account data, in memory.
package com.dalrerel.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Accounts by id and by phone; each holds its password's salted hash, the AK of its latest login
 * (a new login makes the older one invalid), its profile and goals (the User fields the app reads),
 * its preferences and its avatar. SMS codes are kept per phone and purpose, expire after ten
 * minutes, and go out through the SMS gateway, which prints "SMS phone code" and keeps the last
 * code each phone got.
 */
final class AccountStore {
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final long RESEND_INTERVAL_MS = 60 * 1000L;
    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    static final class Account {
        final long id;
        String phone;
        String passwordHash;
        String ak;
        final JsonObject profile = new JsonObject();
        JsonElement preference;
        byte[] avatar;
        /** The account's IM login, made when the app first asks for it. */
        String imUser;
        String imPassword;
        String pushClientId;
        /** The bound band as the app's Bong model reads it; null when none is bound. */
        JsonObject bong;
        long firstBindTime;
        /** The band's minute records that the app uploaded, by their time. */
        final java.util.TreeMap<Long, JsonObject> minutes = new java.util.TreeMap<Long, JsonObject>();
        /** The location fixes that the app uploaded, by their time. */
        final java.util.TreeMap<Long, JsonObject> gpsFixes = new java.util.TreeMap<Long, JsonObject>();
        /** The notification rules the user made (NotifyEndpoints), by their ids. */
        final java.util.TreeMap<Long, JsonObject> notifyRules = new java.util.TreeMap<Long, JsonObject>();
        /** The ids of the account's friends (FriendEndpoints). */
        final java.util.LinkedHashSet<Long> friends = new java.util.LinkedHashSet<Long>();
        /** The ids of the accounts whose friend requests wait for this one's answer, oldest first. */
        final java.util.LinkedHashSet<Long> requestsFrom = new java.util.LinkedHashSet<Long>();
        /** The address book the app uploaded: mobile to name, in its order. */
        final java.util.LinkedHashMap<String, String> contacts = new java.util.LinkedHashMap<String, String>();

        Account(long id) {
            this.id = id;
        }
    }

    private static final class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> byId = new HashMap<Long, Account>();
    private final Map<String, Account> byPhone = new HashMap<String, Account>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, Account> bands = new HashMap<String, Account>();
    private long nextId = 10001;

    synchronized Account byId(long id) {
        return byId.get(id);
    }

    synchronized Account byPhone(String phone) {
        return byPhone.get(phone);
    }

    synchronized Account create(String phone, String password) throws ApiError {
        if (byPhone.containsKey(phone)) {
            throw new ApiError(ApiError.PHONE_TAKEN, "该手机号已注册");
        }
        Account account = new Account(nextId++);
        account.phone = phone;
        account.passwordHash = hash(password);
        account.profile.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        byId.put(account.id, account);
        byPhone.put(phone, account);
        return account;
    }

    /** The account of phone whose password this is; a new AK is issued for the login. */
    synchronized Account login(String phone, String password) throws ApiError {
        Account account = byPhone.get(phone);
        if (account == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
        }
        checkPassword(account, password);
        account.ak = token(16);
        return account;
    }

    synchronized void checkPassword(Account account, String password) throws ApiError {
        if (!account.passwordHash.equals(hash(password))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        }
    }

    synchronized void setPassword(Account account, String password) {
        account.passwordHash = hash(password);
        account.ak = null;
    }

    synchronized void changePhone(Account account, String newPhone) throws ApiError {
        if (byPhone.containsKey(newPhone)) {
            throw new ApiError(ApiError.PHONE_TAKEN, "该手机号已注册");
        }
        byPhone.remove(account.phone);
        account.phone = newPhone;
        byPhone.put(newPhone, account);
    }

    /** Sends a new code for phone and purpose, unless one went out less than a minute ago. */
    synchronized void sendCode(String phone, String purpose) throws ApiError {
        long now = System.currentTimeMillis();
        Code sent = codes.get(purpose + ":" + phone);
        if (sent != null && now - sent.sentAt < RESEND_INTERVAL_MS) {
            throw new ApiError(ApiError.CODE_ALREADY_SENT, "验证码已发送，请稍后再试");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(purpose + ":" + phone, new Code(code.toString(), now));
        lastSms.put(phone, code.toString());
        System.out.println("SMS " + phone + " " + code);
    }

    /** Checks the code phone got for purpose; a used code is dropped. */
    synchronized void checkCode(String phone, String purpose, String code, boolean use) throws ApiError {
        Code sent = codes.get(purpose + ":" + phone);
        if (sent == null || !sent.code.equals(code) || System.currentTimeMillis() - sent.sentAt > CODE_LIFETIME_MS) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误或已过期");
        }
        if (use) {
            codes.remove(purpose + ":" + phone);
        }
    }

    /** Binds the band (its MAC's 12 hex digits name it) to the account; a band bound to another account is refused. */
    synchronized void bind(Account account, String band, JsonObject bong) throws ApiError {
        Account owner = bands.get(band);
        if (owner != null && owner != account) {
            throw new ApiError(ApiError.BOUND_ELSEWHERE, "该手环已被其他账号绑定");
        }
        if (account.bong != null) {
            bands.remove(account.bong.get("band").getAsString());
        }
        bong.addProperty("band", band);
        account.bong = bong;
        bands.put(band, account);
        if (account.firstBindTime == 0) {
            account.firstBindTime = System.currentTimeMillis();
        }
    }

    synchronized void unbind(Account account, String band) throws ApiError {
        if (account.bong == null || !account.bong.get("band").getAsString().equals(band)) {
            throw new ApiError(ApiError.BAD_REQUEST, "未绑定该手环");
        }
        bands.remove(band);
        account.bong = null;
    }

    /** Whether any account has this band bound. */
    synchronized boolean isBound(String band) {
        return bands.containsKey(band);
    }

    /** The account's IM login: its user name and password for the IM service, made once. */
    synchronized String[] imAccount(Account account) {
        if (account.imUser == null) {
            account.imUser = "bong" + account.id;
            account.imPassword = token(16);
        }
        return new String[]{account.imUser, account.imPassword};
    }

    /** The last code the SMS gateway sent to phone; null when none. */
    synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    private String token(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    private static String hash(String password) {
        return ApiRequest.md5((ServerKeys.SIGN_SALT + password).getBytes(StandardCharsets.UTF_8));
    }
}
