// Part of the stand-in for the app's API server: friends, the uploaded address book and the
// rankings. A request waits for the other side's acceptance; the ranking, the activity points and the
// seven-day charts are computed from each account's uploaded minutes by DayEndpoints' rules.
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The rules:
 * <ul>
 * <li>ADD_FRIEND (by phone or id) asks the other account; refused for an unknown user, for oneself,
 * and with 5501 when already friends, 5502 when already asked, 5503 when the other side asked first
 * (accept that request instead). AGREE_FRIEND makes both friends; reject drops the request; delete
 * ends the friendship on both sides.</li>
 * <li>A user's status towards the caller: 1 oneself, 2 friend, 3 anyone else. A contact's status:
 * 250 friend, 220 asked by the caller, 210 asked the caller, 200 uses the app, 100 doesn't.</li>
 * <li>The ranking of a day holds the caller and the friends: active minutes (bongMins), calories and
 * sleep minutes of that day's sum. Activity points: one for 5 active minutes of a day; the balance is
 * the active minutes that made no point.</li>
 * </ul>
 */
final class FriendEndpoints {
    static final int ALREADY_FRIENDS = 5501, ALREADY_ASKED = 5502, ASKED_BY_THEM = 5503;

    private FriendEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints, AccountStore store) {
        endpoints.put("/api/user/find", request -> {
            AccountStore.Account me = request.account();
            AccountStore.Account other = known(store.byPhone(request.require("phone")));
            JsonObject user = ApiServer.user(other);
            user.addProperty("status", status(store, me, other));
            return user;
        });
        endpoints.put("/api/friend/add", request -> {
            AccountStore.Account me = request.account();
            AccountStore.Account other = named(store, request);
            synchronized (store) {
                if (other == me) {
                    throw new ApiError(ApiError.BAD_REQUEST, "不能添加自己为好友");
                } else if (me.friends.contains(other.id)) {
                    throw new ApiError(ALREADY_FRIENDS, "你们已经是好友了");
                } else if (other.requestsFrom.contains(me.id)) {
                    throw new ApiError(ALREADY_ASKED, "已发送过好友请求，等待对方验证");
                } else if (me.requestsFrom.contains(other.id)) {
                    throw new ApiError(ASKED_BY_THEM, "对方已请求加你为好友，去新的朋友里接受吧");
                }
                other.requestsFrom.add(me.id);
            }
            return null;
        });
        endpoints.put("/api/friend/requests", request -> {
            AccountStore.Account me = request.account();
            JsonArray list = new JsonArray();
            for (AccountStore.Account other : accounts(store, me.requestsFrom)) {
                list.add(ApiServer.user(other));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        endpoints.put("/api/friend/agree", request -> {
            AccountStore.Account me = request.account();
            AccountStore.Account other = known(store.byId(id(request.require("fuid"))));
            synchronized (store) {
                if (!me.requestsFrom.remove(other.id)) {
                    throw new ApiError(ApiError.BAD_REQUEST, "没有该好友请求");
                }
                other.requestsFrom.remove(me.id);
                me.friends.add(other.id);
                other.friends.add(me.id);
            }
            JsonObject result = new JsonObject();
            result.addProperty("imUserName", store.imAccount(other)[0]);
            return result;
        });
        endpoints.put("/api/friend/reject", request -> {
            AccountStore.Account me = request.account();
            synchronized (store) {
                if (!me.requestsFrom.remove(id(request.require("fuid")))) {
                    throw new ApiError(ApiError.BAD_REQUEST, "没有该好友请求");
                }
            }
            return null;
        });
        endpoints.put("/api/friend/delete", request -> {
            AccountStore.Account me = request.account();
            AccountStore.Account other = known(store.byId(id(request.require("fuid"))));
            synchronized (store) {
                if (!me.friends.remove(other.id)) {
                    throw new ApiError(ApiError.BAD_REQUEST, "你们不是好友");
                }
                other.friends.remove(me.id);
            }
            return null;
        });
        endpoints.put("/api/friend/list", request -> {
            AccountStore.Account me = request.account();
            JsonArray list = new JsonArray();
            for (AccountStore.Account friend : accounts(store, me.friends)) {
                JsonObject user = ApiServer.user(friend);
                JsonObject account = new JsonObject();
                account.addProperty("userId", friend.id);
                account.add("name", user.get("name"));
                account.addProperty("imUsername", store.imAccount(friend)[0]);
                account.add("gender", user.get("gender"));
                account.add("birth", user.get("birthday"));
                account.add("height", user.get("height"));
                account.add("weight", user.get("weight"));
                account.addProperty("bongColor", bongColor(friend));
                account.addProperty("avatarHash", friend.avatar == null ? null : ApiRequest.md5(friend.avatar));
                HiEndpoints.addHiFields(account, me, friend);
                list.add(account);
            }
            JsonObject result = new JsonObject();
            result.add("friendInfoList", list);
            return result;
        });
        endpoints.put("/api/friend/info", request -> {
            AccountStore.Account me = request.account();
            AccountStore.Account friend = known(store.byId(id(request.require("fuid"))));
            if (status(store, me, friend) != 2) {
                throw new ApiError(ApiError.BAD_REQUEST, "你们不是好友");
            }
            JsonObject result = new JsonObject();
            result.add("friend", ApiServer.user(friend));
            return result;
        });
        endpoints.put("/api/friend/avatar", request -> {
            request.account();
            AccountStore.Account friend = known(store.byId(id(request.require("fuid"))));
            if (friend.avatar == null) {
                return null;
            }
            JsonObject url = new JsonObject();
            url.addProperty("url", "http://" + request.host + "/avatar/" + friend.id);
            return url;
        });
        endpoints.put("/api/friend/pk", request -> {
            AccountStore.Account me = request.account();
            long day = DayEndpoints.dayStart(request.require("dateString"));
            List<AccountStore.Account> players = accounts(store, me.friends);
            players.add(0, me);
            JsonArray minutes = new JsonArray(), calAndSleep = new JsonArray(), names = new JsonArray(), hashes = new JsonArray();
            for (AccountStore.Account player : players) {
                JsonObject sum = DayEndpoints.compute(player, day).sum(player);
                JsonObject m = friend(player);
                m.addProperty("bongMins", sum.get("activityMinutes").getAsInt());
                minutes.add(m);
                JsonObject c = friend(player);
                c.add("calories", sum.get("calories"));
                c.add("sleepNum", sum.get("sleepNum"));
                calAndSleep.add(c);
                JsonObject name = new JsonObject();
                name.addProperty("username", store.imAccount(player)[0]);
                name.addProperty("userId", player.id);
                names.add(name);
                if (player.avatar != null) {
                    JsonObject hash = new JsonObject();
                    hash.addProperty("userId", player.id);
                    hash.addProperty("md5", ApiRequest.md5(player.avatar));
                    hashes.add(hash);
                }
            }
            JsonObject result = new JsonObject();
            result.add("bongMins", minutes);
            result.add("calAndSleep", calAndSleep);
            result.add("imUsernameList", names);
            result.add("avatarHash", hashes);
            return result;
        });
        endpoints.put("/api/friend/profile", request -> {
            AccountStore.Account me = request.account();
            String key = request.params.containsKey("friendUserId") ? "friendUserId"
                    : request.params.containsKey("uid") ? "uid" : "loginName";
            String value = request.require(key);
            AccountStore.Account other = known(key.equals("loginName") ? store.byPhone(value) : store.byId(id(value)));
            JsonObject result = activePoint(other);
            JsonObject user = ApiServer.user(other);
            JsonObject info = new JsonObject();
            info.addProperty("id", other.id);
            info.add("name", user.get("name"));
            info.add("gender", user.get("gender"));
            info.add("birthday", user.get("birthday"));
            info.add("height", user.get("height"));
            info.addProperty("bongColor", bongColor(other));
            if (other.avatar != null) {
                info.addProperty("avatarUrl", "http://" + request.host + "/avatar/" + other.id);
            }
            result.add("userInfo", info);
            result.addProperty("status", status(store, me, other));
            return result;
        });
        endpoints.put("/api/user/activePoint", request -> activePoint(request.account()));
        endpoints.put("/api/user/profile", request -> {
            AccountStore.Account me = request.account();
            double weight = me.profile.has("weight") ? me.profile.get("weight").getAsDouble() : 0;
            JsonArray sums = new JsonArray(), sleeps = new JsonArray(), weights = new JsonArray();
            long today = DayEndpoints.dayOf(System.currentTimeMillis());
            for (int i = 6; i >= 0; i--) {
                long day = addDays(today, -i);
                JsonObject sum = DayEndpoints.compute(me, day).sum(me);
                JsonObject s = new JsonObject();
                s.addProperty("date", day);
                s.add("calories", sum.get("calories"));
                s.add("distance", sum.get("distance"));
                s.add("step", sum.get("step"));
                sums.add(s);
                JsonObject sleep = new JsonObject();
                sleep.addProperty("date", day);
                sleep.add("dsNum", sum.get("dsNum"));
                sleep.add("lsNum", sum.get("lsNum"));
                sleep.addProperty("wakeNum", 0);
                sleeps.add(sleep);
                JsonObject w = new JsonObject();
                w.addProperty("date", day);
                w.addProperty("weight", weight);
                w.add("actPoint", sum.get("actPoint"));
                weights.add(w);
            }
            JsonObject result = new JsonObject();
            result.addProperty("defaultWeight", weight);
            result.add("sums", sums);
            result.add("sumSleeps", sleeps);
            result.add("weights", weights);
            return result;
        });
        endpoints.put("/api/user/card", request -> {
            AccountStore.Account me = request.account();
            JsonObject result = new JsonObject();
            result.addProperty("identify", "bong" + me.id);
            result.addProperty("loginName", me.phone);
            result.addProperty("userId", String.valueOf(me.id));
            result.addProperty("cardURL", "http://" + request.host + "/share/card?user=" + me.id);
            return result;
        });
        endpoints.put("/api/contact/upload", request -> {
            AccountStore.Account me = request.account();
            JsonArray book;
            try {
                book = JsonParser.parseString(request.require("contacts")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "通讯录格式错误");
            }
            synchronized (store) {
                me.contacts.clear();
                for (JsonElement entry : book) {
                    JsonObject contact = entry.getAsJsonObject();
                    me.contacts.put(contact.get("mobile").getAsString(),
                            contact.has("name") ? contact.get("name").getAsString() : "");
                }
            }
            return null;
        });
        endpoints.put("/api/contact/status", request -> {
            JsonObject result = new JsonObject();
            result.add("userContactList", contacts(store, request.account(), false));
            return result;
        });
        endpoints.put("/api/contact/recommend", request -> {
            JsonObject result = new JsonObject();
            result.add("recommendedUserContactList", contacts(store, request.account(), true));
            return result;
        });
    }

    /** The statuses of the uploaded contacts; recommended: only those who use the app and aren't friends, with their profile. */
    private static JsonArray contacts(AccountStore store, AccountStore.Account me, boolean recommended) {
        JsonArray list = new JsonArray();
        List<String> mobiles;
        synchronized (store) {
            mobiles = new ArrayList<String>(me.contacts.keySet());
        }
        for (String mobile : mobiles) {
            AccountStore.Account other = store.byPhone(mobile);
            if (other == me) {
                continue;
            }
            int status;
            synchronized (store) {
                status = other == null ? 100 : me.friends.contains(other.id) ? 250
                        : other.requestsFrom.contains(me.id) ? 220 : me.requestsFrom.contains(other.id) ? 210 : 200;
            }
            if (recommended && (status != 200 && status != 210)) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("mobile", mobile);
            entry.addProperty("contactStatus", status);
            entry.addProperty("contactUserId", other == null ? 0 : other.id);
            if (recommended) {
                JsonObject user = ApiServer.user(other);
                JsonObject profile = new JsonObject();
                profile.addProperty("id", other.id);
                profile.add("name", user.get("name"));
                profile.addProperty("bongColor", bongColor(other));
                entry.add("shareUserProfile", profile);
            }
            list.add(entry);
        }
        return list;
    }

    /** The activity points (BongActivePoint) from the account's minutes: all days, this week (Monday first) and today. */
    private static JsonObject activePoint(AccountStore.Account account) {
        TreeSet<Long> days = new TreeSet<Long>();
        synchronized (account) {
            for (Long time : account.minutes.keySet()) {
                days.add(DayEndpoints.dayOf(time));
            }
        }
        long today = DayEndpoints.dayOf(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today);
        long monday = addDays(today, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int point = 0, active = 0, weekly = 0, daily = 0;
        JsonArray week = new JsonArray();
        for (long day : days) {
            JsonObject sum = DayEndpoints.compute(account, day).sum(account);
            int points = sum.get("actPoint").getAsInt();
            point += points;
            active += sum.get("activityMinutes").getAsInt();
            if (day >= monday && day <= today) {
                weekly += points;
                JsonObject each = new JsonObject();
                each.addProperty("date", day);
                each.addProperty("actPoint", points);
                each.add("weight", sum.get("weight"));
                week.add(each);
            }
            daily = day == today ? points : daily;
        }
        JsonObject result = new JsonObject();
        result.addProperty("point", point);
        result.addProperty("weeklyPoint", weekly);
        result.addProperty("dailyPoint", daily);
        result.addProperty("consumePoint", 0);
        result.addProperty("balance", active - point * 5);
        result.add("weeklyEachPoint", week);
        return result;
    }

    private static int status(AccountStore store, AccountStore.Account me, AccountStore.Account other) {
        synchronized (store) {
            return other == me ? 1 : me.friends.contains(other.id) ? 2 : 3;
        }
    }

    /** A ranking entry (Friend): fuid, name, colour. */
    private static JsonObject friend(AccountStore.Account account) {
        JsonObject f = new JsonObject();
        f.addProperty("fuid", account.id);
        f.add("name", ApiServer.user(account).get("name"));
        f.addProperty("color", bongColor(account));
        return f;
    }

    static int bongColor(AccountStore.Account account) {
        JsonObject bong = account.bong;
        return bong != null && bong.has("color") && !bong.get("color").isJsonNull() ? bong.get("color").getAsInt() : 0;
    }

    /** The user that the request names by phone or by id (fuid). */
    private static AccountStore.Account named(AccountStore store, ApiRequest request) throws ApiError {
        String phone = request.params.get("phone");
        return known(phone != null && !phone.isEmpty() ? store.byPhone(phone) : store.byId(id(request.require("fuid"))));
    }

    private static AccountStore.Account known(AccountStore.Account account) throws ApiError {
        if (account == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "该用户不存在");
        }
        return account;
    }

    private static List<AccountStore.Account> accounts(AccountStore store, Iterable<Long> ids) {
        List<Long> copy = new ArrayList<Long>();
        synchronized (store) {
            for (Long id : ids) {
                copy.add(id);
            }
        }
        List<AccountStore.Account> list = new ArrayList<AccountStore.Account>();
        for (Long id : copy) {
            AccountStore.Account account = store.byId(id);
            if (account != null) {
                list.add(account);
            }
        }
        return list;
    }

    private static long id(String value) throws ApiError {
        if (!value.matches("[0-9]+")) {
            throw new ApiError(ApiError.BAD_REQUEST, "用户编号错误: " + value);
        }
        return Long.parseLong(value);
    }

    private static long addDays(long day, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
