// Part of the stand-in for the app's API server: Tigger lights. A light is known by its MAC; its
// password is "000000" from the factory unless catalog.json's "tiggerLights" gives it another. The
// first account to add a light (with its password) owns it; others who add it become its users (8
// at most), and the owner may add friends as users too. Only the owner renames the light or
// removes its users; a user who removes the light leaves it, and when the owner does, the light is
// free again.
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class LightEndpoints {
    static final String FACTORY_PASSWORD = "000000";
    static final int MAX_USERS = 8;
    /** The codes the light screens tell apart (besides 0, done). */
    static final int WRONG_PASSWORD = 1, NOT_OWNER = 2, ALREADY_USER = 1, FULL = 3;

    private static final class Light {
        final String mac;
        String alias, name;
        long createTime;
        /** The owner first, then the other users in the order they joined. */
        final LinkedHashSet<Long> users = new LinkedHashSet<Long>();

        Light(String mac) {
            this.mac = mac;
        }

        long owner() {
            return users.isEmpty() ? 0 : users.iterator().next();
        }
    }

    private static final Map<String, Light> lights = new HashMap<String, Light>();
    private static AccountStore store;

    private LightEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints, AccountStore accounts, JsonObject catalog) {
        store = accounts;
        Map<String, String> passwords = new HashMap<String, String>();
        if (catalog.has("tiggerLights")) {
            for (JsonElement light : catalog.getAsJsonArray("tiggerLights")) {
                passwords.put(mac(light.getAsJsonObject().get("mac").getAsString()),
                        light.getAsJsonObject().get("password").getAsString());
            }
        }
        endpoints.put("/api/light/list", request -> {
            AccountStore.Account account = request.account();
            JsonArray list = new JsonArray();
            synchronized (lights) {
                for (Light light : lights.values()) {
                    if (light.users.contains(account.id)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", light.mac);
                        item.addProperty("createTime", light.createTime);
                        item.addProperty("alias", light.alias);
                        item.addProperty("mac", light.mac);
                        item.addProperty("name", light.name);
                        item.addProperty("devicesn", light.mac);
                        list.add(item);
                    }
                }
            }
            return with(list);
        });
        endpoints.put("/api/light/users", request -> {
            AccountStore.Account account = request.account();
            JsonArray users = new JsonArray();
            synchronized (lights) {
                Light light = joined(account, request);
                for (long id : light.users) {
                    AccountStore.Account user = store.byId(id);
                    JsonObject item = new JsonObject();
                    item.addProperty("userId", id);
                    item.addProperty("name", user.profile.has("name") ? user.profile.get("name").getAsString() : "");
                    item.addProperty("gender", user.profile.has("gender") ? user.profile.get("gender").getAsString() : "");
                    item.addProperty("identify", id == light.owner() ? "admin" : "user");
                    if (user.bong != null) {
                        item.addProperty("bongMac", user.bong.get("band").getAsString());
                    }
                    users.add(item);
                }
            }
            return with(users);
        });
        // {alias, mac, name, password}: the first to add a light owns it, later ones join as users.
        endpoints.put("/api/light/add", request -> {
            AccountStore.Account account = request.account();
            String mac = mac(request.require("mac"));
            checkPassword(passwords, mac, request);
            synchronized (lights) {
                Light light = lights.computeIfAbsent(mac, Light::new);
                if (light.users.isEmpty()) {
                    light.alias = request.require("alias");
                    light.name = request.params.getOrDefault("name", "");
                    light.createTime = System.currentTimeMillis();
                } else if (!light.users.contains(account.id) && light.users.size() >= MAX_USERS) {
                    throw new ApiError(FULL, "用户数超过8个");
                }
                light.users.add(account.id);
            }
            return null;
        });
        endpoints.put("/api/light/rename", request -> {
            AccountStore.Account account = request.account();
            synchronized (lights) {
                Light light = joined(account, request);
                checkPassword(passwords, light.mac, request);
                if (light.owner() != account.id) {
                    throw new ApiError(NOT_OWNER, "只有管理员可以修改名字");
                }
                light.alias = request.require("alias");
            }
            return null;
        });
        endpoints.put("/api/light/delete", request -> {
            AccountStore.Account account = request.account();
            synchronized (lights) {
                Light light = joined(account, request);
                if (light.owner() == account.id) {
                    lights.remove(light.mac);
                } else {
                    light.users.remove(account.id);
                }
            }
            return null;
        });
        // {mac, userId}: the owner adds a friend as a user.
        endpoints.put("/api/light/user/add", request -> {
            AccountStore.Account account = request.account();
            long userId = NotifyEndpoints.number(request.require("userId"));
            synchronized (lights) {
                Light light = joined(account, request);
                if (light.owner() != account.id) {
                    throw new ApiError(NOT_OWNER, "只有管理员可以添加用户");
                }
                if (store.byId(userId) == null) {
                    throw new ApiError(ApiError.NO_ACCOUNT, "用户不存在");
                }
                if (light.users.contains(userId)) {
                    throw new ApiError(ALREADY_USER, "该用户已添加");
                }
                if (light.users.size() >= MAX_USERS) {
                    throw new ApiError(FULL, "用户数超过8个");
                }
                light.users.add(userId);
            }
            return null;
        });
        // {mac, userId}: the owner removes a user (not himself: he removes the light instead).
        endpoints.put("/api/light/user/delete", request -> {
            AccountStore.Account account = request.account();
            long userId = NotifyEndpoints.number(request.require("userId"));
            synchronized (lights) {
                Light light = joined(account, request);
                if (light.owner() != account.id) {
                    throw new ApiError(1, "只有管理员可以删除用户");
                }
                if (userId == account.id || !light.users.remove(userId)) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该用户不能删除");
                }
            }
            return null;
        });
    }

    /** The light of the request's mac, of which the account is a user; otherwise refused. */
    private static Light joined(AccountStore.Account account, ApiRequest request) throws ApiError {
        Light light = lights.get(mac(request.require("mac")));
        if (light == null || !light.users.contains(account.id)) {
            throw new ApiError(ApiError.BAD_REQUEST, "你没有这个精灵灯");
        }
        return light;
    }

    private static void checkPassword(Map<String, String> passwords, String mac, ApiRequest request) throws ApiError {
        if (!passwords.getOrDefault(mac, FACTORY_PASSWORD).equals(request.require("password"))) {
            throw new ApiError(WRONG_PASSWORD, "精灵灯密码错误");
        }
    }

    /** The aliases of the lights the account of phone has, by MAC (12 hex digits), for a tester. */
    public static Map<String, String> lights(String phone) {
        AccountStore.Account account = store.byPhone(phone);
        Map<String, String> aliases = new HashMap<String, String>();
        synchronized (lights) {
            for (Light light : lights.values()) {
                if (account != null && light.users.contains(account.id)) {
                    aliases.put(light.mac, light.alias);
                }
            }
        }
        return aliases;
    }

    /** The phones of the users of the light (owner first), for a tester. */
    public static List<String> users(String mac) {
        List<String> phones = new ArrayList<String>();
        synchronized (lights) {
            Light light = lights.get(mac(mac));
            if (light != null) {
                for (long id : light.users) {
                    phones.add(store.byId(id).phone);
                }
            }
        }
        return phones;
    }

    private static String mac(String mac) {
        return mac.replace(":", "").toUpperCase(java.util.Locale.US);
    }

    private static JsonObject with(JsonArray deviceFriends) {
        JsonObject result = new JsonObject();
        result.add("deviceFriends", deviceFriends);
        return result;
    }
}
