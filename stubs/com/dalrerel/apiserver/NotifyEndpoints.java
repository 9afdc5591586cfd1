// Part of the stand-in for the app's API server: the band's notification rules (which app's
// trigger sets off which event on the band, with its vibration in content1 and its switch in
// content2), kept per user, and the catalogues they are made from (the apps' triggers, the
// triggers, the events, the lab library), read from catalog.json.
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class NotifyEndpoints {

    private NotifyEndpoints() {
    }

    /** Adds the rule and catalogue endpoints (ApiUrls' NOTIFY_* and the catalogue URLs) to endpoints. */
    static void register(Map<String, ApiServer.Endpoint> endpoints, JsonObject catalog) {
        // The catalogues are as new as the moment the server read them.
        long catalogTime = System.currentTimeMillis();
        AtomicLong nextId = new AtomicLong(1);
        endpoints.put("/api/notify/list", request -> {
            AccountStore.Account account = request.account();
            String appId = request.params.get("appId");
            JsonArray settings = new JsonArray();
            synchronized (account) {
                for (JsonObject rule : account.notifyRules.values()) {
                    if (appId == null || appId.isEmpty() || appId.equals(rule.get("appId").getAsString())) {
                        settings.add(rule.deepCopy());
                    }
                }
            }
            return with("settings", settings);
        });
        endpoints.put("/api/notify/add", request -> {
            AccountStore.Account account = request.account();
            JsonObject rule = rule(request, catalog);
            synchronized (account) {
                refuseTwin(account, rule, 0);
                rule.addProperty("id", nextId.getAndIncrement());
                account.notifyRules.put(rule.get("id").getAsLong(), rule);
            }
            return with("id", rule.get("id"));
        });
        endpoints.put("/api/notify/update", request -> {
            AccountStore.Account account = request.account();
            long id = number(request.require("id"));
            JsonObject rule = rule(request, catalog);
            synchronized (account) {
                if (!account.notifyRules.containsKey(id)) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该提醒不存在");
                }
                refuseTwin(account, rule, id);
                rule.addProperty("id", id);
                account.notifyRules.put(id, rule);
            }
            return with("id", rule.get("id"));
        });
        endpoints.put("/api/notify/delete", request -> {
            AccountStore.Account account = request.account();
            long id = number(request.require("id"));
            synchronized (account) {
                if (account.notifyRules.remove(id) == null) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该提醒不存在");
                }
            }
            return null;
        });
        endpoints.put("/api/notify/stamps", request -> {
            AccountStore.Account account = request.account();
            JsonObject stamps = new JsonObject();
            stamps.addProperty("bongXColors", account.animationsChanged);
            stamps.addProperty("apps", catalogTime);
            stamps.addProperty("triggers", catalogTime);
            stamps.addProperty("events", catalogTime);
            stamps.addProperty("products", catalogTime);
            return stamps;
        });
        endpoints.put("/api/notify/appTriggers", request -> {
            request.account();
            return with("apptriggers", catalog.getAsJsonArray("appTriggers"));
        });
        endpoints.put("/api/notify/triggers", request -> {
            request.account();
            return with("triggers", catalog.getAsJsonArray("triggers"));
        });
        endpoints.put("/api/notify/library", request -> {
            request.account();
            JsonArray library = new JsonArray();
            for (JsonElement id : catalog.getAsJsonArray("triggerLibrary")) {
                library.add(find(catalog.getAsJsonArray("triggers"), id.getAsLong()));
            }
            return with("triggers", library);
        });
        endpoints.put("/api/notify/events", request -> {
            request.account();
            String appId = request.params.get("appId");
            JsonArray events = new JsonArray();
            for (JsonElement event : catalog.getAsJsonArray("events")) {
                if (appId == null || appId.isEmpty() || "0".equals(appId)
                        || appId.equals(event.getAsJsonObject().get("appId").getAsString())) {
                    events.add(event);
                }
            }
            return with("events", events);
        });
    }

    /** The rule a request describes, refused unless its app offers its trigger and its event is the app's (or any app's). */
    private static JsonObject rule(ApiRequest request, JsonObject catalog) throws ApiError {
        long appId = number(request.require("appId"));
        long triggerId = number(request.require("triggerId"));
        long eventId = number(request.require("eventId"));
        boolean offered = false;
        for (JsonElement app : catalog.getAsJsonArray("appTriggers")) {
            JsonObject a = app.getAsJsonObject();
            if (a.get("appId").getAsLong() == appId) {
                for (String id : a.get("triggerIdList").getAsString().split(",")) {
                    offered |= id.trim().equals(String.valueOf(triggerId));
                }
            }
        }
        JsonObject event = find(catalog.getAsJsonArray("events"), eventId);
        if (!offered || event == null || (event.get("appId").getAsLong() != 0 && event.get("appId").getAsLong() != appId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "不支持的提醒");
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("appId", appId);
        rule.addProperty("triggerId", triggerId);
        rule.addProperty("eventId", eventId);
        for (String field : new String[]{"content1", "content2", "key"}) {
            String value = request.params.get(field);
            rule.addProperty(field, value == null ? "" : value);
        }
        return rule;
    }

    /** A user holds one rule per app, trigger, event and key: another one (not id) of the same is refused. */
    private static void refuseTwin(AccountStore.Account account, JsonObject rule, long id) throws ApiError {
        for (Map.Entry<Long, JsonObject> other : account.notifyRules.entrySet()) {
            JsonObject o = other.getValue();
            if (other.getKey() != id && o.get("appId").equals(rule.get("appId")) && o.get("triggerId").equals(rule.get("triggerId"))
                    && o.get("eventId").equals(rule.get("eventId")) && o.get("key").equals(rule.get("key"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "该提醒已存在");
            }
        }
    }

    private static JsonObject find(JsonArray items, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A whole number sent by the app; refused when it is not one. */
    static long number(String value) throws ApiError {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "数值格式错误: " + value);
        }
    }

    private static JsonObject with(String name, JsonElement value) {
        JsonObject result = new JsonObject();
        result.add(name, value);
        return result;
    }
}
