/*
 * The stub server's local life: nearby shops and their goods, the cart and local orders, shop
 * favourites, cities, and the life-service grid and activity pages.
 */
package com.mirevio.whewearn.stub;

import static com.mirevio.whewearn.stub.StubServer.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Local {
    private Local() {
    }

    static void register(StubServer s) {
        s.route("api/local/nearbyshoplist", r -> {
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> shop : s.table("shops")) {
                if (String.valueOf(shop.get("shopname")).contains(r.param("shopname"))
                        && (r.param("category_id").isEmpty() || r.param("category_id").equals(String.valueOf(shop.get("category_id"))))) {
                    Map<String, Object> row = copy(shop);
                    row.remove("goods");
                    double km = distance(r.param("lat"), r.param("lng"), shop);
                    row.put("juli", km < 0 ? "" : String.format(java.util.Locale.ROOT, "%.1fkm", km));
                    row.put("km", km);
                    shops.add(row);
                }
            }
            shops.sort(Comparator.comparing(shop -> num(shop.get("km")).doubleValue()));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> shop : shops) {
                for (Map<String, Object> g : goods(s, s.find("shops", "shop_id", shop.get("shop_id")))) {
                    goods.add(localGoods(g, shop));
                }
            }
            String sort = r.param("sort");
            if ("worth_sort".equals(sort)) {
                goods.sort(Comparator.comparing(g -> num(g.get("sell_price")).doubleValue() / num(g.get("line_price_min")).doubleValue()));
            } else if ("save_sort".equals(sort)) {
                goods.sort(Comparator.comparing(g -> -(num(g.get("line_price_min")).doubleValue() - num(g.get("sell_price")).doubleValue())));
            }
            List<Map<String, Object>> hot = new ArrayList<>(goods);
            hot.sort(Comparator.comparing(g -> -num(g.get("total_sales")).intValue()));
            boolean shopList = sort.isEmpty();
            int size = r.intParam("limit", 20);
            int page = r.intParam("page", 1);
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : s.table("shop_categories")) {
                categories.add(map("category_id", String.valueOf(c.get("category_id")), "category_name", c.get("category_name"), "sort", ""));
            }
            return ok("获取成功", map("bannerlist", new ArrayList<>(), "category_list", categories,
                    "list", shopList ? page(shops, page, size) : new ArrayList<>(), "goods_list", shopList ? new ArrayList<>() : page(goods, page, size),
                    "hotgoods_list", page(hot, 1, 6), "community_list", page(shops, 1, 6), "page", String.valueOf(page),
                    "pageSize", pages(shopList ? shops.size() : goods.size(), size)));
        });
        s.route("api/local/shopinfoApp", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> shop = s.find("shops", "shop_id", r.param("shop_id"));
            if (user == null) {
                return expired();
            }
            if (shop == null) {
                return fail("店铺不存在");
            }
            Map<String, Object> info = copy(shop);
            info.remove("goods");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : goods(s, shop)) {
                Map<String, Object> group = null;
                for (Map<String, Object> existing : groups) {
                    if (existing.get("good_type").equals(g.get("good_type"))) {
                        group = existing;
                    }
                }
                if (group == null) {
                    group = map("good_type", g.get("good_type"), "good_list", new ArrayList<>());
                    groups.add(group);
                }
                ((List<Object>) group.get("good_list")).add(g);
            }
            info.put("shoplist", groups);
            info.put("collec", collection(s, user, shop) == null ? 2 : 1);
            return ok("获取成功", info);
        });
        s.route("api/local/insertCart", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> shop = s.find("shops", "shop_id", r.param("shop_id"));
            if (user == null) {
                return expired();
            }
            Map<String, Object> good = shop == null ? null : good(s, shop, r.param("goods_id"));
            if (good == null) {
                return fail("商品不存在");
            }
            int number = r.intParam("number", -1);
            if (number < 0 || number > num(good.get("stock")).intValue()) {
                return fail("数量有误");
            }
            s.table("carts").removeIf(c -> mine(c, user, shop) && String.valueOf(c.get("goods_id")).equals(r.param("goods_id")));
            if (number > 0) {
                s.table("carts").add(map("user_id", user.get("user_id"), "shop_id", shop.get("shop_id"), "goods_id", good.get("goods_id"), "number", number));
            }
            Map<String, Object> cart = cart(s, user, shop);
            return ok("已加入购物车", map("goods_id", String.valueOf(good.get("goods_id")), "number", String.valueOf(number),
                    "title", good.get("goods_name"), "cover", good.get("cover"), "sell_price", good.get("sell_price"),
                    "origin_price", good.get("origin_price"), "shop_id", shop.get("shop_id"), "shopname", shop.get("shopname"),
                    "all_price", num(cart.get("all_price")).doubleValue(), "remark", r.param("remark")));
        });
        s.route("api/local/cartSettlement", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> shop = s.find("shops", "shop_id", r.param("shop_id"));
            if (user == null) {
                return expired();
            }
            return shop == null ? fail("店铺不存在") : ok("获取成功", cart(s, user, shop));
        });
        s.route("api/local/appPlaceOrder", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> shop = s.find("shops", "shop_id", r.param("shop_id"));
            if (user == null) {
                return expired();
            }
            if (shop == null) {
                return fail("店铺不存在");
            }
            Map<String, Object> cart = cart(s, user, shop);
            List<Map<String, Object>> lines = (List<Map<String, Object>>) cart.get("list");
            if (lines.isEmpty()) {
                return fail("购物车是空的");
            }
            Map<String, Object> address = Mall.defaultAddress(s, user);
            if (address == null) {
                return fail("请先选择收货地址");
            }
            List<Map<String, Object>> goodslist = new ArrayList<>();
            int count = 0;
            for (Map<String, Object> line : lines) {
                goodslist.add(map("goods_name", line.get("title"), "number", line.get("number"), "goods_img", line.get("cover"), "goods_price", line.get("sell_price")));
                count += num(line.get("number")).intValue();
            }
            long id = s.nextId("local_orders", "id");
            String no = "L" + (40000000 + id);
            Map<String, Object> region = (Map<String, Object>) address.get("region");
            s.table("local_orders").add(map("id", id, "order_no", no, "user_id", user.get("user_id"), "shop_id", shop.get("shop_id"),
                    "shopname", shop.get("shopname"), "logo_img", shop.get("logo_img"), "shopphone", shop.get("mobile"),
                    "goodslist", goodslist, "num", count, "box_price", cart.get("box_cost"), "express_price", cart.get("send_cost"),
                    "discount", cart.get("preferential"), "pay_price", cart.get("all_price"), "order_status", Orders.OPEN,
                    "pay_status", Orders.UNPAID, "delivery_status", 10, "receipt_status", 10, "is_comment", 0, "receivestate", 0,
                    "buyer_remark", r.param("remark"), "create_time", Welfare.today(), "pay_time", "",
                    "user_phone", address.get("phone"), "user_address", "" + region.get("province") + region.get("city") + region.get("region") + address.get("detail")));
            s.table("carts").removeIf(c -> mine(c, user, shop));
            return ok("下单成功", Mall.prepay(s, no));
        });
        s.route("api/collection/localcollection", r -> {
            Map<String, Object> user = s.user(r);
            Map<String, Object> shop = s.find("shops", "shop_id", r.param("shop_id"));
            if (user == null) {
                return expired();
            }
            if (shop == null) {
                return fail("店铺不存在");
            }
            s.table("shop_collections").remove(collection(s, user, shop));
            if ("1".equals(r.param("type"))) {
                s.table("shop_collections").add(map("id", s.nextId("shop_collections", "id"), "user_id", user.get("user_id"),
                        "shop_id", shop.get("shop_id"), "updatetime", Welfare.today()));
                return ok("收藏成功", new ArrayList<>());
            }
            return ok("取消收藏成功", new ArrayList<>());
        });
        s.route("api/collection/localCollectionList", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.filter("shop_collections", "user_id", user.get("user_id"))) {
                Map<String, Object> shop = s.find("shops", "shop_id", c.get("shop_id"));
                Map<String, Object> category = s.find("shop_categories", "category_id", shop.get("category_id"));
                list.add(map("id", c.get("id"), "shop_id", shop.get("shop_id"), "shop_name", shop.get("shopname"),
                        "category_name", category == null ? "" : category.get("category_name"),
                        "log_img", shop.get("logo_img"), "updatetime", c.get("updatetime"), "user_id", user.get("user_id")));
            }
            int page = r.intParam("page", 1);
            return ok("获取成功", map("list", page(list, page, 10), "page", page, "pageSize", pages(list.size(), 10)));
        });
        s.route("api/local/arealist", r -> ok("获取成功", cities(s, "")));
        s.route("api/local/serarcharea", r -> ok("获取成功", cities(s, r.param("title"))));
        s.route("api/test/typelist", r -> ok("获取成功", map("typelist", s.table("life_services"))));
        s.route("api/Index/moreleimu", r -> {
            if (s.user(r) == null) {
                return expired();
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> group : s.table("life_groups")) {
                Map<String, Object> row = copy(group);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> service : s.table("life_services")) {
                    if (String.valueOf(service.get("type_id")).equals(String.valueOf(group.get("id")))) {
                        list.add(service);
                    }
                }
                row.put("list", list);
                groups.add(row);
            }
            return ok("获取成功", groups);
        });
        s.route("api/activity/actlist", r -> {
            if (s.user(r) == null) {
                return expired();
            }
            Map<String, Object> act = s.find("activities", "act_id", r.param("act_id"));
            return act == null ? fail("活动不存在") : ok("获取成功", act);
        });
    }

    /** The cart of a user at a shop, priced: goods, boxes, delivery, discount and total. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> cart(StubServer s, Map<String, Object> user, Map<String, Object> shop) {
        List<Map<String, Object>> lines = new ArrayList<>();
        double goodsPrice = 0;
        double origin = 0;
        int count = 0;
        for (Map<String, Object> c : s.table("carts")) {
            if (mine(c, user, shop)) {
                Map<String, Object> good = good(s, shop, String.valueOf(c.get("goods_id")));
                int number = num(c.get("number")).intValue();
                lines.add(map("goods_id", num(good.get("goods_id")).intValue(), "number", number, "title", good.get("goods_name"),
                        "cover", good.get("cover"), "sell_price", good.get("sell_price"), "origin_price", good.get("origin_price"), "cost_price", ""));
                goodsPrice += num(good.get("sell_price")).doubleValue() * number;
                origin += num(good.get("origin_price")).doubleValue() * number;
                count += number;
            }
        }
        double box = num(shop.get("box_cost")).doubleValue() * count;
        double send = count == 0 ? 0 : num(shop.get("send_cost")).doubleValue();
        Map<String, Object> address = Mall.defaultAddress(s, user);
        return map("shop_id", shop.get("shop_id"), "shopname", shop.get("shopname"), "list", lines, "box_cost", money(box),
                "send_cost", money(send), "preferential", money(origin - goodsPrice), "all_price", money(goodsPrice + box + send),
                "time", shop.get("send_time"), "collec", collection(s, user, shop) == null ? 2 : 1, "address", address);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(StubServer s, Map<String, Object> shop) {
        return (List<Map<String, Object>>) shop.get("goods");
    }

    private static Map<String, Object> good(StubServer s, Map<String, Object> shop, String goodsId) {
        for (Map<String, Object> g : goods(s, shop)) {
            if (String.valueOf(g.get("goods_id")).equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    /** A shop's goods as the local feeds list them: is_pay 5 opens the shop. */
    private static Map<String, Object> localGoods(Map<String, Object> g, Map<String, Object> shop) {
        Map<String, Object> item = map("goods_id", String.valueOf(g.get("goods_id")), "goods_name", g.get("goods_name"), "title", g.get("goods_name"),
                "cover", g.get("cover"), "goods_image", g.get("cover"), "sell_price", g.get("sell_price"), "goods_price_min", g.get("sell_price"),
                "line_price_min", g.get("origin_price"), "integral", "0", "is_pay", "5", "goods_type", "local", "shop_id", shop.get("shop_id"),
                "shopname", shop.get("shopname"), "total_sales", String.valueOf(g.get("month_sales")), "goods_sales", String.valueOf(g.get("month_sales")),
                "source", "local");
        // The app copies these items whole, so every text field it declares is given.
        for (String field : new String[]{"alone_grade_equity", "content", "domain", "file_ext", "file_name", "file_path", "goods_no",
                "goods_price_max", "line_price_max", "low_price", "low_price_max", "low_price_min", "moeny_two", "money_one",
                "points_discount_config", "selling_point", "storage"}) {
            item.put(field, "");
        }
        return item;
    }

    private static boolean mine(Map<String, Object> c, Map<String, Object> user, Map<String, Object> shop) {
        return String.valueOf(c.get("user_id")).equals(String.valueOf(user.get("user_id")))
                && String.valueOf(c.get("shop_id")).equals(String.valueOf(shop.get("shop_id")));
    }

    private static Map<String, Object> collection(StubServer s, Map<String, Object> user, Map<String, Object> shop) {
        for (Map<String, Object> c : s.table("shop_collections")) {
            if (mine(c, user, shop)) {
                return c;
            }
        }
        return null;
    }

    /** Kilometres from the given point to a shop, or -1 when the point is not known. */
    private static double distance(String lat, String lng, Map<String, Object> shop) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat));
            double lo1 = Math.toRadians(Double.parseDouble(lng));
            double la2 = Math.toRadians(num(shop.get("latitude")).doubleValue());
            double lo2 = Math.toRadians(num(shop.get("longitude")).doubleValue());
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The cities grouped by first letter, only those whose name holds the word; hot ones apart. */
    private static Map<String, Object> cities(StubServer s, String word) {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        List<Map<String, Object>> cities = new ArrayList<>(s.table("cities"));
        cities.sort(Comparator.comparing(c -> String.valueOf(c.get("first"))));
        for (Map<String, Object> city : cities) {
            if (!String.valueOf(city.get("name")).contains(word)) {
                continue;
            }
            if (Boolean.TRUE.equals(city.get("hot"))) {
                hot.add(city);
            }
            Map<String, Object> group = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            if (group == null || !group.get("letter").equals(city.get("first"))) {
                group = map("letter", city.get("first"), "data", new ArrayList<>());
                groups.add(group);
            }
            ((List<Object>) group.get("data")).add(city);
        }
        return map("hotcity", hot, "list", groups);
    }
}
