// Part of the stand-in for the app's API server: the band's apps (BLE_APPS), from catalog.json's
// "bleApps": each app of a group (1: the app centre) is offered to the products its "productIds"
// name; and the Yes-key partner apps (yesAppListApi, a plain GET without the app's envelope), from
// its "yesApps". A partner app whose "downUrl" is a path (/download/<package>.apk) is downloaded
// from this server: its APK, of the app's "apkSize" bytes, is made from its package name.
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints, JsonObject catalog) {
        // {productId, group}: the apps of the group that the product offers.
        endpoints.put("/api/product/apps", request -> {
            request.account();
            long productId = NotifyEndpoints.number(request.require("productId"));
            long group = NotifyEndpoints.number(request.require("group"));
            JsonArray apps = new JsonArray();
            for (JsonElement entry : catalog.getAsJsonArray("bleApps")) {
                JsonObject app = entry.getAsJsonObject();
                boolean offered = false;
                for (JsonElement id : app.getAsJsonArray("productIds")) {
                    offered |= id.getAsLong() == productId;
                }
                if (offered && app.get("group").getAsLong() == group) {
                    JsonObject item = new JsonObject();
                    item.add("id", app.get("id"));
                    item.add("group", app.get("group"));
                    item.add("name", app.get("name"));
                    item.add("iconUrl", app.get("iconUrl"));
                    apps.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("apps", apps);
            return result;
        });
    }

    /** The Yes-key partner apps as the app's YesAppResult reads them; a path downUrl is on host. */
    static String yesApps(JsonObject catalog, String host) {
        JsonArray apps = new JsonArray();
        for (JsonElement entry : catalog.getAsJsonArray("yesApps")) {
            JsonObject app = entry.getAsJsonObject().deepCopy();
            if (app.get("downUrl").getAsString().startsWith("/")) {
                app.addProperty("downUrl", "http://" + host + app.get("downUrl").getAsString());
            }
            apps.add(app);
        }
        JsonObject result = new JsonObject();
        result.addProperty("requestResult", true);
        result.add("data", apps);
        return result.toString();
    }

    /** The APK at this download path: apkSize bytes, a zip's "PK" then the package name over and over; null when no app has it. */
    static byte[] apk(JsonObject catalog, String path) {
        for (JsonElement entry : catalog.getAsJsonArray("yesApps")) {
            JsonObject app = entry.getAsJsonObject();
            if (path.equals(app.get("downUrl").getAsString())) {
                byte[] name = app.get("package").getAsString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
                byte[] apk = new byte[app.get("apkSize").getAsInt()];
                for (int i = 0; i < apk.length; i++) {
                    apk[i] = i < 2 ? (byte) "PK".charAt(i) : name[(i - 2) % name.length];
                }
                return apk;
            }
        }
        return null;
    }
}
