// Part of the stand-in for the app's API server: sleep together (ENCOUNTER_SLEEP_URL), computed from
// the band minutes the caller and the caller's friends uploaded, by DayEndpoints' rules.
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The rules:
 * <ul>
 * <li>An account's last sleep is its newest run of sleep sessions (DayEndpoints), one running on
 * across midnight; it ends a minute after its last minute. No sleep: 5721.</li>
 * <li>The first ask covers the caller's last sleep; an ask naming coveredStartTime/coveredEndTime
 * covers an hour more on each side of that span, and lists only those not in the span asked before.</li>
 * <li>Listed are the caller's friends whose last sleep overlaps the covered span, of the preferred
 * gender (1, 2; 0 any), most overlap with the caller's sleep first. encounterDate is the day (shifted
 * by two hours, as the app counts) of the caller's sleep's start.</li>
 * </ul>
 */
final class TogetherEndpoints {
    static final int NO_SLEEP = 5721;
    private static final long MINUTE = 60000L, HOUR = 3600000L;

    private TogetherEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints, AccountStore store) {
        endpoints.put("/api/sleep/together", request -> {
            AccountStore.Account me = request.account();
            long[] mine = lastSleep(me);
            if (mine == null) {
                throw new ApiError(NO_SLEEP, "还没有睡眠数据");
            }
            long askedFrom = number(request.params.get("coveredStartTime")), askedTo = number(request.params.get("coveredEndTime"));
            boolean further = askedFrom > 0 && askedTo > 0;
            long from = further ? askedFrom - HOUR : mine[0], to = further ? askedTo + HOUR : mine[1];
            int gender = (int) number(request.params.get("preferredGender"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (long id : new ArrayList<Long>(me.friends)) {
                AccountStore.Account other = store.byId(id);
                long[] theirs = other == null ? null : lastSleep(other);
                JsonObject user = other == null ? null : ApiServer.user(other);
                int theirGender = user == null || !user.has("gender") ? 0 : user.get("gender").getAsInt();
                if (theirs == null || theirs[0] >= to || theirs[1] <= from
                        || further && theirs[0] < askedTo && theirs[1] > askedFrom
                        || gender > 0 && gender != theirGender) {
                    continue;
                }
                JsonObject profile = new JsonObject();
                profile.addProperty("id", other.id);
                profile.add("name", user.get("name"));
                profile.addProperty("gender", theirGender);
                profile.addProperty("bongColor", String.valueOf(FriendEndpoints.bongColor(other)));
                JsonObject entry = new JsonObject();
                entry.add("shareUserProfile", profile);
                entry.addProperty("userContactStatusEnum", 250);
                entry.addProperty("encounterStartTime", Math.max(mine[0], theirs[0]));
                entry.addProperty("encounterEndTime", Math.min(mine[1], theirs[1]));
                entry.add("encounterSleepBlock", block(theirs));
                entry.addProperty("encounterUserIdentify", String.valueOf(other.id));
                entry.addProperty("imUsername", store.imAccount(other)[0]);
                list.add(entry);
            }
            list.sort((a, b) -> Long.compare(overlap(b), overlap(a)));
            JsonArray encounters = new JsonArray();
            list.forEach(encounters::add);
            JsonObject result = new JsonObject();
            result.addProperty("encounterDate", DayEndpoints.dayOf(mine[0] - 2 * HOUR));
            result.addProperty("coveredStartTime", from);
            result.addProperty("coveredEndTime", to);
            result.add("sourceSleepBlock", block(mine));
            result.add("encounterSleepList", encounters);
            return result;
        });
    }

    private static long overlap(JsonObject entry) {
        return entry.get("encounterEndTime").getAsLong() - entry.get("encounterStartTime").getAsLong();
    }

    private static JsonObject block(long[] span) {
        JsonObject block = new JsonObject();
        block.addProperty("startTime", span[0]);
        block.addProperty("endTime", span[1]);
        return block;
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The account's last sleep {start, end}; null when its minutes hold none. */
    static long[] lastSleep(AccountStore.Account account) {
        long first, last;
        synchronized (account) {
            if (account.minutes.isEmpty()) {
                return null;
            }
            first = account.minutes.firstKey();
            last = account.minutes.lastKey();
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(DayEndpoints.dayOf(first));
        long[] found = null;
        for (; day.getTimeInMillis() <= last; day.add(Calendar.DAY_OF_MONTH, 1)) {
            for (DayEndpoints.Session session : DayEndpoints.compute(account, day.getTimeInMillis()).sessions) {
                if (session.blocks.get(0).asleep()) {
                    long start = session.blocks.get(0).first, end = session.blocks.get(session.blocks.size() - 1).last + MINUTE;
                    if (found != null && found[1] == start) {
                        found[1] = end;
                    } else {
                        found = new long[] {start, end};
                    }
                }
            }
        }
        return found;
    }
}
