/*
 * The stub server's mall: points, discount and whole-network goods, their details, comments and
 * favourites, checkout and WeChat pay requests, and the delivery addresses.
 */
package com.mirevio.whewearn.stub;

import static com.mirevio.whewearn.stub.StubServer.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Mall {
    /** Goods kinds (is_pay): 1 points mall, 2 whole network, 4 discount. */
    static final String POINTS = "1", WHOLE = "2", DISCOUNT = "4";

    private Mall() {
    }

    static void register(StubServer s) {
        s.route("api/page/list", r -> goodsPage(s, r, r.param("is_pay")));
        s.route("api/page/list1", r -> goodsPage(s, r, DISCOUNT));
        s.route("api/page/indexbanner", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> banner : s.filter("banners", "type", r.param("type"))) {
                list.add(banner);
            }
            return basic("success", map("list", list));
        });
        s.route("api/goods/list", r -> {
            List<Map<String, Object>> goods = search(s, r.param("is_pay"), r.param("goodsName"), r.param("sortType"), r.param("sortPrice"));
            int page = r.intParam("page", 1);
            return basic("success", map("list", map("current_page", page, "data", page(goods, page, 10),
                    "last_page", pages(goods.size(), 10), "per_page", 10, "total", goods.size())));
        });
        s.route("api/api/goodsearch", r -> {
            List<Map<String, Object>> goods = search(s, WHOLE, r.param("goodsName"), r.param("sortType"), r.param("sortPrice"));
            int page = r.intParam("page", 1);
            return ok("获取成功", map("current_page", String.valueOf(page), "data", page(goods, page, 10),
                    "last_page", pages(goods.size(), 10), "per_page", 10, "total", goods.size()));
        });
        s.route("api/api/shopinfo", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> goods = s.find("goods", "goods_id", r.param("goods_id"));
            if (goods == null || !goods.get("source").equals(r.param("source"))) {
                return fail("商品不存在");
            }
            boolean onSale = num(goods.get("status")).intValue() == 1;
            List<Map<String, Object>> comments = s.filter("goods_comments", "goods_id", goods.get("goods_id"));
            return ok("获取成功", map("goodsId", onSale ? goods.get("goods_id") : "", "goodsName", goods.get("goods_name"),
                    "price", goods.get("goods_price_min"), "break", goods.get("break"), "source", goods.get("source"),
                    "shopName", goods.get("shopname"), "discountinfo", goods.get("discountinfo"), "recommendinfo", goods.get("recommendinfo"),
                    "goodsCarouselPictures", goods.get("pictures"), "goodsDetailPictures", goods.get("pictures"),
                    "app_url", goods.get("app_url"), "collec", user != null && collected(s, user, goods) ? 1 : 2,
                    "comment_num", comments.size()));
        });
        s.route("api/api/jtkdel", r -> {
            Map<String, Object> goods = s.find("goods", "goods_id", r.param("goodsId"));
            if (goods == null) {
                return fail("商品不存在");
            }
            s.table("goods").remove(goods);
            return ok("商品已下架", new ArrayList<>());
        });
        s.route("api/collection/goodscollection", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> goods = s.find("goods", "goods_id", r.param("goodsId"));
            if (user == null) {
                return expired();
            }
            if (goods == null) {
                return fail("商品不存在");
            }
            s.table("goods_collections").removeIf(c -> same(c, user, goods));
            if ("1".equals(r.param("type"))) {
                s.table("goods_collections").add(map("id", s.nextId("goods_collections", "id"), "user_id", user.get("user_id"),
                        "goods_id", goods.get("goods_id"), "goods_type", r.intParam("goods_type", 1), "updatetime", Welfare.today()));
                return ok("收藏成功", map());
            }
            return ok("取消收藏成功", map());
        });
        s.route("api/collection/collectionList", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.filter("goods_collections", "user_id", user.get("user_id"))) {
                Map<String, Object> goods = s.find("goods", "goods_id", c.get("goods_id"));
                if (goods != null && String.valueOf(c.get("goods_type")).equals(r.param("goods_type"))) {
                    list.add(map("id", c.get("id"), "goodsId", goods.get("goods_id"), "source", goods.get("source"),
                            "goodsName", goods.get("goods_name"), "goodsThumbUrl", goods.get("goods_image"),
                            "goods_type", c.get("goods_type"), "marketPrice", goods.get("line_price_min"),
                            "price", goods.get("goods_price_min"), "updatetime", c.get("updatetime")));
                }
            }
            int page = r.intParam("page", 1);
            int limit = r.intParam("limit", 20);
            return ok("获取成功", map("list", page(list, page, limit), "page", String.valueOf(page), "pageSize", pages(list.size(), limit)));
        });
        s.route("api/goods/detail", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> goods = s.find("goods", "goods_id", r.param("goodsId"));
            if (goods == null || num(goods.get("status")).intValue() != 1) {
                return basicFail(500, "商品不存在或已下架");
            }
            Map<String, Object> detail = copy(goods);
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object url : (List<?>) goods.get("pictures")) {
                images.add(map("preview_url", url));
            }
            detail.put("goods_images", images);
            detail.put("integral", String.valueOf(goods.get("integral")));
            detail.put("collec", user != null && collected(s, user, goods) ? 1 : 2);
            return basic("success", map("detail", detail));
        });
        s.route("api/comment/listRows", r -> {
            List<Map<String, Object>> rows = comments(s, r.param("goodsId"), -1);
            return basic("success", map("list", page(rows, 1, r.intParam("limit", 10)), "images", new ArrayList<>(), "total", rows.size()));
        });
        s.route("api/comment/total", r -> basic("success", map("total", map("all", comments(s, r.param("goodsId"), -1).size(),
                "praise", comments(s, r.param("goodsId"), 10).size(), "review", comments(s, r.param("goodsId"), 20).size(),
                "negative", comments(s, r.param("goodsId"), 30).size()))));
        s.route("api/comment/list", r -> {
            List<Map<String, Object>> rows = comments(s, r.param("goodsId"), r.intParam("scoreType", -1));
            int page = r.intParam("page", 1);
            return basic("success", map("list", map("current_page", page, "data", page(rows, page, 10),
                    "last_page", pages(rows.size(), 10), "per_page", 10, "total", rows.size())));
        });
        s.route("api/api/commentlist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.filter("goods_comments", "goods_id", r.param("goodsId")));
            rows.sort(Comparator.comparing(c -> -num(c.get("id")).longValue()));
            int size = r.intParam("pageSize", 20);
            int page = r.intParam("page", 1);
            return ok("获取成功", map("count", rows.size(), "list", page(rows, page, size), "pages", pages(rows.size(), size)));
        });
        s.route("api/api/comment", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            if (r.param("content").trim().isEmpty()) {
                return fail("请输入评论内容");
            }
            s.table("goods_comments").add(map("id", s.nextId("goods_comments", "id"), "goods_id", r.param("goodsId"),
                    "content", r.param("content"), "user_name", user.get("nickname"), "head_img", user.get("head_img"),
                    "updatetime", Welfare.today()));
            return ok("评论成功", map());
        });
        s.route("api/checkout/order", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return basicFail(401, "请先登录");
            }
            Map<String, Object> goods = s.find("goods", "goods_id", r.param("goodsId"));
            if (goods == null || num(goods.get("status")).intValue() != 1) {
                return basicFail(500, "商品不存在或已下架");
            }
            Map<String, Object> sku = sku(goods, r.param("goodsSkuId"));
            int count = r.intParam("goodsNum", 1);
            if (num(sku.get("stock_num")).intValue() < count) {
                return basicFail(500, "库存不足");
            }
            double price = num(sku.get("goods_price")).doubleValue();
            Map<String, Object> line = map("goods_id", goods.get("goods_id"), "goods_name", goods.get("goods_name"),
                    "goods_image", goods.get("goods_image"), "goods_price", money(price), "goods_sku_id", sku.get("goods_sku_id"),
                    "total_num", count, "integral", num(goods.get("integral")).intValue(), "goods_type", goods.get("goods_type"),
                    "total_price", money(price * count), "skuInfo", map("goods_sku_no", sku.get("goods_sku_no"),
                            "goods_sku_id", sku.get("goods_sku_id"), "goods_price", money(price), "stock_num", sku.get("stock_num")));
            Map<String, Object> address = defaultAddress(s, user);
            double express = num(goods.get("express_price")).doubleValue();
            return basic("success", map("order", map("address", address, "existAddress", address != null, "goodsList", List.of(line),
                    "orderTotalNum", count, "orderTotalPrice", money(price * count), "orderPrice", money(price * count),
                    "expressPrice", money(express), "orderPayPrice", money(price * count + express), "hasError", false, "errorMsg", "",
                    "setting", map("points_name", "积分"))));
        });
        s.route("api/checkout/submit", r -> Orders.submitExchange(s, r));
        s.route("api/Wxpayandroid/Weixinpay", r -> {
            Map<String, Object> order = s.find("mall_orders", "order_id", r.param("orderId"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (num(order.get("pay_status")).intValue() != Orders.UNPAID || num(order.get("order_status")).intValue() != Orders.OPEN) {
                return fail("订单无需支付");
            }
            if (num(order.get("pay_type")).intValue() == 10) {
                // A points order is paid here from the user's points; no WeChat payment follows.
                Map<String, Object> user = s.find("users", "user_id", order.get("user_id"));
                int integral = num(order.get("pay_price")).intValue();
                if (num(user.get("integral")).intValue() < integral) {
                    return fail("积分不足");
                }
                user.put("integral", num(user.get("integral")).intValue() - integral);
                Agents.record(s, user, 2, -integral, "兑换" + ((List<Map<String, Object>>) order.get("goods")).get(0).get("goods_name"));
                order.put("pay_status", Orders.PAID);
                return ok("支付成功", map("app_response", map()));
            }
            return ok("下单成功", map("app_response", prepay(s, order.get("order_no")), "notify_url", "http://" + r.header("Host") + "/pay/notify"));
        });
        s.route("api/supply/beforeCheck", r -> {
            for (String field : new String[]{"consignee", "phone", "province", "city", "area", "description"}) {
                if (r.param(field).isEmpty()) {
                    return fail("收货信息不完整");
                }
            }
            return ok("可以配送", map());
        });
        s.route("api/supply/orderbeforeCheck", r -> {
            Map<String, Object> order = s.find("mall_orders", "order_id", r.param("order_id"));
            return order == null ? fail("订单不存在") : ok("可以配送", map());
        });
        // Delivery addresses
        s.route("api/address/list", r -> {
            Map<String, Object> user = s.user(r);
            return user == null ? basicFail(401, "请先登录") : basic("success", map("list", s.filter("addresses", "user_id", user.get("user_id"))));
        });
        s.route("api/address/add", r -> saveAddress(s, r, null));
        s.route("api/address/edit", r -> {
            Map<String, Object> address = s.find("addresses", "address_id", r.json == null ? "" : r.json.get("addressId"));
            return address == null ? basicFail(500, "地址不存在") : saveAddress(s, r, address);
        });
        s.route("api/address/remove", r -> {
            Map<String, Object> address = own(s, r);
            if (address == null) {
                return basicFail(500, "地址不存在");
            }
            s.table("addresses").remove(address);
            return basic("删除成功", new ArrayList<>());
        });
        s.route("api/address/setDefault", r -> {
            Map<String, Object> address = own(s, r);
            if (address == null) {
                return basicFail(500, "地址不存在");
            }
            for (Map<String, Object> other : s.filter("addresses", "user_id", address.get("user_id"))) {
                other.put("status", "0");
            }
            address.put("status", "1");
            return basic("设置成功", new ArrayList<>());
        });
    }

    /** The goods of one kind as the mall and home feeds list them, with the kind's categories. */
    private static Object goodsPage(StubServer s, Req r, String isPay) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : s.filter("goods", "is_pay", isPay)) {
            if (num(g.get("status")).intValue() == 1 && (r.param("categoryId").isEmpty() || r.param("categoryId").equals(String.valueOf(g.get("category_id"))))
                    && String.valueOf(g.get("goods_name")).contains(r.param("goods_name"))) {
                goods.add(feedItem(g));
            }
        }
        if ("sales".equals(r.param("sortType"))) {
            goods.sort(Comparator.comparing(g -> -num(g.get("goods_sales")).intValue()));
        } else if ("new".equals(r.param("sortType"))) {
            goods.sort(Comparator.comparing(g -> -num(g.get("goods_id")).intValue()));
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> c : s.filter("categories", "is_pay", isPay)) {
            categories.add(map("category_id", String.valueOf(c.get("category_id")), "name", c.get("name"), "sortType", "all"));
        }
        int page = r.intParam("page", 1);
        return basic("success", map("data", map("class_2", categories, "goods", map("current_page", String.valueOf(page),
                "data", page(goods, page, 10), "last_page", pages(goods.size(), 10), "per_page", 10, "total", goods.size()))));
    }

    /** Goods of one kind whose name holds the word, sorted as the search screens ask. */
    private static List<Map<String, Object>> search(StubServer s, String isPay, String word, String sortType, String sortPrice) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : s.filter("goods", "is_pay", isPay)) {
            if (num(g.get("status")).intValue() == 1 && String.valueOf(g.get("goods_name")).contains(word)) {
                goods.add(feedItem(g));
            }
        }
        if ("sales".equals(sortType)) {
            goods.sort(Comparator.comparing(g -> -num(g.get("goods_sales")).intValue()));
        } else if ("price".equals(sortType)) {
            Comparator<Map<String, Object>> byPrice = Comparator.comparing(g -> num(g.get("goods_price_min")).doubleValue());
            goods.sort("1".equals(sortPrice) ? byPrice : byPrice.reversed());
        }
        return goods;
    }

    private static Map<String, Object> feedItem(Map<String, Object> goods) {
        Map<String, Object> item = copy(goods);
        item.remove("skuList");
        item.remove("specList");
        item.remove("content");
        item.put("goods_id", String.valueOf(goods.get("goods_id")));
        item.put("goods_type", String.valueOf(goods.get("goods_type")));
        item.put("goods_sales", String.valueOf(goods.get("goods_sales")));
        return item;
    }

    /** The mall comments on a goods item, of one score (10 good, 20 middling, 30 bad) or all (-1). */
    private static List<Map<String, Object>> comments(StubServer s, String goodsId, int score) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : s.filter("mall_comments", "goods_id", goodsId)) {
            if (score == -1 || num(c.get("score")).intValue() == score) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** The chosen sku: its id, "id1_id2" of its spec values, or the goods' only sku ("0" or ""). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sku(Map<String, Object> goods, String skuId) {
        List<Map<String, Object>> skus = (List<Map<String, Object>>) goods.get("skuList");
        for (Map<String, Object> sku : skus) {
            if (skuId.equals(sku.get("goods_sku_id"))) {
                return sku;
            }
        }
        return skus.get(0);
    }

    static boolean collected(StubServer s, Map<String, Object> user, Map<String, Object> goods) {
        for (Map<String, Object> c : s.table("goods_collections")) {
            if (same(c, user, goods)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Map<String, Object> c, Map<String, Object> user, Map<String, Object> goods) {
        return String.valueOf(c.get("user_id")).equals(String.valueOf(user.get("user_id")))
                && String.valueOf(c.get("goods_id")).equals(String.valueOf(goods.get("goods_id")));
    }

    /** A WeChat pay request for an order: the app hands it to WeChat; nothing is paid here. */
    static Map<String, Object> prepay(StubServer s, Object orderNo) {
        long now = System.currentTimeMillis() / 1000;
        // The prepayid here is only "wx" plus the order number, and the sign is the uppercase hex
        // of a Java hashCode, so no WeChat order is placed. In WeChat Pay, the prepayid is issued
        // by WeChat's unified order call, and the sign must be computed over the request fields
        // with the merchant key.
        return map("appid", "YOUR_WX_APP_ID", "partnerid", "1900000001", "prepayid", "wx" + orderNo,
                "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(now), "package", "Sign=WXPay",
                "packagestr", "Sign=WXPay", "sign", Integer.toHexString(("wx" + orderNo + now).hashCode()).toUpperCase());
    }

    static Map<String, Object> defaultAddress(StubServer s, Map<String, Object> user) {
        for (Map<String, Object> address : s.filter("addresses", "user_id", user.get("user_id"))) {
            if ("1".equals(address.get("status"))) {
                return address;
            }
        }
        List<Map<String, Object>> all = s.filter("addresses", "user_id", user.get("user_id"));
        return all.isEmpty() ? null : all.get(0);
    }

    private static Map<String, Object> own(StubServer s, Req r) {
        Map<String, Object> user = s.user(r);
        Map<String, Object> address = s.find("addresses", "address_id", r.param("addressId"));
        return user == null || address == null || !String.valueOf(address.get("user_id")).equals(String.valueOf(user.get("user_id"))) ? null : address;
    }

    @SuppressWarnings("unchecked")
    private static Object saveAddress(StubServer s, Req r, Map<String, Object> address) {
        Map<String, Object> user = s.user(r);
        if (user == null) {
            return basicFail(401, "请先登录");
        }
        Map<String, Object> form = r.json == null ? null : (Map<String, Object>) r.json.get("form");
        List<Map<String, Object>> region = form == null ? null : (List<Map<String, Object>>) form.get("region");
        if (form == null || region == null || region.size() != 3 || String.valueOf(form.get("name")).isEmpty()
                || !String.valueOf(form.get("phone")).matches("1\\d{10}") || String.valueOf(form.get("detail")).isEmpty()) {
            return basicFail(500, "收货信息有误");
        }
        boolean added = address == null;
        if (added) {
            address = map("address_id", String.valueOf(s.nextId("addresses", "address_id")), "user_id", user.get("user_id"),
                    "status", s.filter("addresses", "user_id", user.get("user_id")).isEmpty() ? "1" : "0");
            s.table("addresses").add(address);
        }
        address.put("name", form.get("name"));
        address.put("phone", form.get("phone"));
        address.put("detail", form.get("detail"));
        address.put("province_id", region.get(0).get("value"));
        address.put("city_id", region.get(1).get("value"));
        address.put("region_id", region.get(2).get("value"));
        address.put("region", map("province", region.get(0).get("label"), "city", region.get(1).get("label"), "region", region.get(2).get("label")));
        return basic(added ? "添加成功" : "修改成功", map());
    }
}
