// Part of the stand-in for the app's API server: the day curve. A day's timeline (TIMELINE_DAY) and
// its summary (BONG_DAILY) are computed from the band minutes the app uploaded for that user, by the
// plain rules below; also the share links of a day, of a block and of the profile, and the reports
// of a wrongly classified block.
package com.dalrerel.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * The rules, in the server's time zone:
 * <ul>
 * <li>Each minute gets one kind: charging (chargeFlag), taken off (bongFlag 0); on foot when it has
 * steps or walk/run/swim seconds: swim or run when those seconds are the most, else stride at 100
 * steps a minute or more, else walk; asleep when the band counted quiet (light when it also counted
 * alert, else deep); else activity when it moved, else quiet.</li>
 * <li>A run of minutes of one kind, each a minute after the last, is a block; a run of blocks of one
 * family (sleep, on foot, still, taken off, charging) is a session, typed sleep (100) for sleep and
 * by the kind of most minutes otherwise. The timeline and the summary list sessions newest first,
 * as the app shows them, each with its blocks newest first (the timeline only when it has more
 * than one).</li>
 * <li>Sums: steps; distance = steps x stride (height x 0.415, x 0.65 when running; 170 cm when no
 * height is known); energy in kcal = 1 kcal per kg of weight an hour for each minute, plus 0.0005 kcal
 * per kg a step, plus 0.1 kcal per kg for each swimming minute (60 kg when no weight is known);
 * sleep, deep and light minutes; still (quiet) minutes; active minutes (on foot or activity), one
 * activity point for 5 of them. A sleep session scores 5 stars for 8 hours, less in proportion.</li>
 * <li>finishFlag: -2 when a minute of the day lies after the server's clock (the band's clock is
 * wrong); 1 when the day is over and minutes after it have arrived; -1 when it is over and has
 * minutes but none after it yet (the band holds the rest); 0 otherwise.</li>
 * </ul>
 */
final class DayEndpoints {
    /** The minute kinds, as timeline types (BlockType) and summary types (BongDailyBlock.BongType). */
    private static final int TAKEOFF = 4, CHARGING = 5, SLEEP = 100, DEEP = 101, LIGHT = 102,
            SWIM = 205, RUN = 204, STRIDE = 202, QUIET = 301, WALK = 302, ACTIVITY = 304;
    private static final Map<Integer, Integer> SUMMARY_TYPE = new HashMap<Integer, Integer>();
    private static final long MINUTE = 60000L;
    /** The code that tells the app to upload the day again (BLOCK_SNAPSHOT). */
    private static final int RELOAD = 5731;

    static {
        int[][] pairs = {{TAKEOFF, 0}, {CHARGING, 1}, {SLEEP, 10}, {DEEP, 11}, {LIGHT, 12}, {QUIET, 20},
                {WALK, 21}, {ACTIVITY, 22}, {STRIDE, 31}, {RUN, 33}, {SWIM, 40}};
        for (int[] pair : pairs) {
            SUMMARY_TYPE.put(pair[0], pair[1]);
        }
    }

    /** The reports of wrongly classified blocks, per account id, oldest first. */
    private static final Map<Long, List<JsonObject>> errorReports = new HashMap<Long, List<JsonObject>>();

