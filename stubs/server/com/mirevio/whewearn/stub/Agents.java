/*
 * The stub server's agents and money: applications, the commission dashboard, withdrawals, the
 * team and its members' terms, bean-to-points exchange, and the points and bean records.
 */
package com.mirevio.whewearn.stub;

import static com.mirevio.whewearn.stub.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Agents {
    /** The memo of an agent's commission withdrawal, which the agent's withdrawal records list. */
    private static final String COMMISSION_WITHDRAWAL = "代理佣金提现";

    private Agents() {
    }

    static void register(StubServer s) {
        s.route("api/user/join_us", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            if (r.param("username").isEmpty() || !r.param("phone").matches("1\\d{10}")) {
                return fail("请填写正确的姓名和手机号");
            }
            Map<String, Object> application = map("id", s.nextId("applications", "id"), "user_id", user.get("user_id"), "type", r.param("type"));
            application.putAll(r.params);
            application.remove("token");
            s.table("applications").add(application);
            return ok("提交成功", new ArrayList<>());
        });
        s.route("api/Agentsplit/index", r -> {
            Map<String, Object> agent = agent(s, r);
            if (agent == null) {
                return expired();
            }
            return ok("获取成功", map("username", agent.get("nickname"), "head_img", agent.get("head_img"), "phone", agent.get("phone"),
                    "level_id", agent.get("level_id"), "money", money(num(agent.get("agent_money")).doubleValue()),
                    "total_income", money(income(s, agent)), "addtime", agent.get("agent_since")));
        });
        for (String kind : new String[]{"jtkorder", "shoporder", "deviceorder", "taskorderlist", "zkorder", "zkshoporder", "fuluorder", "bdshoporder", "userdeviceorder"}) {
            s.route("api/Agentsplit/" + kind, r -> {
                Map<String, Object> user = s.user(r);
                if (user == null) {
                    return expired();
                }
                List<Map<String, Object>> list = new ArrayList<>();
                if (kind.equals("userdeviceorder")) {
                    list.addAll(s.filter("device_orders", "user_id", user.get("user_id")));
                } else {
                    for (Map<String, Object> c : s.filter("commissions", "agent_id", user.get("user_id"))) {
                        if (kind.equals(c.get("kind"))) {
                            list.add(c);
                        }
                    }
                }
                int page = r.intParam("page", 1);
                return ok("获取成功", map("list", page(list, page, 10),
                        "page", map("count", list.size(), "page", String.valueOf(page), "total", pages(list.size(), 10))));
            });
        }
        s.route("api/deposit/withdraw", r -> {
            Map<String, Object> agent = agent(s, r);
            if (agent == null) {
                return expired();
            }
            List<Map<String, Object>> list = s.filter("withdrawals", "user_id", agent.get("user_id"));
            list.removeIf(w -> !COMMISSION_WITHDRAWAL.equals(w.get("remarks")));
            int page = r.intParam("page", 1);
            return ok("获取成功", map("agent", map("money", money(num(agent.get("agent_money")).doubleValue()), "level_id", agent.get("level_id")),
                    "tx", setting(s, "withdraw"), "withdrawal", page(list, page, 10),
                    "pages", map("count", list.size(), "page", String.valueOf(page), "total", pages(list.size(), 10))));
        });
        s.route("api/Deposit/apply", r -> withdraw(s, r, "agent_money", COMMISSION_WITHDRAWAL));
        s.route("api/user/mywithdrawal", r -> withdraw(s, r, "money", "智享豆提现"));
        s.route("api/Myteam/myData", r -> {
            Map<String, Object> agent = agent(s, r);
            if (agent == null) {
                return expired();
            }
            List<Map<String, Object>> members = s.filter("users", "parent_id", agent.get("user_id"));
            int agents = 0;
            for (Map<String, Object> member : members) {
                agents += num(member.get("level_id")).intValue() == 2 ? 1 : 0;
            }
            Map<String, Object> data = copy(agent);
            data.remove("token");
            data.put("all", members.size());
            data.put("two", agents);
            data.put("three", members.size() - agents);
            data.put("level_name", num(agent.get("level_id")).intValue() == 1 ? "一级代理" : "二级代理");
            data.put("addtime", agent.get("agent_since"));
            return ok("获取成功", data);
        });
        s.route("api/Myteam/getAgentList", r -> team(s, r, true));
        s.route("api/Myteam/getUserList", r -> team(s, r, false));
        s.route("api/Split/subadd", r -> {
            Map<String, Object> agent = agent(s, r);
            Map<String, Object> member = member(s, agent, r.param("sub_user_id"));
            if (agent == null) {
                return expired();
            }
            if (member == null) {
                return fail("不是您的团队成员");
            }
            Map<String, Object> terms = copy(member);
            terms.remove("token");
            terms.putIfAbsent("shopproportion", "0");
            for (String field : new String[]{"money", "sks_money", "thj_money", "gzj_money", "xyz_money"}) {
                terms.put(field, String.valueOf(member.getOrDefault("split_" + field, "0")));
            }
            return ok("获取成功", terms);
        });
        s.route("api/Split/adduser", r -> {
            Map<String, Object> agent = agent(s, r);
            Map<String, Object> member = member(s, agent, r.param("sub_user_id"));
            if (agent == null) {
                return expired();
            }
            if (member == null) {
                return fail("不是您的团队成员");
            }
            int level = r.intParam("level_id", 0);
            if (level < num(agent.get("level_id")).intValue() + 1 || level > 4) {
                return fail("不能设置该等级");
            }
            double ratio = num(r.param("shopproportion")).doubleValue();
            if (r.param("shopproportion").isEmpty() || ratio < 0 || ratio > num(agent.getOrDefault("shopproportion", "100")).doubleValue()) {
                return fail("分佣比例超出范围");
            }
            member.put("level_id", level);
            member.put("shopproportion", r.param("shopproportion"));
            for (String field : new String[]{"money", "sks_money", "thj_money", "gzj_money", "xyz_money"}) {
                member.put("split_" + field, r.param(field));
            }
            if (level == 2 && !r.param("username").isEmpty()) {
                member.put("agent_username", r.param("username"));
                member.put("agent_password", r.param("password"));
            }
            return ok("保存成功", new ArrayList<>());
        });
        s.route("api/money/exchangelist", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            return ok("获取成功", map("moenytoin", String.valueOf(setting(s, "bean_to_points")), "money", user.get("money"), "integral", user.get("integral")));
        });
        s.route("api/money/exchangeintegral", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            double amount = num(r.param("money")).doubleValue();
            if (amount <= 0 || amount > num(user.get("money")).doubleValue()) {
                return fail("兑换数量有误");
            }
            int points = (int) (amount * num(setting(s, "bean_to_points")).doubleValue());
            user.put("money", money(num(user.get("money")).doubleValue() - amount));
            user.put("integral", num(user.get("integral")).intValue() + points);
            record(s, user, 1, -amount, "兑换积分");
            record(s, user, 2, points, "智享豆兑换");
            return ok("兑换成功，获得" + points + "积分", new ArrayList<>());
        });
        s.route("api/user/mymoneylog", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : s.filter("records", "user_id", user.get("user_id"))) {
                if (String.valueOf(record.get("status")).equals(r.param("type"))) {
                    list.add(0, record);
                }
            }
            int page = r.intParam("page", 1);
            return ok("获取成功", map("list", page(list, page, 10),
                    "pages", map("count", list.size(), "page", String.valueOf(page), "total", pages(list.size(), 10))));
        });
    }

    /** Adds a line to the user's records: [unit] 1 beans, 2 points; a negative amount is spent. */
    static void record(StubServer s, Map<String, Object> user, int unit, double amount, String memo) {
        s.table("records").add(map("id", s.nextId("records", "id"), "user_id", user.get("user_id"), "status", unit,
                "type", amount >= 0 ? 1 : 2, "money", unit == 1 ? money(Math.abs(amount)) : String.valueOf((long) Math.abs(amount)),
                "advname", memo, "memo", memo, "addtime", Welfare.today()));
    }

    /** The logged-in agent (level 1 or 2) whom the request's token names. */
    private static Map<String, Object> agent(StubServer s, Req r) {
        Map<String, Object> user = s.user(r);
        int level = user == null ? 0 : num(user.get("level_id")).intValue();
        return level == 1 || level == 2 ? user : null;
    }

    private static Map<String, Object> member(StubServer s, Map<String, Object> agent, String id) {
        Map<String, Object> member = s.find("users", "user_id", id);
        return agent == null || member == null || !String.valueOf(member.get("parent_id")).equals(String.valueOf(agent.get("user_id"))) ? null : member;
    }

    private static double income(StubServer s, Map<String, Object> agent) {
        double total = 0;
        for (Map<String, Object> c : s.filter("commissions", "agent_id", agent.get("user_id"))) {
            total += num(c.get("money")).doubleValue();
        }
        return total;
    }

    private static Object team(StubServer s, Req r, boolean agents) {
        Map<String, Object> agent = agent(s, r);
        if (agent == null) {
            return expired();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> member : s.filter("users", "parent_id", agent.get("user_id"))) {
            if ((num(member.get("level_id")).intValue() == 2) == agents) {
                list.add(map("user_id", member.get("user_id"), "username", member.get("nickname"), "head_img", member.get("head_img"),
                        "phone", member.get("phone"), "level_id", member.get("level_id"), "addtime", java.time.Instant.ofEpochSecond(num(member.get("addtime")).longValue())
                                .atOffset(java.time.ZoneOffset.ofHours(8)).toLocalDate().toString()));
            }
        }
        return ok("获取成功", agents ? page(list, r.intParam("page", 1), r.intParam("limit", 10)) : list);
    }

    /** Takes an amount out of a balance field within the withdrawal rules, as a pending withdrawal. */
    @SuppressWarnings("unchecked")
    private static Object withdraw(StubServer s, Req r, String field, String memo) {
        Map<String, Object> user = s.user(r);
        if (user == null) {
            return expired();
        }
        Map<String, Object> rules = (Map<String, Object>) setting(s, "withdraw");
        double amount = num(r.param("money")).doubleValue();
        if (r.param("money").isEmpty() || amount < num(rules.get("mixmoney")).doubleValue()) {
            return fail("最小提现金额" + rules.get("mixmoney") + "元");
        }
        if (amount > num(rules.get("maxmoney")).doubleValue()) {
            return fail("最大提现金额" + rules.get("maxmoney") + "元");
        }
        if (amount > num(user.get(field)).doubleValue()) {
            return fail("余额不足");
        }
        user.put(field, money(num(user.get(field)).doubleValue() - amount));
        // The fee is the rate sxf of the amount, at most maxsxf; what arrives is the rest.
        double fee = Math.min(amount * num(rules.get("sxf")).doubleValue(), num(rules.get("maxsxf")).doubleValue());
        s.table("withdrawals").add(map("id", s.nextId("withdrawals", "id"), "user_id", user.get("user_id"), "money", money(amount - fee),
                "sxf", money(fee), "status", 0, "addtime", Welfare.today(), "endtime", Welfare.today(), "remarks", memo,
                "ordersn", "W" + System.currentTimeMillis()));
        if (field.equals("money")) {
            record(s, user, 1, -amount, memo);
        }
        return ok("提现申请已提交", new ArrayList<>());
    }

    private static Object setting(StubServer s, String name) {
        return Welfare.setting(s, name);
    }
}
