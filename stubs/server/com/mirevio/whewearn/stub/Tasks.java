/* The stub server's tasks: recommendations, details, taking, proof, review state, favourites. */
package com.mirevio.whewearn.stub;

import static com.mirevio.whewearn.stub.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Tasks {
    /** Task order states: 1 to submit, 2 in review, 3 rejected, 4 done. */
    static final int TO_SUBMIT = 1, IN_REVIEW = 2, REJECTED = 3, DONE = 4;

    private Tasks() {
    }

    static void register(StubServer s) {
        s.route("api/test/taskindex", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : s.table("tasks")) {
                if (num(task.get("is_push")).intValue() == 1) {
                    list.add(listed(task));
                }
            }
            return ok("获取成功", list);
        });
        s.route("api/Task/advcontent", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> task = s.find("tasks", "id", r.param("id"));
            if (user == null) {
                return expired();
            }
            if (task == null) {
                return fail("任务不存在");
            }
            Map<String, Object> details = copy(task);
            Map<String, Object> order = order(s, user, task, true);
            int status = order == null ? 0 : num(order.get("status")).intValue();
            details.put("orderstatus", status == 0 ? "1" : status == TO_SUBMIT ? "3" : String.valueOf(status));
            details.put("order_id", order == null ? "" : String.valueOf(order.get("id")));
            details.put("orderaddtime", order == null ? 0 : order.get("addtime"));
            details.put("ordersurplus_time", order == null ? 0 : order.get("deadline"));
            details.put("collection", collected(s, user, task) ? 1 : 2);
            return ok("获取成功", details);
        });
        s.route("api/Task/addadv", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> task = s.find("tasks", "id", r.param("id"));
            if (user == null) {
                return expired();
            }
            if (task == null) {
                return fail("任务不存在");
            }
            if (order(s, user, task, false) != null) {
                return fail("您已领取该任务");
            }
            if (num(task.get("num")).intValue() <= 0) {
                return fail("任务已抢完");
            }
            task.put("num", num(task.get("num")).intValue() - 1);
            long now = System.currentTimeMillis() / 1000;
            long id = s.nextId("task_orders", "id");
            s.table("task_orders").add(map("id", id, "user_id", user.get("user_id"), "adv_id", task.get("id"),
                    "status", TO_SUBMIT, "addtime", now, "deadline", now + 3600 * num(task.get("hours")).longValue(),
                    "phone", "", "img", ""));
            return ok("领取成功", map("id", String.valueOf(id)));
        });
        s.route("api/collection/collect", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> task = s.find("tasks", "id", r.param("adv_id"));
            if (user == null) {
                return expired();
            }
            if (task == null) {
                return fail("任务不存在");
            }
            s.table("task_collections").removeIf(c -> same(c, user, task));
            if ("1".equals(r.param("type"))) {
                s.table("task_collections").add(map("user_id", user.get("user_id"), "adv_id", task.get("id")));
                return ok("收藏成功", map());
            }
            return ok("取消收藏成功", map());
        });
        s.route("applets/Taskup/uploads", r -> {
            if (r.files.isEmpty()) {
                return fail("请选择图片");
            }
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                long id = s.nextId("uploads", "id");
                String name = "task/" + id + "_" + r.fileNames.get(file.getKey());
                s.upload(id, name, file.getValue());
                names.add(name);
            }
            return ok("上传成功", map("file", String.join(",", names)));
        });
        s.route("api/Task/androidaddtask", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            Map<String, Object> order = ownOrder(s, r, user);
            if (order == null) {
                return fail("任务订单不存在");
            }
            int status = num(order.get("status")).intValue();
            if (status != TO_SUBMIT && status != REJECTED) {
                return fail(status == IN_REVIEW ? "任务正在审核中" : "任务已完成");
            }
            if (r.param("img").isEmpty()) {
                return fail("请上传全部图片");
            }
            order.put("status", IN_REVIEW);
            order.put("phone", r.param("phone"));
            order.put("img", r.param("img"));
            return ok("提交成功，请等待审核", map());
        });
        s.route("api/Task/undotask", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            Map<String, Object> order = ownOrder(s, r, user);
            if (order == null) {
                return fail("任务订单不存在");
            }
            int status = num(order.get("status")).intValue();
            if (status != TO_SUBMIT && status != REJECTED) {
                return fail("该任务不可撤销");
            }
            s.table("task_orders").remove(order);
            Map<String, Object> task = s.find("tasks", "id", order.get("adv_id"));
            task.put("num", num(task.get("num")).intValue() + 1);
            return ok("撤销成功", map());
        });
        s.route("api/user/mytask", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            int wanted = "tobe".equals(r.param("type")) ? TO_SUBMIT : "way".equals(r.param("type")) ? IN_REVIEW
                    : "pass".equals(r.param("type")) ? REJECTED : "via".equals(r.param("type")) ? DONE : 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : s.filter("task_orders", "user_id", user.get("user_id"))) {
                int status = num(order.get("status")).intValue();
                if (wanted == 0 ? status <= DONE : status == wanted) {
                    Map<String, Object> task = s.find("tasks", "id", order.get("adv_id"));
                    Map<String, Object> row = copy(order);
                    row.put("adv_name", task.get("name"));
                    row.put("img", task.get("img"));
                    row.put("num", task.get("num"));
                    row.put("integral", task.get("integral"));
                    row.put("money", task.get("money"));
                    list.add(row);
                }
            }
            int page = r.intParam("page", 1);
            return ok("获取成功", map("list", page(list, page, 10),
                    "pages", map("count", list.size(), "page", String.valueOf(page), "total", pages(list.size(), 10))));
        });
        s.route("api/collection/advcollectionlist", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> collection : s.filter("task_collections", "user_id", user.get("user_id"))) {
                Map<String, Object> task = listed(s.find("tasks", "id", collection.get("adv_id")));
                task.put("id", String.valueOf(task.get("id")));
                list.add(task);
            }
            int page = r.intParam("page", 1);
            return ok("获取成功", map("list", page(list, page, 10),
                    "pages", map("count", list.size(), "page", String.valueOf(page), "total", pages(list.size(), 10))));
        });
    }

    /** A task as the lists show it: example images joined, days left instead of the end date. */
    static Map<String, Object> listed(Map<String, Object> task) {
        Map<String, Object> row = copy(task);
        row.put("exaimg", String.join(",", (List<String>) task.get("exaimg")));
        row.put("surplus_time", java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                java.time.LocalDate.parse(String.valueOf(task.get("surplus_time")))));
        return row;
    }

    /** The user's latest order of a task, a finished one too if [withDone]. */
    static Map<String, Object> order(StubServer s, Map<String, Object> user, Map<String, Object> task, boolean withDone) {
        Map<String, Object> found = null;
        for (Map<String, Object> order : s.filter("task_orders", "user_id", user.get("user_id"))) {
            if (String.valueOf(order.get("adv_id")).equals(String.valueOf(task.get("id")))
                    && (withDone || num(order.get("status")).intValue() != DONE)) {
                found = order;
            }
        }
        return found;
    }

    static boolean collected(StubServer s, Map<String, Object> user, Map<String, Object> task) {
        for (Map<String, Object> c : s.table("task_collections")) {
            if (same(c, user, task)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Map<String, Object> collection, Map<String, Object> user, Map<String, Object> task) {
        return String.valueOf(collection.get("user_id")).equals(String.valueOf(user.get("user_id")))
                && String.valueOf(collection.get("adv_id")).equals(String.valueOf(task.get("id")));
    }

    /** The user's task order named by "adv_order_id", or null when it is not theirs. */
    private static Map<String, Object> ownOrder(StubServer s, Req r, Map<String, Object> user) {
        Map<String, Object> order = s.find("task_orders", "id", r.param("adv_order_id"));
        return order == null || !String.valueOf(order.get("user_id")).equals(String.valueOf(user.get("user_id"))) ? null : order;
    }
}
