// Part of the stand-in for the app's API server: what the "My" tab's settings screens ask for
// beyond the profile: the weight of a day (userWeightApi, kept by TARGET_WEIGHT), the activity
// points computed from the uploaded band minutes (ACTIVE_POINT), and the WeChat sport link of the
// bound band (WEIXIN_SPORT_STATUS, WEIXIN_SPORT_UPDATE), and the avatar link of a user by id
// (FRIEND_AVATAR).
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeSet;

/**
 * Activity points follow DayEndpoints' rule (one point for 5 active minutes of a day): point is the
 * sum over every day with minutes (nothing here spends points, so consumePoint and balance stay 0),
 * dailyPoint today's, weeklyEachPoint one entry per day of this week (Monday first) up to today,
 * and weeklyPoint their sum.
 */
final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints, final AccountStore accounts) {
        // TARGET_WEIGHT {date (yyyy-MM-dd), weight, targetWeight}: the profile's weight and goal (as
        // the account endpoint keeps them), and the weight of that day.
        final ApiServer.Endpoint targetWeight = endpoints.get("/api/user/weight/target");
        endpoints.put("/api/user/weight/target", request -> {
            AccountStore.Account account = request.account();
            String day = day(request.require("date"));
            double weight = weight(request.require("weight"));
            request.require("targetWeight");
            targetWeight.handle(request);
            synchronized (account) {
                account.weights.put(day, weight);
            }
            return null;
        });
        // {date (yyyyMMdd)}: {weight} of that day, 0 when the user gave none.
        endpoints.put("/api/user/weight", request -> {
            AccountStore.Account account = request.account();
            String day = day(request.require("date"));
            JsonObject result = new JsonObject();
            synchronized (account) {
                Double weight = account.weights.get(day);
                result.addProperty("weight", weight == null ? 0 : weight);
            }
            return result;
        });
        // FRIEND_AVATAR {fuid}: {url} of that user's avatar image (the "My" tab asks it of the
        // user's own id), no data when there is none.
        endpoints.put("/api/friend/avatar", request -> {
            request.account();
            AccountStore.Account user = accounts.byId(id(request.require("fuid")));
            if (user == null || user.avatar == null) {
                return null;
            }
            JsonObject url = new JsonObject();
            url.addProperty("url", "http://" + request.host + "/avatar/" + user.id);
            return url;
        });
        endpoints.put("/api/user/activePoint", request -> activePoint(request.account()));
        endpoints.put("/api/weixin/sport/status", request -> {
            AccountStore.Account account = request.account();
            JsonObject result = new JsonObject();
            synchronized (account) {
                result.addProperty("status", account.weixinSport ? 1 : 0);
                result.addProperty("qrTicket", account.weixinSport ? account.weixinTicket : "");
            }
            return result;
        });
        // {action: open|close}: the bound band's link; {info: {status 0, qrticket, mac, …}}.
        endpoints.put("/api/weixin/sport/update", request -> {
            AccountStore.Account account = request.account();
            String action = request.require("action");
            if (!action.equals("open") && !action.equals("close")) {
                throw new ApiError(ApiError.BAD_REQUEST, "未知操作: " + action);
            }
            JsonObject info = new JsonObject();
            synchronized (account) {
                if (account.bong == null) {
                    throw new ApiError(ApiError.BAD_REQUEST, "未绑定手环");
                }
                account.weixinSport = action.equals("open");
                String mac = account.bong.get("mac").getAsString();
                account.weixinTicket = account.weixinSport ? "wxsport-" + account.id + "-" + mac.replace(":", "") : null;
                info.addProperty("userId", account.id);
                info.addProperty("mac", mac);
                info.addProperty("qrticket", account.weixinTicket);
                info.addProperty("bindStatus", account.weixinSport ? 1 : 0);
                info.addProperty("status", 0);
            }
            JsonObject result = new JsonObject();
            result.add("info", info);
            return result;
        });
    }

    private static JsonObject activePoint(AccountStore.Account account) {
        Calendar today = start(System.currentTimeMillis());
        Calendar monday = (Calendar) today.clone();
        monday.add(Calendar.DAY_OF_MONTH, -((today.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        TreeSet<Long> days = new TreeSet<Long>();
        synchronized (account) {
            for (long time : account.minutes.keySet()) {
                days.add(start(time).getTimeInMillis());
            }
        }
        int total = 0;
        for (long day : days) {
            total += points(account, day);
        }
        JsonArray week = new JsonArray();
        int weekly = 0, daily = 0;
        for (Calendar day = monday; !day.after(today); day.add(Calendar.DAY_OF_MONTH, 1)) {
            int points = points(account, day.getTimeInMillis());
            JsonObject each = new JsonObject();
            each.addProperty("date", day.getTimeInMillis());
            each.addProperty("actPoint", points);
            week.add(each);
            weekly += points;
            daily = points;
        }
        JsonObject result = new JsonObject();
        result.addProperty("point", total);
        result.addProperty("dailyPoint", daily);
        result.addProperty("weeklyPoint", weekly);
        result.addProperty("consumePoint", 0);
        result.addProperty("balance", 0);
        result.add("weeklyEachPoint", week);
        return result;
    }

    private static int points(AccountStore.Account account, long dayStart) {
        return DayEndpoints.compute(account, dayStart).sum(account).get("actPoint").getAsInt();
    }

    private static Calendar start(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static long id(String value) throws ApiError {
        if (!value.matches("[0-9]{1,18}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "用户编号错误: " + value);
        }
        return Long.parseLong(value);
    }

    /** A day given as yyyyMMdd or yyyy-MM-dd, as yyyyMMdd. */
    private static String day(String date) throws ApiError {
        String day = date.replace("-", "");
        if (!day.matches("[0-9]{8}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "日期格式错误: " + date);
        }
        return day;
    }

    /** A weight in kg that a person can have. */
    private static double weight(String value) throws ApiError {
        try {
            double weight = Double.parseDouble(value);
            if (weight >= 20 && weight <= 300) {
                return weight;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(ApiError.BAD_REQUEST, "体重不正确: " + value);
    }
}
