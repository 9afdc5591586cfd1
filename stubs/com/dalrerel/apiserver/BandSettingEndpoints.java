// Part of the stand-in for the app's API server: what the user set on the band and keeps on the
// server, per account: the alarms (CLOCKS, CLOCK_UPLOAD, CLOCK_DELETE; one per band slot 1 to 5)
// and the drawn Bong X animations (ANIMATIONS, ANIMATION_UPLOAD; one per slot 1 to 9, each four
// frames of twelve lights in the colours 0 to 6).
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class BandSettingEndpoints {
    private static final int CLOCK_SLOTS = 5, ANIMATION_SLOTS = 9, FRAMES = 4, LIGHTS = 12, COLORS = 6;

    private BandSettingEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints) {
        AtomicLong nextAnimationId = new AtomicLong(1);
        // {result: the account's alarms by slot}
        endpoints.put("/api/clock/list", request -> {
            AccountStore.Account account = request.account();
            JsonArray list = new JsonArray();
            synchronized (account) {
                for (JsonObject clock : account.clocks.values()) {
                    list.add(clock.deepCopy());
                }
            }
            JsonObject result = new JsonObject();
            result.add("result", list);
            return result;
        });
        // {index, time "H:mm", preTime, lazyMode, week "1111100", name}: stored in its slot (replacing what it held).
        endpoints.put("/api/clock/upload", request -> {
            AccountStore.Account account = request.account();
            int index = number(request.require("index"), 1, CLOCK_SLOTS, "闹钟序号");
            String[] hm = request.require("time").split(":");
            if (hm.length != 2) {
                throw new ApiError(ApiError.BAD_REQUEST, "闹钟时间格式错误");
            }
            int hour = number(hm[0], 0, 23, "闹钟时间"), minute = number(hm[1], 0, 59, "闹钟时间");
            String week = request.params.getOrDefault("week", "");
            if (!week.matches("[01]{7}")) {
                throw new ApiError(ApiError.BAD_REQUEST, "闹钟重复日期格式错误");
            }
            JsonObject clock = new JsonObject();
            clock.addProperty("index", index);
            clock.addProperty("time", String.format("%02d:%02d", hour, minute));
            clock.addProperty("preTime", number(request.params.getOrDefault("preTime", "0"), 0, 60, "提前时间"));
            clock.addProperty("lazyMode", number(request.params.getOrDefault("lazyMode", "0"), 0, 1, "懒人模式"));
            clock.addProperty("week", week);
            clock.addProperty("name", request.params.getOrDefault("name", ""));
            synchronized (account) {
                account.clocks.put(index, clock);
            }
            return null;
        });
        // {index}: the slot is emptied; an empty slot is refused.
        endpoints.put("/api/clock/delete", request -> {
            AccountStore.Account account = request.account();
            int index = number(request.require("index"), 1, CLOCK_SLOTS, "闹钟序号");
            synchronized (account) {
                if (account.clocks.remove(index) == null) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该闹钟不存在");
                }
            }
            return null;
        });
        // {bongxLattices: the account's animations by slot}
        endpoints.put("/api/animation/list", request -> {
            AccountStore.Account account = request.account();
            JsonArray list = new JsonArray();
            synchronized (account) {
                for (JsonObject animation : account.animations.values()) {
                    list.add(animation.deepCopy());
                }
            }
            JsonObject result = new JsonObject();
            result.add("bongxLattices", list);
            return result;
        });
        // {number, content "c,…,c_c,…" (four frames of twelve colours), status}: {id}.
        endpoints.put("/api/animation/upload", request -> {
            AccountStore.Account account = request.account();
            int number = number(request.require("number"), 1, ANIMATION_SLOTS, "动画序号");
            String[] frames = request.require("content").split("_");
            if (frames.length != FRAMES) {
                throw new ApiError(ApiError.BAD_REQUEST, "动画格式错误");
            }
            StringBuilder content = new StringBuilder();
            for (String frame : frames) {
                String[] colors = frame.split(",");
                if (colors.length != LIGHTS) {
                    throw new ApiError(ApiError.BAD_REQUEST, "动画格式错误");
                }
                for (String color : colors) {
                    number(color, 0, COLORS, "动画颜色");
                }
                content.append(content.length() > 0 ? "_" : "").append(String.join(",", colors));
            }
            JsonObject animation = new JsonObject();
            animation.addProperty("id", nextAnimationId.getAndIncrement());
            animation.addProperty("number", number);
            animation.addProperty("content", content.toString());
            animation.addProperty("status", number(request.params.getOrDefault("status", "1"), -1, 1, "动画状态"));
            synchronized (account) {
                account.animations.put(number, animation);
                account.animationsChanged = System.currentTimeMillis();
            }
            JsonObject result = new JsonObject();
            result.add("id", animation.get("id"));
            return result;
        });
    }

    /** The account's animations by slot (as JSON); none for no account. */
    static List<String> animations(AccountStore.Account account) {
        List<String> rows = new ArrayList<String>();
        if (account != null) {
            synchronized (account) {
                for (JsonObject animation : account.animations.values()) {
                    rows.add(animation.toString());
                }
            }
        }
        return rows;
    }

    private static int number(String value, int min, int max, String what) throws ApiError {
        try {
            int n = Integer.parseInt(value.trim());
            if (n >= min && n <= max) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(ApiError.BAD_REQUEST, what + "不正确: " + value);
    }
}
