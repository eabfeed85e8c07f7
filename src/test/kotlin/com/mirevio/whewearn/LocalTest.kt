/*
 * Tests local shops, the city picker, the shop cart and its settlement, shop favourites, and life
 * services with their orders. Most tests reach a shop through local(), which denies the location
 * request at launch and picks 广州 instead, so shop requests carry the picked city. The location
 * test instead grants the request and relies on the last known place and the Geocoder shadow set
 * up in AppTest. Payment is answered by wechatAnswers, and the server's records are checked after
 * each await.
 */
package com.mirevio.whewearn

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.mirevio.whewearn.ui.activity.ChoiceCityActivity
import com.mirevio.whewearn.ui.activity.HomeActivity
import com.mirevio.whewearn.ui.activity.LifeActivity
import com.mirevio.whewearn.ui.activity.LifeOrderActivity
import com.mirevio.whewearn.ui.activity.LocalOrderSettlementActivity
import com.mirevio.whewearn.ui.activity.ShopCollecActivity
import com.mirevio.whewearn.ui.activity.ShopDetailsTwoActivity
import com.mirevio.whewearn.utils.MKUtils
import com.mirevio.whewearn.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J39-J46: local shops, the city, the cart and its order, shop favourites, life services and their orders. */
class LocalTest : AppTest() {
    /** The mall's local listing after the user denied the location and picked a city, as J40 does. */
    private fun local(): HomeActivity {
        // launch() defaults to denying the location request, so no longitude is stored and no
        // nearby-shop request goes out until a city is picked.
        val main = launch()
        assertEquals("", MKUtils.decodeString("location_lng"))
        assertTrue(server.requests.none { it.startsWith("api/local/nearbyshoplist") })
        tap(main.findViewById(R.id.tab_mall))
        // The current location is empty because the location was denied.
        pickCity(main, "", "广州")
        // The shop request now carries the longitude of the picked city.
        await("the shops") { server.requests.any { it.startsWith("api/local/nearbyshoplist") && it.contains("lng=113.26") } }
        return main
    }

    /**
     * From the mall's label, opens the city picker, which reads "当前：[current]", taps [row] in it and
     * hands what it answered back to the mall.
     */
    private fun pickCity(main: HomeActivity, current: String, row: String) {
        // Tapping the location label opens the city picker.
        tap(main.findViewById(R.id.postion))
        val cities = follow(main) as ChoiceCityActivity
        await("the cities") { shows(cities, "广州") }
        assertTrue(texts(cities).contains("当前：$current"))
        tap(cities, row)
        // Picking a row finishes the picker at once.
        assertTrue(cities.isFinishing)
        // The picker's stored result code and intent are handed to the main screen by hand, as the
        // answer to the request the main screen made.
        shadowOf(main).receiveResult(cities.intent, shadowOf(cities).resultCode, shadowOf(cities).resultIntent)
    }

    private fun shop(): ShopDetailsTwoActivity {
        // The caller must sign in first, because a logged-out tap on a shop opens no details
        // screen (see loggedOutShopTapAsksForLogin).
        val main = local()
        tap(main, "社区商家")
        await("the shops") { shows(main, "鲜果园") }
        tap(main, "好邻居便利店")
        val shop = follow(main) as ShopDetailsTwoActivity
        await("the goods") { shows(shop, "矿泉水") }
        return shop
    }

    @Test
    fun pickedCityListsNearbyShopsAndFindsOneByName() {
        signIn("13800000001")
        val main = local()
        assertEquals("广州", main.findViewById<android.widget.TextView>(R.id.postion).text)
        tap(main, "社区商家")
        await("the shops") { shows(main, "鲜果园") }
        val search = main.findViewById<EditText>(R.id.et_search_shop)
        search.setText("鲜果")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        await("the search") { !shows(main, "好邻居便利店") }
        assertTrue(shows(main, "鲜果园"))
    }

