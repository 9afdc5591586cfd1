// Part of the stand-in for the app's API server: what the "My" tab's settings screens ask for
// beyond the profile: the weight of a day (userWeightApi, kept by TARGET_WEIGHT) and the WeChat
// sport link of the bound band (WEIXIN_SPORT_STATUS, WEIXIN_SPORT_UPDATE). The activity points and
// a user's avatar link (ACTIVE_POINT, FRIEND_AVATAR) are FriendEndpoints'.
package com.dalrerel.apiserver;

import com.google.gson.JsonObject;

import java.util.Map;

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