    private DayEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints) {
        endpoints.put("/api/bong/timeline", request -> {
            AccountStore.Account account = request.account();
            return compute(account, dayStart(request.require("date"))).timeline(account);
        });
        endpoints.put("/api/bong/daily", request -> {
            AccountStore.Account account = request.account();
            return compute(account, dayStart(request.require("date"))).summary(account);
        });
        endpoints.put("/api/share/day", request -> {
            AccountStore.Account account = request.account();
            long day = dayStart(request.require("date"));
            if (day > System.currentTimeMillis()) {
                throw new ApiError(ApiError.BAD_REQUEST, "日期还没到");
            }
            JsonObject result = new JsonObject();
            result.addProperty("shareBongDayUrl", "http://" + request.host + "/share/day?user=" + account.id
                    + "&date=" + new SimpleDateFormat("yyyyMMdd").format(day));
            result.addProperty("firstBindTime", account.firstBindTime);
            return result;
        });
        endpoints.put("/api/share/block", request -> {
            AccountStore.Account account = request.account();
            String blockId = request.require("blockId");
            String[] parts = blockId.split("-");
            if (parts.length != 3 || !parts[0].equals(String.valueOf(account.id)) || !parts[1].matches("[0-9]+")) {
                throw new ApiError(ApiError.BAD_REQUEST, "没有这个时间块");
            }
            Day day = compute(account, dayOf(Long.parseLong(parts[1])));
            if (!day.hasBlock(blockId)) {
                // The uploaded minutes changed the day since the app loaded it.
                throw new ApiError(RELOAD, "数据有更新，需要重新加载");
            }
            JsonObject result = new JsonObject();
            result.addProperty("blockSnapshotUrl", "http://" + request.host + "/share/block?id=" + blockId);
            return result;
        });
        endpoints.put("/api/share/profile", request -> {
            AccountStore.Account account = request.account();
            JsonObject result = new JsonObject();
            result.addProperty("shareProfileUrl", "http://" + request.host + "/share/profile?user=" + account.id);
            return result;
        });
        endpoints.put("/api/bong/error", request -> {
            AccountStore.Account account = request.account();
            long start = NotifyEndpoints.number(request.require("startTime"));
            long end = NotifyEndpoints.number(request.require("endTime"));
            JsonObject report = new JsonObject();
            report.addProperty("dateTime", NotifyEndpoints.number(request.require("dateTime")));
            report.addProperty("startTime", start);
            report.addProperty("endTime", end);
            report.addProperty("rawType", request.require("rawType"));
            report.addProperty("type", request.require("type"));
            if (end < start) {
                throw new ApiError(ApiError.BAD_REQUEST, "结束时间早于开始时间");
            }
            synchronized (account) {
                // A report is about minutes the band recorded: its range must hold some.
                if (account.minutes.subMap(start, true, end + MINUTE - 1, true).isEmpty()) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该时段没有数据");
                }
            }
            synchronized (errorReports) {
                List<JsonObject> reports = errorReports.get(account.id);
                if (reports == null) {
                    errorReports.put(account.id, reports = new ArrayList<JsonObject>());
                }
                reports.add(report);
            }
            // Printed for whoever runs the server, as the SMS gateway prints its codes.
            System.out.println("REPORT " + account.phone + " " + report);
            return null;
        });
    }

    /** The start of a day given as yyyyMMdd or yyyy-MM-dd. */
    static long dayStart(String date) throws ApiError {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(date.replace("-", "")).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "日期格式错误: " + date);
        }
    }

    /** The start of the day that time falls in. */
    static long dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static int kind(JsonObject m) {
        int step = value(m, "step"), walk = value(m, "walk"), run = value(m, "run"), swim = value(m, "swim");
        int most = Math.max(walk, Math.max(run, swim));
        if (value(m, "chargeFlag") == 1) {
            return CHARGING;
        } else if (value(m, "bongFlag") == 0) {
            return TAKEOFF;
        } else if (step > 0 || most > 0) {
            return swim > 0 && swim == most ? SWIM : run > 0 && run == most ? RUN : step >= 100 ? STRIDE : WALK;
        } else if (value(m, "quiet") > 0) {
            return value(m, "alert") > 0 ? LIGHT : DEEP;
        }
        return value(m, "move") > 0 ? ACTIVITY : QUIET;
    }

    private static int family(int kind) {
        switch (kind) {
            case DEEP:
            case LIGHT:
                return SLEEP;
            case SWIM:
            case RUN:
            case STRIDE:
            case WALK:
                return WALK;
            case QUIET:
            case ACTIVITY:
                return QUIET;
            default:
                return kind;
        }
    }

    private static int value(JsonObject m, String name) {
        JsonElement v = m.get(name);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static double profile(AccountStore.Account account, String name, double fallback) {
        JsonElement v = account.profile.get(name);
        return v == null || v.getAsDouble() <= 0 ? fallback : v.getAsDouble();
    }

    /** The day that starts at dayStart, computed from the account's minutes. */
    static Day compute(AccountStore.Account account, long dayStart) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(dayStart);
        end.add(Calendar.DAY_OF_MONTH, 1);
        Day day = new Day(dayStart, end.getTimeInMillis());
        double weight = profile(account, "weight", 60), height = profile(account, "height", 170);
        synchronized (account) {
            NavigableMap<Long, JsonObject> minutes = account.minutes.subMap(day.start, true, day.end, false);
            day.later = !account.minutes.tailMap(day.end, true).isEmpty();
            Block block = null;
            Session session = null;
            for (JsonObject m : minutes.values()) {
                long time = m.get("dataTime").getAsLong();
                int kind = kind(m);
                boolean joined = block != null && time - block.last == MINUTE;
                if (!joined || block.kind != kind) {
                    if (!joined || family(session.blocks.get(0).kind) != family(kind)) {
                        session = new Session();
                        day.sessions.add(session);
                    }
                    block = new Block(kind, time);
                    session.blocks.add(block);
                }
                block.add(m, time, weight, height);
            }
        }
        return day;
    }

    /** One block: a run of minutes of one kind. */
    static final class Block {
        final int kind;
        final long first;
        long last;
        int minutes, step;
        double distance, calories;
        final List<Integer> values = new ArrayList<Integer>();

        Block(int kind, long first) {
            this.kind = kind;
            this.first = first;
        }

        void add(JsonObject m, long time, double weight, double height) {
            int s = value(m, "step");
            last = time;
            minutes++;
            step += s;
            distance += s * height / 100 * (kind == RUN ? 0.65 : 0.415);
            calories += weight / 60 + s * weight * 0.0005 + (kind == SWIM ? weight * 0.1 : 0);
            values.add(kind == DEEP ? -80 : kind == LIGHT ? -40 : Math.min(90, s / 2));
        }

        boolean asleep() {
            return kind == DEEP || kind == LIGHT;
        }

        boolean active() {
            return family(kind) == WALK || kind == ACTIVITY;
        }
    }

    /** One session: a run of blocks of one family. */
    static final class Session {
        final List<Block> blocks = new ArrayList<Block>();

        /** Sleep for a sleep session, else the kind of most minutes (the earlier one on a tie). */
        int type() {
            if (blocks.get(0).asleep()) {
                return SLEEP;
            }
            Map<Integer, Integer> minutes = new TreeMap<Integer, Integer>();
            int best = blocks.get(0).kind;
            for (Block b : blocks) {
                Integer n = minutes.get(b.kind);
                minutes.put(b.kind, (n == null ? 0 : n) + b.minutes);
                if (minutes.get(b.kind) > minutes.get(best)) {
                    best = b.kind;
                }
            }
            return best;
        }
    }

    static final class Day {
        final long start, end;
        boolean later;
        final List<Session> sessions = new ArrayList<Session>();

        Day(long start, long end) {
            this.start = start;
            this.end = end;
        }

        int finishFlag() {
            long now = System.currentTimeMillis();
            for (Session s : sessions) {
                if (s.blocks.get(s.blocks.size() - 1).last > now) {
                    return -2;
                }
            }
            if (end > now) {
                return 0;
            }
            return later ? 1 : sessions.isEmpty() ? 0 : -1;
        }

        boolean hasBlock(String blockId) {
            for (Session s : sessions) {
                for (Block b : s.blocks) {
                    if (blockId.endsWith("-" + b.first + "-" + b.kind)) {
                        return true;
                    }
                }
                if (blockId.endsWith("-" + s.blocks.get(0).first + "-" + s.type())) {
                    return true;
                }
            }
            return false;
        }

        /** The BongDailySum of the day. */
        JsonObject sum(AccountStore.Account account) {
            int step = 0, sleep = 0, deep = 0, light = 0, still = 0, active = 0, sleeps = 0;
            double distance = 0, calories = 0;
            for (Session s : sessions) {
                sleeps += s.blocks.get(0).asleep() ? 1 : 0;
                for (Block b : s.blocks) {
                    step += b.step;
                    distance += b.distance;
                    calories += b.calories;
                    sleep += b.asleep() ? b.minutes : 0;
                    deep += b.kind == DEEP ? b.minutes : 0;
                    light += b.kind == LIGHT ? b.minutes : 0;
                    still += b.kind == QUIET ? b.minutes : 0;
                    active += b.active() ? b.minutes : 0;
                }
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("finishFlag", finishFlag());
            sum.addProperty("userId", account.id);
            sum.addProperty("date", start);
            sum.addProperty("sleepNum", sleep);
            sum.addProperty("sleepTimes", sleeps);
            sum.addProperty("dsNum", deep);
            sum.addProperty("lsNum", light);
            sum.addProperty("stillTime", still);
            sum.addProperty("activityMinutes", active);
            sum.addProperty("calories", round(calories));
            sum.addProperty("distance", round(distance));
            sum.addProperty("step", step);
            sum.addProperty("weight", profile(account, "weight", 0));
            sum.addProperty("actPoint", active / 5);
            return sum;
        }

        /** The TimeLineDay: the sum and the sessions newest first, each with its blocks newest first. */
        JsonObject timeline(AccountStore.Account account) {
            JsonArray events = new JsonArray();
            for (int i = sessions.size() - 1; i >= 0; i--) {
                List<Block> blocks = sessions.get(i).blocks;
                JsonObject event = event(account, blocks, sessions.get(i).type(), 0);
                if (blocks.size() > 1) {
                    JsonArray children = new JsonArray();
                    for (int j = blocks.size() - 1; j >= 0; j--) {
                        children.add(event(account, blocks.subList(j, j + 1), blocks.get(j).kind, 1));
                    }
                    event.add("blocks", children);
                    event.addProperty("isSession", 1);
                }
                events.add(event);
            }
            JsonObject day = new JsonObject();
            day.add("bongDailySum", sum(account));
            day.add("timeLineEvents", events);
            return day;
        }

        private JsonObject event(AccountStore.Account account, List<Block> blocks, int type, int isBlock) {
            Block head = blocks.get(0), tail = blocks.get(blocks.size() - 1);
            int minutes = 0, step = 0, sleep = 0;
            double distance = 0, calories = 0;
            for (Block b : blocks) {
                minutes += b.minutes;
                step += b.step;
                distance += b.distance;
                calories += b.calories;
                sleep += b.asleep() ? b.minutes : 0;
            }
            JsonObject e = new JsonObject();
            e.addProperty("blockId", account.id + "-" + head.first + "-" + type);
            e.addProperty("type", type);
            e.addProperty("date", start);
            e.addProperty("startTime", head.first);
            e.addProperty("endTime", tail.last);
            e.addProperty("calories", round(calories));
            e.addProperty("isBlock", isBlock);
            e.addProperty("sleepNum", sleep);
            e.addProperty("distance", round(distance));
            e.addProperty("step", step);
            e.addProperty("speed", family(head.kind) == WALK ? round(distance / 1000 / (minutes / 60.0)) : 0);
            e.addProperty("score", score(sleep));
            e.addProperty("isGps", 0);
            return e;
        }

        /** The BongDaily: the sum and one BongDailySession per session, newest first. */
        JsonObject summary(AccountStore.Account account) {
            JsonArray list = new JsonArray();
            for (int i = sessions.size() - 1; i >= 0; i--) {
                Session s = sessions.get(i);
                JsonObject head = dailyBlock(account, s.blocks, s.type());
                head.addProperty("isSession", s.blocks.size() > 1 ? 1 : 0);
                JsonArray heads = new JsonArray();
                heads.add(head);
                JsonArray details = new JsonArray();
                for (int j = s.blocks.size() - 1; j >= 0; j--) {
                    Block b = s.blocks.get(j);
                    details.add(dailyBlock(account, java.util.Collections.singletonList(b), b.kind));
                }
                JsonObject session = new JsonObject();
                session.add("sessionDayBlockList", heads);
                session.add("bongDayBlockList", details);
                list.add(session);
            }
            JsonObject daily = new JsonObject();
            daily.add("bongDailySum", sum(account));
            daily.add("bongDaySessionList", list);
            return daily;
        }

        private JsonObject dailyBlock(AccountStore.Account account, List<Block> blocks, int type) {
            JsonObject b = new JsonObject();
            int minutes = 0, step = 0, deep = 0, light = 0, active = 0;
            double distance = 0, calories = 0;
            JsonArray values = new JsonArray();
            StringBuilder ids = new StringBuilder();
            for (Block block : blocks) {
                minutes += block.minutes;
                step += block.step;
                distance += block.distance;
                calories += block.calories;
                deep += block.kind == DEEP ? block.minutes : 0;
                light += block.kind == LIGHT ? block.minutes : 0;
                active += block.active() ? block.minutes : 0;
                for (int v : block.values) {
                    values.add(v);
                }
                ids.append(ids.length() > 0 ? "," : "").append(account.id).append('-').append(block.first).append('-').append(block.kind);
            }
            Block head = blocks.get(0);
            b.addProperty("blockIds", ids.toString());
            b.addProperty("type", SUMMARY_TYPE.get(type));
            b.addProperty("subType", SUMMARY_TYPE.get(type));
            b.addProperty("date", start);
            b.addProperty("startTime", head.first);
            b.addProperty("endTime", blocks.get(blocks.size() - 1).last);
            b.addProperty("userId", account.id);
            b.addProperty("score", score(deep + light));
            b.addProperty("sleepNum", deep + light);
            b.addProperty("dsNum", deep);
            b.addProperty("lsNum", light);
            b.addProperty("calories", round(calories));
            b.addProperty("actTime", active);
            b.addProperty("nonActTime", minutes - active);
            b.addProperty("distance", round(distance));
            b.addProperty("step", step);
            b.addProperty("isGps", 0);
            b.addProperty("speed", family(head.kind) == WALK ? round(distance / 1000 / (minutes / 60.0)) : 0);
            b.add("values", values);
            return b;
        }
    }

    /** Five stars for eight hours of sleep, in half stars, less in proportion. */
    private static double score(int sleepMinutes) {
        return Math.round(Math.min(1.0, sleepMinutes / 480.0) * 10) / 2.0;
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