    @Test
    fun deviceLocationListsNearbyShopsWithNoCityPicked() {
        // The location is granted, so the request carries the last known place, 22.54, 114.06,
        // from startServer with no city picked. The label shows the Geocoder shadow's 南山区.
        val main = launch(location = true)
        await("the shops") { server.requests.any { it.startsWith("api/local/nearbyshoplist") && it.contains("lat=22.54") && it.contains("lng=114.06") } }
        tap(main.findViewById(R.id.tab_mall))
        assertEquals("南山区", main.findViewById<TextView>(R.id.postion).text)
        tap(main, "社区商家")
        await("the shops") { shows(main, "鲜果园") && shows(main, "好邻居便利店") }
        // Picking the current city, 深圳市, keeps the district label and the same shops.
        pickCity(main, "深圳市", "深圳市")
        idle()
        assertEquals("南山区", main.findViewById<TextView>(R.id.postion).text)
        assertTrue(shows(main, "好邻居便利店"))
        // The home tab opens on its own 社区生活 tab, which loaded the same shops.
        tap(main.findViewById(R.id.tab_home))
        assertTrue(shows(main, "鲜果园") && shows(main, "好邻居便利店"))
    }

    @Test
    fun loggedOutShopTapAsksForLogin() {
        val main = local()
        tap(main, "社区商家")
        await("the shops") { shows(main, "鲜果园") }
        tap(main, "好邻居便利店")
        // Without signIn, the tap starts no shop details screen.
        assertTrue(ShopDetailsTwoActivity::class.java.name !in started(main))
    }

