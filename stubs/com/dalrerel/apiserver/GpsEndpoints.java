// Part of the stand-in for the app's API server: the location fixes that the app uploads
// (GPS_UPLOAD), kept per account, and those of a time range read back (GPS_LIST).
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GpsEndpoints {

    private GpsEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints) {
        // {data: JSON array of GpsInfo, dateTime in ms}: stored under the signed-in account, one
        // fix per time (a fix sent again replaces the stored one).
        endpoints.put("/api/gps/upload", request -> {
            AccountStore.Account account = request.account();
            List<JsonObject> fixes = new ArrayList<JsonObject>();
            try {
                for (JsonElement row : JsonParser.parseString(request.require("data")).getAsJsonArray()) {
                    JsonObject fix = row.getAsJsonObject();
                    fix.get("dateTime").getAsLong();
                    fix.get("latitude").getAsDouble();
                    fix.get("longitude").getAsDouble();
                    fix.addProperty("userId", account.id);
                    fixes.add(fix);
                }
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "数据格式错误");
            }
            synchronized (account) {
                for (JsonObject fix : fixes) {
                    account.gpsFixes.put(fix.get("dateTime").getAsLong(), fix);
                }
            }
            return null;
        });
        // {startTime, endTime} in ms: {list: the account's fixes from startTime to endTime, oldest first}.
        endpoints.put("/api/gps/list", request -> {
            AccountStore.Account account = request.account();
            long start = time(request.require("startTime"));
            long end = time(request.require("endTime"));
            JsonArray list = new JsonArray();
            if (start <= end) {
                synchronized (account) {
                    for (JsonObject fix : account.gpsFixes.subMap(start, true, end, true).values()) {
                        list.add(fix.deepCopy());
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
    }

    /** The fixes the app uploaded for the account, oldest first (as JSON); none for no account. */
    static List<String> fixes(AccountStore.Account account) {
        List<String> rows = new ArrayList<String>();
        if (account != null) {
            synchronized (account) {
                for (JsonObject fix : account.gpsFixes.values()) {
                    rows.add(fix.toString());
                }
            }
        }
        return rows;
    }

    private static long time(String value) throws ApiError {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "时间格式错误: " + value);
        }
    }
}
