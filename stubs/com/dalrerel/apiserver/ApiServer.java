// Stand-in for the app's API server: a small HTTP server on loopback (JDK's com.sun.net.httpserver)
// that reads the app's requests as ApiParamBuilder writes them and answers in the envelope that
// BongSdk decodes. Its data live in memory (AccountStore). `main` starts it alone; the tests' shared
// set-up starts it in their process. The port is that of the setting bong.server.
package com.dalrerel.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer implements HttpHandler {
    /** One endpoint: what it answers (data, or null for none) to a request it accepts. */
    interface Endpoint {
        JsonElement handle(ApiRequest request) throws ApiError;
    }

    private static final String PHONE = "1[0-9]{10}";
    /** The profile fields a user may set, as the app's User model names them. */
    private static final String[] PROFILE_FIELDS = {"name", "gender", "birthday", "height", "weight",
            "targetWeight", "targetCalorie", "targetSleepTime", "targetActTime", "inactive"};

    private static ApiServer running;

    final AccountStore accounts = new AccountStore();
    /** What a server holds for every user: releases and the like, from catalog.json beside this class. */
    private final JsonObject catalog;
    /** The free-form parameters that clients posted (POST_PARAMS), oldest first. */
    private final List<Map<String, String>> clientParams = new ArrayList<Map<String, String>>();
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(in).getAsJsonObject();
        }
        addAccountEndpoints();
        addAppEndpoints();
        addBandEndpoints();
        DayEndpoints.register(endpoints);
        GpsEndpoints.register(endpoints);
        NotifyEndpoints.register(endpoints, catalog);
        FriendEndpoints.register(endpoints, accounts);
        HiEndpoints.register(endpoints, accounts);
        LightEndpoints.register(endpoints, accounts, catalog);
        AppEndpoints.register(endpoints, catalog);
        SettingsEndpoints.register(endpoints, accounts);
        BandSettingEndpoints.register(endpoints);
        FirmwareEndpoints.register(endpoints, catalog);
        TogetherEndpoints.register(endpoints, accounts);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API server on " + serverUri());
    }

    /** Starts the server on the port of bong.server, unless it runs in this process already. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer(serverUri().getPort());
        }
        return running;
    }

    /** The last SMS code that the server's SMS gateway sent to phone; null when none. */
    public static String lastSms(String phone) {
        return running == null ? null : running.accounts.lastSms(phone);
    }

    /** Whether an account with this phone and password exists here. */
    public static boolean hasAccount(String phone, String password) {
        AccountStore.Account account = accountOf(phone);
        try {
            if (account != null) {
                running.accounts.checkPassword(account, password);
            }
            return account != null;
        } catch (ApiError wrongPassword) {
            return false;
        }
    }

    /** The IM service login (user name, password) the server gave the account of phone; null when none. */
    public static String[] imLogin(String phone) {
        AccountStore.Account account = accountOf(phone);
        return account == null ? null : running.accounts.imAccount(account);
    }

    /** The account of phone on the server running in this process; null when none. */
    private static AccountStore.Account accountOf(String phone) {
        return running == null ? null : running.accounts.byPhone(phone);
    }

    private static URI serverUri() {
        return URI.create(System.getProperty("bong.server", "http://127.0.0.1:18080"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/avatar/")) {
                sendAvatar(exchange, path.substring("/avatar/".length()));
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("/api/yes/apps")) {
                send(exchange, 200, "application/json; charset=utf-8", AppEndpoints.yesApps(catalog,
                        exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && AppEndpoints.apk(catalog, path) != null) {
                send(exchange, 200, "application/vnd.android.package-archive", AppEndpoints.apk(catalog, path));
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String reply;
            ApiRequest request = null;
            try {
                request = new ApiRequest(body, exchange.getRequestHeaders().getFirst("Host"), accounts);
                reply = request.reply(0, "ok", endpoint.handle(request));
            } catch (ApiError e) {
                JsonObject error = new JsonObject();
                error.addProperty("code", e.code);
                error.addProperty("message", e.getMessage());
                reply = request == null ? error.toString() : request.reply(e.code, e.getMessage(), null);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------ accounts

    private void addAccountEndpoints() {
        endpoints.put("/api/sms/send", request -> {
            accounts.sendCode(phone(request, "mobileNumber"), "sms");
            return null;
        });
        endpoints.put("/api/sms/check", request -> {
            String phone = phone(request, "mobileNumber");
            notTaken(phone);
            accounts.checkCode(phone, "sms", request.require("authCode"), false);
            return null;
        });
        endpoints.put("/api/sms/verify", request -> {
            String phone = phone(request, "mobileNumber");
            existing(phone);
            accounts.checkCode(phone, "sms", request.require("authCode"), false);
            return null;
        });
        endpoints.put("/api/user/register", request -> {
            String phone = phone(request, "phoneNumber");
            notTaken(phone);
            accounts.checkCode(phone, "sms", request.require("authCode"), true);
            AccountStore.Account account = accounts.create(phone, password(request, "password"));
            setProfile(account, request);
            return null;
        });
        endpoints.put("/api/user/login", request -> {
            if (request.key == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "请求无密钥");
            }
            AccountStore.Account account = accounts.login(request.require("loginName"), request.require("password"));
            JsonObject userMac = new JsonObject();
            JsonObject user = user(account);
            user.addProperty("ak", account.ak);
            userMac.add("user", user);
            return userMac;
        });
        endpoints.put("/api/user/password/reset", request -> {
            String phone = phone(request, "phoneNumber");
            AccountStore.Account account = existing(phone);
            String password = password(request, "password");
            accounts.checkCode(phone, "sms", request.require("authCode"), true);
            accounts.setPassword(account, password);
            return null;
        });
        endpoints.put("/api/user/phone/code", request -> {
            request.account();
            String phone = phone(request, "newPhoneNumber");
            notTaken(phone);
            accounts.sendCode(phone, "phone");
            return null;
        });
        endpoints.put("/api/user/phone/change", request -> {
            AccountStore.Account account = request.account();
            if (!account.phone.equals(request.require("currentPhoneNumber"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "当前手机号不正确");
            }
            accounts.checkPassword(account, request.require("password"));
            String phone = phone(request, "newPhoneNumber");
            accounts.checkCode(phone, "phone", request.require("authCode"), true);
            accounts.changePhone(account, phone);
            return null;
        });
        endpoints.put("/api/user/info", request -> {
            request.account();
            AccountStore.Account account = accounts.byId(number(request.require("uid")).getAsLong());
            if (account == null) {
                throw new ApiError(ApiError.NO_ACCOUNT, "用户不存在");
            }
            return user(account);
        });
        endpoints.put("/api/user/update", request -> {
            setProfile(request.account(), request);
            return null;
        });
        endpoints.put("/api/user/weight/target", request -> {
            setProfile(request.account(), request);
            return null;
        });
        endpoints.put("/api/user/stepTarget", request -> {
            JsonObject profile = request.account().profile;
            double weight = profile.has("weight") ? profile.get("weight").getAsDouble() : 0;
            // The app keeps its energy goal in kJ.
            double calories = profile.has("targetCalorie") ? profile.get("targetCalorie").getAsInt() / 4.184 : 0;
            JsonObject target = new JsonObject();
            // About 0.5 kcal a step for every 1,000 kg of body weight; 60 kg when none is known.
            target.addProperty("targetStep", Math.round(calories / (0.0005 * (weight > 0 ? weight : 60))));
            return target;
        });
        endpoints.put("/api/user/preference", request -> {
            JsonObject result = new JsonObject();
            result.add("userPreference", request.account().preference);
            return result;
        });
        endpoints.put("/api/user/preference/update", request -> {
            AccountStore.Account account = request.account();
            try {
                account.preference = JsonParser.parseString(request.require("userPreference")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "偏好格式错误");
            }
            return null;
        });
        endpoints.put("/api/user/avatar/upload", request -> {
            AccountStore.Account account = request.account();
            byte[] image = ApiRequest.unhex(request.require("file"));
            if (!ApiRequest.md5(image).equalsIgnoreCase(request.require("md5"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "头像校验失败");
            }
            account.avatar = image;
            return null;
        });
        endpoints.put("/api/user/avatar", request -> {
            request.account();
            AccountStore.Account account = accounts.byId(number(request.require("userId")).getAsLong());
            if (account == null || account.avatar == null) {
                return null;
            }
            JsonObject url = new JsonObject();
            url.addProperty("url", "http://" + request.host + "/avatar/" + account.id);
            return url;
        });
    }

    // ------------------------------------------------------------ the app: releases, IM account, push

    private void addAppEndpoints() {
        endpoints.put("/api/version/latest", request -> {
            request.account();
            String target = request.require("target");
            JsonObject latest = null;
            for (JsonElement release : catalog.getAsJsonArray(target.startsWith("bong") ? "firmware" : "releases")) {
                JsonObject r = release.getAsJsonObject();
                if (target.equals(r.get("target").getAsString()) && (latest == null
                        || compareVersions(r.get("version").getAsString(), latest.get("version").getAsString()) > 0)) {
                    latest = r;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("dateTime", String.valueOf(System.currentTimeMillis()));
            result.add("version", latest);
            return result;
        });
        endpoints.put("/api/im/account", request -> {
            String[] login = accounts.imAccount(request.account());
            JsonObject account = new JsonObject();
            account.addProperty("username", login[0]);
            account.addProperty("password", login[1]);
            JsonObject result = new JsonObject();
            result.add("imAccount", account);
            return result;
        });
        endpoints.put("/api/push/client", request -> {
            AccountStore.Account account = request.account();
            String clientId = request.require("code");
            synchronized (account) {
                account.pushClientId = clientId;
            }
            return null;
        });
        endpoints.put("/api/client/params", request -> {
            synchronized (clientParams) {
                clientParams.add(request.params);
            }
            return null;
        });
    }

    // ------------------------------------------------------------ the band: binding and its data

    private void addBandEndpoints() {
        endpoints.put("/api/product/list", request -> {
            request.account();
            JsonObject result = new JsonObject();
            result.add("products", catalog.getAsJsonArray("products"));
            return result;
        });
        endpoints.put("/api/bong/bindStatus", request -> {
            request.account();
            JsonObject result = new JsonObject();
            result.addProperty("status", accounts.isBound(band(request.require("mac"))) ? "1" : "0");
            return result;
        });
        endpoints.put("/api/bong/bind", request -> {
            AccountStore.Account account = request.account();
            String mac = request.require("mac");
            int type = number(request.require("type")).getAsInt();
            JsonObject bong = new JsonObject();
            bong.addProperty("type", type);
            bong.addProperty("mac", macOf(mac));
            bong.addProperty("name", request.params.containsKey("name") ? request.params.get("name") : "bong");
            bong.addProperty("version", request.params.get("version"));
            if (type == 2 && mac.length() == 20) {
                // A Bong II comes as "02" + year + month + colour (two digits each) + its MAC.
                bong.addProperty("year", Integer.parseInt(mac.substring(2, 4)));
                bong.addProperty("month", Integer.parseInt(mac.substring(4, 6)));
                bong.addProperty("color", Integer.parseInt(mac.substring(6, 8)));
            } else if (request.params.containsKey("color")) {
                bong.add("color", number(request.params.get("color")));
            }
            accounts.bind(account, band(mac), bong);
            return null;
        });
        endpoints.put("/api/bong/unbind", request -> {
            accounts.unbind(request.account(), band(request.require("mac")));
            return null;
        });
        endpoints.put("/api/bong/firstBindTime", request -> {
            AccountStore.Account account = request.account();
            JsonObject result = new JsonObject();
            result.addProperty("firstBindTime", account.firstBindTime == 0 ? "" : String.valueOf(account.firstBindTime));
            return result;
        });
        endpoints.put("/api/bong/inout", request -> {
            AccountStore.Account account = request.account();
            String mac = request.require("mac");
            if (account.bong == null || !account.bong.get("band").getAsString().equals(band(mac))) {
                throw new ApiError(ApiError.BAD_REQUEST, "未绑定该手环");
            }
            // No wearing adjustment is known for a band here: both sides stay unset (-128).
            JsonObject result = new JsonObject();
            result.addProperty("mac", mac);
            result.addProperty("bongIn", -128);
            result.addProperty("bongOut", -128);
            return result;
        });
        endpoints.put("/api/bong/data/upload", request -> {
            AccountStore.Account account = request.account();
            com.google.gson.JsonArray rows;
            try {
                rows = JsonParser.parseString(request.require("data")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "数据格式错误");
            }
            synchronized (account) {
                for (JsonElement row : rows) {
                    JsonObject minute = row.getAsJsonObject();
                    account.minutes.put(minute.get("dataTime").getAsLong(), minute);
                }
            }
            return null;
        });
    }

    /** A band's MAC (with or without colons, or after a Bong II's serial) as its 12 upper-case hex digits. */
    private static String band(String mac) throws ApiError {
        String hex = mac.replace(":", "").toUpperCase(java.util.Locale.US);
        if (hex.length() < 12 || !hex.substring(hex.length() - 12).matches("[0-9A-F]{12}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手环地址错误");
        }
        return hex.substring(hex.length() - 12);
    }

    /** The band's MAC in the AA:BB:CC:DD:EE:FF form that Android gives it. */
    private static String macOf(String mac) throws ApiError {
        String hex = band(mac);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            sb.append(i > 0 ? ":" : "").append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /** The push client id that the app sent for the account of phone; null when none. */
    public static String pushClientId(String phone) {
        AccountStore.Account account = accountOf(phone);
        if (account == null) {
            return null;
        }
        synchronized (account) {
            return account.pushClientId;
        }
    }

    /** The MAC of the band bound to the account of phone; null when none is. */
    public static String boundBand(String phone) {
        AccountStore.Account account = accountOf(phone);
        JsonObject bong = account == null ? null : account.bong;
        return bong == null ? null : bong.get("mac").getAsString();
    }

    /** The minute records the app uploaded for the account of phone, oldest first (as JSON). */
    public static List<String> bandMinutes(String phone) {
        AccountStore.Account account = accountOf(phone);
        List<String> rows = new ArrayList<String>();
        if (account != null) {
            synchronized (account) {
                for (JsonObject row : account.minutes.values()) {
                    rows.add(row.toString());
                }
            }
        }
        return rows;
    }

    /** The location fixes the app uploaded for the account of phone, oldest first (as JSON). */
    public static List<String> gpsFixes(String phone) {
        return GpsEndpoints.fixes(accountOf(phone));
    }

    /** The animations the app uploaded for the account of phone, by slot (as JSON). */
    public static List<String> animations(String phone) {
        return BandSettingEndpoints.animations(accountOf(phone));
    }

    /** Dotted versions compared part by part as numbers: 1.10 is newer than 1.9, 1.0.1 than 1.0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "")) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String phone(ApiRequest request, String name) throws ApiError {
        String phone = request.require(name);
        if (!phone.matches(PHONE)) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式错误");
        }
        return phone;
    }

    private static String password(ApiRequest request, String name) throws ApiError {
        String password = request.require(name);
        if (password.length() < 6) {
            throw new ApiError(ApiError.BAD_REQUEST, "密码至少6位");
        }
        return password;
    }

    /** Refuses a phone that an account already has. */
    private void notTaken(String phone) throws ApiError {
        if (accounts.byPhone(phone) != null) {
            throw new ApiError(ApiError.PHONE_TAKEN, "该手机号已注册");
        }
    }

    private AccountStore.Account existing(String phone) throws ApiError {
        AccountStore.Account account = accounts.byPhone(phone);
        if (account == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
        }
        return account;
    }

    /** The user as the app's User model reads it, without its key. */
    static JsonObject user(AccountStore.Account account) {
        JsonObject user = account.profile.deepCopy();
        user.addProperty("id", account.id);
        user.addProperty("loginName", account.phone);
        user.addProperty("phoneNumber", account.phone);
        if (account.bong != null) {
            user.add("bong", account.bong);
        }
        return user;
    }

    private static void setProfile(AccountStore.Account account, ApiRequest request) throws ApiError {
        synchronized (account) {
            for (String field : PROFILE_FIELDS) {
                String value = request.params.get(field);
                if (value != null && !value.isEmpty()) {
                    account.profile.add(field, field.equals("name") ? new JsonPrimitive(value) : number(value));
                }
            }
        }
    }

    private static JsonPrimitive number(String value) throws ApiError {
        try {
            return value.matches("-?[0-9]+") ? new JsonPrimitive(Long.parseLong(value))
                    : new JsonPrimitive(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "数值格式错误: " + value);
        }
    }

    // ------------------------------------------------------------ plumbing

    private void sendAvatar(HttpExchange exchange, String key) throws IOException {
        AccountStore.Account account = accounts.byPhone(key);
        if (account == null && key.matches("[0-9]+")) {
            account = accounts.byId(Long.parseLong(key));
        }
        if (account == null || account.avatar == null) {
            send(exchange, 404, "text/plain", "no avatar".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", account.avatar);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
