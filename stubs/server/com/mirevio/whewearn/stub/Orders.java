/*
 * The stub server's orders: points-mall exchange orders, service and video orders with their
 * points to claim, local shop orders, and exchanges at vending devices. WeChat payment answers
 * with a pay request only; an order is paid when a test calls markPaid, as WeChat's notice would.
 */
package com.mirevio.whewearn.stub;

import static com.mirevio.whewearn.stub.StubServer.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Orders {
    /** Order states shared by the mall and local orders. */
    static final int OPEN = 10, CANCELLED = 20, CANCELLING = 21, COMPLETED = 30, UNPAID = 10, PAID = 20;

    private Orders() {
    }

    static void register(StubServer s) {
        s.route("api/order/list", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return basicFail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : s.filter("mall_orders", "user_id", user.get("user_id"))) {
                if (order.get("is_pay").equals(r.param("is_pay")) && matches(order, r.param("dataType"))) {
                    list.add(order);
                }
            }
            list.sort(Comparator.comparing(o -> -num(o.get("order_id")).longValue()));
            int page = r.intParam("page", 1);
            return basic("success", map("list", map("current_page", page, "data", page(list, page, 10),
                    "last_page", pages(list.size(), 10), "per_page", 10, "total", list.size())));
        });
        s.route("api/order/cancel", r -> {
            Map<String, Object> order = s.find("mall_orders", "order_id", r.param("orderId"));
            if (order == null || num(order.get("order_status")).intValue() != OPEN || num(order.get("delivery_status")).intValue() != 10) {
                return basicFail(500, "订单不可取消");
            }
            boolean paid = num(order.get("pay_status")).intValue() == PAID;
            order.put("order_status", paid ? CANCELLING : CANCELLED);
            if (!paid) {
                restock(s, order);
            }
            return basic(paid ? "已申请取消，等待审核" : "订单已取消", new ArrayList<>());
        });
        s.route("api/order/receipt", r -> {
            Map<String, Object> order = s.find("mall_orders", "order_id", r.param("orderId"));
            if (order == null || num(order.get("delivery_status")).intValue() != 20 || num(order.get("receipt_status")).intValue() != 10) {
                return basicFail(500, "订单不可收货");
            }
            order.put("receipt_status", 20);
            order.put("order_status", COMPLETED);
            return basic("收货成功", map("list", map("current_page", 1, "data", List.of(order), "last_page", 1, "per_page", 10, "total", 1)));
        });
        s.route("api/order/detail", r -> {
            Map<String, Object> order = s.find("mall_orders", "order_id", r.param("orderId"));
            if (order == null) {
                return basicFail(500, "订单不存在");
            }
            Map<String, Object> detail = copy(order);
            Map<String, Object> address = (Map<String, Object>) order.get("address");
            detail.put("express", map("express_id", 1, "express_name", order.get("express_company")));
            detail.put("address", address == null ? map("name", "", "phone", "", "detail", "", "region", map("province", "", "city", "", "region", "")) : address);
            return basic("success", map("order", detail, "setting", map("points_name", "积分")));
        });
        s.route("api/order.comment/list", r -> {
            Map<String, Object> order = s.find("mall_orders", "order_id", r.param("orderId"));
            if (order == null) {
                return basicFail(500, "订单不存在");
            }
            List<Map<String, Object>> goodsList = new ArrayList<>();
            for (Map<String, Object> line : (List<Map<String, Object>>) order.get("goods")) {
                Map<String, Object> row = copy(line);
                row.put("goods_props", null);
                goodsList.add(row);
            }
            return basic("success", map("goodsList", goodsList));
        });
        s.route("api/upload/image", r -> {
            if (r.files.isEmpty()) {
                return basicFail(500, "请选择图片");
            }
            long id = s.nextId("uploads", "id");
            String name = "comment/" + id + "_" + r.fileNames.values().iterator().next();
            s.upload(id, name, r.files.values().iterator().next());
            return basic("上传成功", map("fileInfo", map("file_id", String.valueOf(id), "file_name", name,
                    "preview_url", "http://" + r.header("Host") + "/uploads/" + name, "file_path", name)));
        });
        s.route("api/order.comment/submit", r -> {
            Map<String, Object> order = r.json == null ? null : s.find("mall_orders", "order_id", r.json.get("orderId"));
            if (order == null || num(order.get("order_status")).intValue() != COMPLETED || num(order.get("is_comment")).intValue() != 0) {
                return basicFail(500, "订单不可评价");
            }
            for (Map<String, Object> form : (List<Map<String, Object>>) r.json.get("form")) {
                if (String.valueOf(form.get("content")).trim().isEmpty()) {
                    return basicFail(500, "请输入评论内容");
                }
                Map<String, Object> user = s.find("users", "user_id", order.get("user_id"));
                List<Map<String, Object>> images = new ArrayList<>();
                for (Object url : (List<?>) form.get("imageList")) {
                    images.add(map("image_url", url));
                }
                s.table("mall_comments").add(map("comment_id", s.nextId("mall_comments", "comment_id"),
                        "goods_id", String.valueOf(num(form.get("goods_id")).longValue()), "score", num(form.get("score")).intValue(),
                        "content", form.get("content"), "create_time", Welfare.today(), "images", images, "is_picture", images.isEmpty() ? 0 : 1,
                        "user", map("nick_name", user.get("nickname"), "avatar_url", user.get("head_img"), "user_id", user.get("user_id"))));
            }
            order.put("is_comment", 1);
            return basic("评价成功", map("integral", 0));
        });
        s.route("api/api/pcOrderlist", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : s.filter("service_orders", "user_id", user.get("user_id"))) {
                if (order.get("order_diff").equals(r.param("order_diff")) && String.valueOf(order.get("order_sn")).contains(r.param("order_id"))) {
                    list.add(order);
                }
            }
            int page = r.intParam("page", 1);
            return ok("获取成功", map("orderlist", page(list, page, 10), "pages", pages(list.size(), 10)));
        });
        s.route("api/activity/getScore", r -> claim(s, r, "service_orders", "order_sn", r.param("order_sn")));
        s.route("api/fulu/getScore", r -> claim(s, r, "video_orders", "customer_order_no", r.param("order_id")));
        s.route("api/api/orderDel", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            String[] where = r.param("order_type").equals("3") ? new String[]{"mall_orders", "order_no"}
                    : r.param("order_type").equals("2") ? new String[]{"video_orders", "customer_order_no"}
                    : r.param("order_type").equals("4") ? new String[]{"local_orders", "order_no"} : new String[]{"service_orders", "order_sn"};
            Map<String, Object> order = s.find(where[0], where[1], r.param("order_sn"));
            if (order == null || !String.valueOf(order.get("user_id")).equals(String.valueOf(user.get("user_id")))) {
                return fail("订单不存在");
            }
            s.table(where[0]).remove(order);
            return ok("删除成功", new ArrayList<>());
        });
        // Local shop orders
        s.route("api/local/orderList", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> list = new ArrayList<>(s.filter("local_orders", "user_id", user.get("user_id")));
            list.sort(Comparator.comparing(o -> String.valueOf(o.get("order_no")), Comparator.reverseOrder()));
            int limit = r.intParam("limit", 20);
            int page = r.intParam("page", 1);
            return ok("获取成功", map("orderlist", page(list, page, limit), "page", String.valueOf(page), "pageSize", pages(list.size(), limit)));
        });
        s.route("api/local/orderInfo", r -> {
            Map<String, Object> order = ownLocal(s, r);
            return order == null ? fail("订单不存在") : ok("获取成功", order);
        });
        s.route("api/local/appPayOrderAgain", r -> {
            Map<String, Object> order = ownLocal(s, r);
            if (order == null) {
                return fail("订单不存在");
            }
            if (num(order.get("pay_status")).intValue() != UNPAID || num(order.get("order_status")).intValue() != OPEN) {
                return fail("订单无需支付");
            }
            return ok("下单成功", Mall.prepay(s, order.get("order_no")));
        });
        s.route("api/local/ordercancel", r -> {
            Map<String, Object> order = ownLocal(s, r);
            if (order == null || num(order.get("order_status")).intValue() != OPEN || num(order.get("delivery_status")).intValue() != 10) {
                return fail("订单不可取消");
            }
            order.put("order_status", num(order.get("pay_status")).intValue() == PAID ? COMPLETED : CANCELLED);
            return ok("取消成功", new ArrayList<>());
        });
        s.route("api/local/refund", r -> {
            Map<String, Object> order = ownLocal(s, r);
            if (order == null || num(order.get("pay_status")).intValue() != PAID) {
                return fail("订单不可退款");
            }
            if (r.param("refund_reason").trim().isEmpty()) {
                return fail("请输入退款理由");
            }
            order.put("pay_status", 40);
            order.put("refund_reason", r.param("refund_reason"));
            return ok("提交成功", new ArrayList<>());
        });
        // Video and music memberships
        s.route("api/fulu/productsList", r -> {
            List<List<Map<String, Object>>> kinds = new ArrayList<>();
            for (String kind : new String[]{"video", "music"}) {
                List<Map<String, Object>> types = new ArrayList<>();
                for (Map<String, Object> type : s.filter("vip_types", "kind", kind)) {
                    types.add(type);
                }
                kinds.add(types);
            }
            return ok("获取成功", kinds);
        });
        s.route("api/fulu/videoaudio", r -> ok("获取成功", s.filter("vip_products", "type", r.param("type"))));
        s.route("api/fulu/appPlaceOrder", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            Map<String, Object> product = s.find("vip_products", "product_id", r.param("product_id"));
            if (product == null) {
                return fail("请选择充值商品");
            }
            if (!r.param("charge_account").matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            long id = s.nextId("video_orders", "id");
            String no = "F" + (30000000 + id);
            s.table("video_orders").add(map("id", id, "customer_order_no", no, "user_id", user.get("user_id"),
                    "product_id", product.get("product_id"), "product_name", product.get("product_name"), "product_type", product.get("type_name"),
                    "img", product.get("img"), "charge_account", r.param("charge_account"), "order_price", product.get("purchase_price"),
                    "buy_num", 1, "integral", product.get("integral"), "order_type", 4, "order_state", "untreated", "pay_status", UNPAID,
                    "receivestate", 3, "create_time", Welfare.today()));
            return ok("下单成功", Mall.prepay(s, no));
        });
        s.route("api/fulu/order", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            boolean vipScreen = r.params.containsKey("pages");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : s.filter("video_orders", "user_id", user.get("user_id"))) {
                if (String.valueOf(order.get("customer_order_no")).contains(r.param("order_id"))) {
                    list.add(order);
                }
            }
            list.sort(Comparator.comparing(o -> -num(o.get("id")).longValue()));
            int page = r.intParam(vipScreen ? "pages" : "page", 1);
            return ok("获取成功", map("orderlist", page(list, page, 10), "pages", pages(list.size(), 10)));
        });
        // Exchanges at vending devices
        s.route("api/user/exchangeindex", r -> deviceIndex(s, r, r.param("macno")));
        s.route("api/user/springInfo1", r -> {
            if (s.user(r) == null) {
                return expired();
            }
            Map<String, Object> device = s.find("devices", "macno", r.param("macno"));
            if (device == null || !String.valueOf(device.get("dt")).equals(r.param("dt"))) {
                return fail("设备不存在");
            }
            return ok("获取成功", map("list", device.get("goods")));
        });
        s.route("api/user/addorder1", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            Map<String, Object> device = s.find("devices", "macno", r.param("macno"));
            if (device == null) {
                return fail("设备不存在");
            }
            Map<String, Object> goods = deviceGoods(device, r.param("goods_id"));
            int count = r.intParam("num", 0);
            int price = num(goods.get("price")).intValue();
            if (count < 1) {
                return fail("请选择兑换数量");
            }
            if (num(goods.get("stock")).intValue() < count) {
                return fail("设备库存不足");
            }
            if (num(user.get("integral")).intValue() < price * count) {
                return fail("积分不足");
            }
            goods.put("stock", String.valueOf(num(goods.get("stock")).intValue() - count));
            user.put("integral", num(user.get("integral")).intValue() - price * count);
            Agents.record(s, user, 2, -price * count, "设备兑换" + goods.get("goods_name"));
            long id = s.nextId("device_orders", "order_id");
            s.table("device_orders").add(map("order_id", id, "order_sn", "D" + (100000 + id), "user_id", user.get("user_id"),
                    "macno", device.get("macno"), "type_id", device.get("type_id"), "goods_id", goods.get("goods_id"),
                    "goods_name", goods.get("goods_name"), "num", count, "integral", String.valueOf(price * count),
                    "pay_types", "积分兑换", "addtime", Welfare.today(), "polls", 0));
            return ok("下单成功", map("order_id", String.valueOf(id)));
        });
        s.route("api/user/androidorderhd", r -> {
            Map<String, Object> order = s.find("device_orders", "order_id", r.param("order_id"));
            if (s.user(r) == null) {
                return expired();
            }
            if (order == null) {
                return fail("订单不存在");
            }
            int polls = num(order.get("polls")).intValue() + 1;
            order.put("polls", polls);
            return ok(polls < 2 ? "出货中" : "出货完成", map());
        });
    }

    /** Creates a points-mall order from a checkout, unpaid: the app's pay step (Weixinpay) follows. */
    @SuppressWarnings("unchecked")
    static Object submitExchange(StubServer s, Req r) {
        Map<String, Object> user = s.user(r);
        if (user == null) {
            return basicFail(401, "请先登录");
        }
        Map<String, Object> goods = s.find("goods", "goods_id", r.param("goodsId"));
        if (goods == null || num(goods.get("status")).intValue() != 1) {
            return basicFail(500, "商品不存在或已下架");
        }
        Map<String, Object> address = Mall.defaultAddress(s, user);
        if (address == null) {
            return basicFail(500, "请先选择收货地址");
        }
        Map<String, Object> sku = Mall.sku(goods, r.param("goodsSkuId"));
        int count = r.intParam("goodsNum", 1);
        if (num(sku.get("stock_num")).intValue() < count) {
            return basicFail(500, "库存不足");
        }
        boolean wechat = "20".equals(r.param("payType"));
        int integral = num(goods.get("integral")).intValue() * count;
        double price = num(sku.get("goods_price")).doubleValue() * count + num(goods.get("express_price")).doubleValue();
        if (!wechat && num(user.get("integral")).intValue() < integral) {
            return basicFail(500, "积分不足");
        }
        sku.put("stock_num", num(sku.get("stock_num")).intValue() - count);
        long id = s.nextId("mall_orders", "order_id");
        Map<String, Object> line = map("goods_id", goods.get("goods_id"), "order_goods_id", id * 10, "goods_name", goods.get("goods_name"),
                "goods_image", goods.get("goods_image"), "goods_price", money(num(sku.get("goods_price")).doubleValue()),
                "total_num", count, "integral", String.valueOf(goods.get("integral")), "goods_sku_id", sku.get("goods_sku_id"),
                "goods_props", sku.get("goods_props"));
        s.table("mall_orders").add(map("order_id", String.valueOf(id), "order_no", "E" + (20260000 + id), "user_id", user.get("user_id"),
                "is_pay", goods.get("is_pay"), "goods_type", goods.get("goods_type"), "pay_type", wechat ? 20 : 10,
                "pay_price", wechat ? money(price) : String.valueOf(integral), "order_status", OPEN, "pay_status", UNPAID,
                "delivery_status", 10, "receipt_status", 10, "is_comment", 0, "buyer_remark", r.param("remark"),
                "create_time", Welfare.today(), "express_company", "", "express_no", "", "address", address, "goods", List.of(line)));
        return basic("提交成功", map("orderId", String.valueOf(id)));
    }

    /** What WeChat's payment notice does: the order becomes paid. */
    static boolean markPaid(StubServer s, String orderNo) {
        // Any order number found in these three tables is marked paid at once, with nothing
        // checked first. A real WeChat payment notice instead arrives signed and carries the
        // amount paid, both of which the receiving server verifies.
        for (String table : new String[]{"mall_orders", "local_orders", "video_orders"}) {
            Map<String, Object> order = s.find(table, table.equals("video_orders") ? "customer_order_no" : "order_no", orderNo);
            if (order != null) {
                order.put("pay_status", PAID);
                if (table.equals("video_orders")) {
                    order.put("order_state", "success");
                    order.put("receivestate", 1);
                }
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Map<String, Object> order, String dataType) {
        int status = num(order.get("order_status")).intValue();
        boolean paid = num(order.get("pay_status")).intValue() == PAID;
        boolean shipped = num(order.get("delivery_status")).intValue() == 20;
        switch (dataType) {
            case "payment":
                return status == OPEN && !paid;
            case "delivery":
                return status == OPEN && paid && !shipped;
            case "received":
                return status == OPEN && shipped && num(order.get("receipt_status")).intValue() == 10;
            case "comment":
                return status == COMPLETED && num(order.get("is_comment")).intValue() == 0;
            default:
                return true;
        }
    }

    @SuppressWarnings("unchecked")
    private static void restock(StubServer s, Map<String, Object> order) {
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("goods")) {
            Map<String, Object> goods = s.find("goods", "goods_id", line.get("goods_id"));
            if (goods != null) {
                Map<String, Object> sku = Mall.sku(goods, String.valueOf(line.get("goods_sku_id")));
                sku.put("stock_num", num(sku.get("stock_num")).intValue() + num(line.get("total_num")).intValue());
            }
        }
    }

    /** Pays the points of a finished service or video order to its user, once. */
    private static Object claim(StubServer s, Req r, String table, String key, String value) {
        Map<String, Object> user = s.user(r);
        if (user == null) {
            return expired();
        }
        Map<String, Object> order = s.find(table, key, value);
        if (order == null || !String.valueOf(order.get("user_id")).equals(String.valueOf(user.get("user_id")))) {
            return fail("订单不存在");
        }
        if (num(order.get("receivestate")).intValue() != 1) {
            return fail("积分已领取或待结算");
        }
        int integral = num(order.get("integral")).intValue();
        order.put("receivestate", 2);
        user.put("integral", num(user.get("integral")).intValue() + integral);
        Agents.record(s, user, 2, integral, "订单奖励");
        return ok("领取成功", map("integral", integral));
    }

    private static Map<String, Object> ownLocal(StubServer s, Req r) {
        Map<String, Object> user = s.user(r);
        Map<String, Object> order = s.find("local_orders", "order_no", r.param("order_no"));
        return user == null || order == null || !String.valueOf(order.get("user_id")).equals(String.valueOf(user.get("user_id"))) ? null : order;
    }

    private static Object deviceIndex(StubServer s, Req r, String macno) {
        Map<String, Object> user = s.user(r);
        if (user == null) {
            return expired();
        }
        Map<String, Object> device = s.find("devices", "macno", macno);
        if (device == null) {
            return fail("设备不存在");
        }
        Map<String, Object> goods = deviceGoods(device, "");
        int price = num(goods.get("price")).intValue();
        int stock = num(goods.get("stock")).intValue();
        int affordable = price == 0 ? stock : Math.min(stock, num(user.get("integral")).intValue() / price);
        return ok("获取成功", map("exchengenum", String.valueOf(affordable), "imei", device.get("imei"), "moneynum", String.valueOf(price),
                "num", stock, "type_id", String.valueOf(device.get("type_id")), "userinfo", Account.profile(s, user).get("userinfo")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> deviceGoods(Map<String, Object> device, String goodsId) {
        List<Map<String, Object>> goods = (List<Map<String, Object>>) device.get("goods");
        for (Map<String, Object> g : goods) {
            if (String.valueOf(g.get("goods_id")).equals(goodsId)) {
                return g;
            }
        }
        return goods.get(0);
    }
}
