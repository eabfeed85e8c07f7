/* The stub server's daily welfare: the daily cap, task tabs, week sign-in and the daily rewards. */
package com.mirevio.whewearn.stub;

import static com.mirevio.whewearn.stub.StubServer.*;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Welfare {
    private Welfare() {
    }

    static void register(StubServer s) {
        s.route("api/androidapi/tasknumcount", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            boolean capped = num(day(s, user).get("earned")).intValue() >= num(setting(s, "daily_cap")).intValue();
            return ok("获取成功", map("jifen_max", capped ? 1 : 2, "newinfo", setting(s, "cap_tip")));
        });
        s.route("api/Androidapi/advlevel", r -> {
            if (s.user(r) == null) {
                return expired();
            }
            return ok("获取成功", map("tablist", s.table("welfare_levels"),
                    "integralIntroduce", setting(s, "integral_intro"), "zxdIntroduce", setting(s, "bean_intro")));
        });
        s.route("api/Androidapi/taskindex", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            if ("0".equals(r.param("level_id"))) {
                return ok("获取成功", map("list", everyday(s, user)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : s.filter("tasks", "level_id", r.param("level_id"))) {
                Map<String, Object> row = Tasks.listed(task);
                row.put("surplus_time", String.valueOf(task.get("surplus_time")));
                Map<String, Object> order = Tasks.order(s, user, task, false);
                row.put("order_id", order == null ? "" : String.valueOf(order.get("id")));
                list.add(row);
            }
            int page = r.intParam("page", 1);
            return ok("获取成功", map("list", page(list, page, 10),
                    "pages", map("count", list.size(), "page", String.valueOf(page), "total", pages(list.size(), 10))));
        });
        s.route("api/user/getUserSignList", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            int signed = signedDays(user);
            List<Map<String, Object>> week = new ArrayList<>();
            List<Object> rewards = (List<Object>) setting(s, "sign_rewards");
            for (int i = 0; i < 7; i++) {
                week.add(map("weeknum", String.valueOf(i + 1), "week", "第" + (i + 1) + "天", "integral", String.valueOf(rewards.get(i)),
                        "status", i < signed ? 1 : 0, "img", "", "day_img", ""));
            }
            return ok("获取成功", week);
        });
        s.route("api/user/userSignpro", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            if (today().equals(user.get("sign_date"))) {
                return fail("今日已签到");
            }
            int days = signedDays(user) % 7 + 1;
            if (!String.valueOf(days).equals(r.param("weeknum"))) {
                return fail("签到天数有误");
            }
            int reward = num(((List<Object>) setting(s, "sign_rewards")).get(days - 1)).intValue();
            user.put("sign_days", days);
            user.put("sign_date", today());
            reward(s, user, reward, "每日签到");
            return ok("签到成功", new ArrayList<>());
        });
        s.route("api/user/video", r -> daily(s, r, "每日视频奖励"));
        s.route("api/Androidapi/lookarticle", r -> daily(s, r, "1".equals(r.param("type")) ? "每日资讯奖励" : "每日浏览视频站"));
        s.route("api/fastapp/addint", r -> daily(s, r, "每日文章奖励"));
        s.route("api/Callback/callbackXcx", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> row = user == null ? null : s.find("everyday_tasks", "title", "每日跳转小程序奖励");
            if (row != null && !r.param("appid").equals(((Map<?, ?>) row.get("info")).get("ys_appid"))) {
                return fail("小程序不在任务中");
            }
            return daily(s, r, "每日跳转小程序奖励");
        });
    }

    /** Counts one more of a daily task and pays its reward, while today's count is below its limit. */
    private static Object daily(StubServer s, Req r, String title) {
        Map<String, Object> user = s.user(r);
        if (user == null) {
            return expired();
        }
        Map<String, Object> task = s.find("everyday_tasks", "title", title);
        Map<String, Object> day = day(s, user);
        int done = num(day.getOrDefault(title, 0)).intValue();
        if (done >= num(task.get("num")).intValue()) {
            return fail("今日次数已用完");
        }
        day.put(title, done + 1);
        reward(s, user, num(task.get("integral")).intValue(), title);
        return ok("奖励已发放", new ArrayList<>());
    }

    /** Adds points to the user, to today's earnings and to the points record. */
    static void reward(StubServer s, Map<String, Object> user, int integral, String memo) {
        user.put("integral", num(user.get("integral")).intValue() + integral);
        Map<String, Object> day = day(s, user);
        day.put("earned", num(day.get("earned")).intValue() + integral);
        Agents.record(s, user, 2, integral, memo);
    }

    /** The daily task rows with today's counts for this user. */
    private static List<Map<String, Object>> everyday(StubServer s, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int next = signedDays(user) % 7 + 1;
        boolean signedToday = today().equals(user.get("sign_date"));
        for (Map<String, Object> task : s.table("everyday_tasks")) {
            Map<String, Object> row = copy(task);
            row.put("lookcount", num(day(s, user).getOrDefault(task.get("title"), 0)).intValue());
            row.put("num", String.valueOf(task.get("num")));
            row.put("integral", String.valueOf(task.get("integral")));
            row.put("daysign", signedToday ? 1 : 2);
            row.put("nowweek", signedToday ? signedDays(user) : next);
            row.put("dayintegral", String.valueOf(((List<Object>) setting(s, "sign_rewards")).get(next - 1)));
            rows.add(row);
        }
        return rows;
    }

    /** The days signed in the current week: a missed day starts a new week. */
    private static int signedDays(Map<String, Object> user) {
        Object last = user.get("sign_date");
        if (last == null) {
            return 0;
        }
        LocalDate date = LocalDate.parse(String.valueOf(last));
        int days = num(user.get("sign_days")).intValue();
        return date.plusDays(1).isBefore(LocalDate.now()) ? 0 : date.equals(LocalDate.now()) || days < 7 ? days : 0;
    }

    /** The user's counters for today. */
    private static Map<String, Object> day(StubServer s, Map<String, Object> user) {
        for (Map<String, Object> day : s.table("daily")) {
            if (String.valueOf(day.get("user_id")).equals(String.valueOf(user.get("user_id"))) && today().equals(day.get("date"))) {
                return day;
            }
        }
        Map<String, Object> day = map("user_id", user.get("user_id"), "date", today(), "earned", 0);
        s.table("daily").add(day);
        return day;
    }

    static Object setting(StubServer s, String name) {
        return s.table("settings").get(0).get(name);
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