    @Test
    fun cartFillsAndIsOrdered() {
        signIn("13800000001")
        val shop = shop()
        val rows = shop.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shop_goods_rv)
        // Two taps on the first item's add button make the cart total ￥8.00.
        tap(rows.getChildAt(0).findViewById(R.id.iv_goods_add))
        tap(rows.getChildAt(0).findViewById(R.id.iv_goods_add))
        await("the cart") { shows(shop, "￥8.00") }
        tap(shop, "购物车")
        assertTrue(dialogTexts().contains("矿泉水"))
        // The cart sheet is the newest shown dialog, and its add button raises the server's cart
        // number to 3.
        tap(ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<android.view.View>(R.id.iv_goods_add))
        await("the cart from its sheet") { (server.record("carts", "goods_id", 1)?.get("number") as Number?)?.toInt() == 3 }
        tap(shop, "去结算")
        val settlement = follow(shop) as LocalOrderSettlementActivity
        await("the settlement") { shows(settlement, "好邻居便利店") }
        // The default address shows its name and phone together.
        assertTrue(shows(settlement, "小明13800000001"))
        tap(settlement.findViewById(R.id.settlement))
        await("the order") { server.requests.any { it.startsWith("api/local/appPlaceOrder") } }
        // The payment is answered with errCode −1, and the app shows that code in a dialog.
        wechatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = -1 })
        assertTrue(dialogTexts().contains("微信支付结果：-1"))
    }

    @Test
    fun settlingWithoutAnAddressStillShowsTheOrder() {
        signIn("13800000001")
        // Moves the user's only address to another user, so that settlement has no address to fill
        // in.
        server.set("addresses", "address_id", "1", "user_id", 9999L)
        val shop = shop()
        tap(shop.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shop_goods_rv).getChildAt(0).findViewById(R.id.iv_goods_add))
        await("the cart") { server.record("carts", "goods_id", 1) != null }
        tap(shop, "去结算")
        val settlement = follow(shop) as LocalOrderSettlementActivity
        await("the settlement") { shows(settlement, "好邻居便利店") }
        assertTrue(shows(settlement, "请选择收货地址") && shows(settlement, "矿泉水"))
    }

    @Test
    fun shopFavouritesAreKeptAndDropped() {
        signIn("13800000001")
        val shop = shop()
        tap(shop.findViewById(R.id.shop_collec))
        await("the collection") { server.record("shop_collections", "shop_id", "1") != null }
        val favourites = open(Intent(shop, ShopCollecActivity::class.java))
        await("the favourites") { shows(favourites, "好邻居便利店") }
        // A favourite row shows the shop's category as well as its name.
        assertTrue(shows(favourites, "本地生活 便利店"))
        tap(favourites, "好邻居便利店")
        assertTrue(ShopDetailsTwoActivity::class.java.name in started(favourites))
        // Removing a favourite needs confirming in a dialog, and then the server record is gone.
        tap(favourites, "取消收藏")
        tap(favourites, "确定")
        await("the removal") { toast() == "取消收藏成功" }
        assertNull(server.record("shop_collections", "shop_id", "1"))
    }

    @Test
    fun lifeServicesOpenTheirPageAndOrders() {
        signIn("13800000001")
        val main = launch()
        tap(main.findViewById(R.id.tab_life))
        await("the services") { shows(main, "外卖红包") }
        // An activity with a single offer still lists it.
        server.set("activities", "act_id", 11L, "act_list", (server.record("activities", "act_id", 11L)!!["act_list"] as List<*>).take(1))
        tap(main, "话费充值")
        val life = follow(main) as LifeActivity
        await("the page") { shows(life, "话费充值享积分") }
        assertTrue(shows(life, "话费50元"))
        tap(life, "查看订单")
        val orders = follow(life) as LifeOrderActivity
        await("the orders") { shows(orders, "话费充值50元") }
    }

    @Test
    fun homeMallTilesSwitchToTheMall() {
        signIn("13800000001")
        val main = launch()
        val grid = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.home_life_service_rv)
        await("the life grid") { texts(grid).contains("兑换商城") }
        // row() finds the tile in the grid, and tapping it switches the main screen to the points
        // mall.
        tap(row(grid, "兑换商城"))
        await("the points mall") { main.findViewById<android.view.View>(R.id.mall_vf).isShown && shows(main, "不锈钢保温杯") }
    }

    @Test
    fun lifeOrdersPayOutPointsOnceAndAreDeleted() {
        signIn("13800000001")
        val orders = open(Intent(org.robolectric.RuntimeEnvironment.getApplication(), LifeOrderActivity::class.java))
        await("the orders") { shows(orders, "可领50积分") }
        assertTrue(shows(orders, "已领20积分"))
        // Claiming the 50 points once makes 850, so the user had 800 points before. The row
        // already marked 已领 gives nothing.
        tap(orders, "可领50积分")
        await("the claim") { toast() == "领取成功" }
        assertEquals(850, (server.record("users", "user_id", 1001L)!!["integral"] as Number).toInt())
        tap(orders, "视频")
        await("the video orders") { shows(orders, "腾讯视频月卡") }
        // Deleting asks for confirmation. After that, the order is gone from the server and then
        // from the list.
        tap(orders, "删除订单")
        tap(orders, "确定")
        await("the deletion") { toast() == "删除成功" }
        assertNull(server.record("video_orders", "customer_order_no", "F30000001"))
        await("the list without it") { !shows(orders, "腾讯视频月卡") }
    }

    @Test
    fun videoOrdersPage() {
        signIn("13800000001")
        // With the copies, the video list is expected to have more rows than one page: the first
        // page loads 10 and the next page adds the 11th.
        server.copies("video_orders", "id", 1, "id", 10)
        val orders = open(Intent(org.robolectric.RuntimeEnvironment.getApplication(), LifeOrderActivity::class.java))
        await("the orders") { shows(orders, "可领50积分") }
        tap(orders, "视频")
        val list = orders.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.life_order_rv)
        val rows = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        await("the first page") { rows.data.size == 10 }
        loadNextPage(orders, list)
        await("the second page") { rows.data.size == 11 }
    }
}
