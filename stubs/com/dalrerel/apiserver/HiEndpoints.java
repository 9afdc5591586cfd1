// Part of the stand-in for the app's API server: Hi. Each user's Hi cells (a cell of the band that
// greets a friend: its friend fuid, type, switch status and the note the band shows), and Hi
// friendships, which need both sides: one asks (HI_FRIEND_REQUEST), the other grants
// (HI_FRIEND_SET); either side ends it (HI_FRIEND_DELETE).
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HiEndpoints {
    /** A friend's Hi state as the app's ImFriendAccount.gid reads it (FRIEND_LIST may add it). */
    static final int HI_NONE = 0, HI_FRIENDS = 1, HI_ASKED = 2, HI_ASKED_BY_FRIEND = 3;

    private static AccountStore store;

    private HiEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints, AccountStore accounts) {
        store = accounts;
        endpoints.put("/api/hi/list", request -> {
            AccountStore.Account account = request.account();
            JsonArray settings = new JsonArray();
            synchronized (account) {
                for (JsonObject cell : account.hiCells.values()) {
                    settings.add(cell.deepCopy());
                }
            }
            JsonObject result = new JsonObject();
            result.add("settings", settings);
            return result;
        });
        // {cell, fuid, type, status, note}: the cell greets fuid (0: nobody yet), switched on with status 1.
        endpoints.put("/api/hi/update", request -> {
            AccountStore.Account account = request.account();
            int cell = cell(request);
            long fuid = number(request.params.getOrDefault("fuid", "0"));
            if (fuid != 0) {
                other(account, fuid);
            }
            JsonObject hi = new JsonObject();
            hi.addProperty("cell", cell);
            hi.addProperty("fuid", fuid);
            hi.addProperty("type", number(request.params.getOrDefault("type", "1")));
            long status = number(request.params.getOrDefault("status", "0"));
            if (status != 0 && status != 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "状态错误");
            }
            hi.addProperty("status", status);
            String note = request.params.get("note");
            synchronized (account) {
                JsonObject old = account.hiCells.get(cell);
                // An empty note keeps the one the cell had (the switch sends none).
                hi.addProperty("note", note != null && !note.isEmpty() ? note
                        : old != null && old.get("fuid").getAsLong() == fuid ? old.get("note").getAsString() : "");
                account.hiCells.put(cell, hi);
            }
            return null;
        });
        endpoints.put("/api/hi/delete", request -> {
            AccountStore.Account account = request.account();
            int cell = cell(request);
            synchronized (account) {
                if (account.hiCells.remove(cell) == null) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该 Hi 不存在");
                }
            }
            return null;
        });
        endpoints.put("/api/hi/friend/request", request -> {
            AccountStore.Account account = request.account();
            AccountStore.Account friend = other(account, number(request.require("fuid")));
            synchronized (HiEndpoints.class) {
                if (gid(account, friend) == HI_FRIENDS) {
                    throw new ApiError(ApiError.BAD_REQUEST, "你们已是 Hi 好友");
                }
                account.hiAsked.add(friend.id);
            }
            return null;
        });
        endpoints.put("/api/hi/friend/set", request -> {
            AccountStore.Account account = request.account();
            AccountStore.Account friend = other(account, number(request.require("fuid")));
            synchronized (HiEndpoints.class) {
                if (!friend.hiAsked.contains(account.id)) {
                    throw new ApiError(ApiError.BAD_REQUEST, "对方没有请求成为 Hi 好友");
                }
                account.hiAsked.add(friend.id);
            }
            return null;
        });
        endpoints.put("/api/hi/friend/delete", request -> {
            AccountStore.Account account = request.account();
            AccountStore.Account friend = other(account, number(request.require("fuid")));
            synchronized (HiEndpoints.class) {
                if (gid(account, friend) == HI_NONE) {
                    throw new ApiError(ApiError.BAD_REQUEST, "你们不是 Hi 好友");
                }
                account.hiAsked.remove(friend.id);
                friend.hiAsked.remove(account.id);
            }
            return null;
        });
    }

    /**
     * Adds to a friend's entry of my friend list (FRIEND_LIST, the app's ImFriendAccount) what the
     * Hi screens read: pid, the product of the friend's bound band when it has Hi (a BongX or XX;
     * otherwise 0), and gid, the Hi state between us.
     */
    static void addHiFields(JsonObject entry, AccountStore.Account me, AccountStore.Account friend) {
        int type = friend.bong == null ? 0 : friend.bong.get("type").getAsInt();
        entry.addProperty("pid", type == 3 || type == 4 ? type : 0);
        entry.addProperty("gid", gid(me, friend));
    }

    /** The Hi state between me and friend, as friend's gid in my friend list. */
    static int gid(AccountStore.Account me, AccountStore.Account friend) {
        synchronized (HiEndpoints.class) {
            boolean asked = me.hiAsked.contains(friend.id), askedBy = friend.hiAsked.contains(me.id);
            return asked && askedBy ? HI_FRIENDS : asked ? HI_ASKED : askedBy ? HI_ASKED_BY_FRIEND : HI_NONE;
        }
    }

    /** The Hi cells of the account of phone, by cell, as JSON (for a tester). */
    public static List<String> cells(String phone) {
        AccountStore.Account account = store == null ? null : store.byPhone(phone);
        List<String> cells = new ArrayList<String>();
        if (account != null) {
            synchronized (account) {
                for (JsonObject cell : account.hiCells.values()) {
                    cells.add(cell.toString());
                }
            }
        }
        return cells;
    }

    /** The Hi state (gid) of the account of otherPhone as the account of phone sees it (for a tester). */
    public static int gid(String phone, String otherPhone) {
        return gid(store.byPhone(phone), store.byPhone(otherPhone));
    }

    /** A band has Hi cells 1–6, and 20 and 21 (a run's start and end). */
    private static int cell(ApiRequest request) throws ApiError {
        long cell = number(request.require("cell"));
        if (!(cell >= 1 && cell <= 6 || cell == 20 || cell == 21)) {
            throw new ApiError(ApiError.BAD_REQUEST, "Hi 位置错误");
        }
        return (int) cell;
    }

    /** Another user's account; the user's own id or an unknown one is refused. */
    private static AccountStore.Account other(AccountStore.Account account, long fuid) throws ApiError {
        AccountStore.Account friend = store.byId(fuid);
        if (friend == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "用户不存在");
        }
        if (friend == account) {
            throw new ApiError(ApiError.BAD_REQUEST, "不能和自己成为 Hi 好友");
        }
        return friend;
    }

    private static long number(String value) throws ApiError {
        try {
            return Long.parseLong(value.isEmpty() ? "0" : value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "数值格式错误: " + value);
        }
    }
}
