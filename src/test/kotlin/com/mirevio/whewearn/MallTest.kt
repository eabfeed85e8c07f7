package com.mirevio.whewearn

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.mirevio.whewearn.ui.activity.CommentListActivity
import com.mirevio.whewearn.ui.activity.HomeActivity
import com.mirevio.whewearn.ui.activity.MallOrderActivity
import com.mirevio.whewearn.ui.activity.mall.CommentActivity
import com.mirevio.whewearn.ui.activity.mall.OrderSettlementActivity
import com.mirevio.whewearn.ui.activity.mall.ProductDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.SearchActivity
import com.mirevio.whewearn.ui.activity.mall.WholeNetworkDetailsActivity
import com.mirevio.whewearn.ui.activity.GoodsCollecActivity
import com.mirevio.whewearn.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.bean.AddAddressBean
import com.mirevio.whewearn.bean.Form
import com.mirevio.whewearn.bean.Region1
import com.mirevio.whewearn.mvp.model.EditAddressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J27-J38 and J62: the mall's goods kinds, search, details, checkout, favourites and comments. */
class MallTest : AppTest() {
    /** The mall tab showing the goods of the kind whose label is [kind]. */
    private fun mall(kind: String, first: String): HomeActivity {
        val main = launch()
        tap(main.findViewById(R.id.tab_mall))
        tap(main, kind)
        await(kind) { shows(main, first) }
        return main
    }

    private fun details(goodsId: String, source: String) = open(Intent(RuntimeEnvironment.getApplication(),
        WholeNetworkDetailsActivity::class.java).putExtra("goodsId", goodsId).putExtra("source", source))

    private fun points() = (server.record("users", "phone", "13800000001")!!["integral"] as Number).toInt()

    @Test
    fun pointsGoodsOpenTheirDetails() {
        val main = mall("兑换商城", "不锈钢保温杯")
        tap(main, "不锈钢保温杯")
        val product = follow(main) as ProductDetailsActivity
        await("the details") { shows(product, "300积分  ￥39.00") }
        assertTrue(shows(product, "商品评价（4）"))
        // A category picked in one kind of goods does not follow into another kind.
        tap(main, "生活家居")
        await("the category") { !shows(main, "充电宝") }
        tap(main, "全网好物")
        await("the whole-network goods") { shows(main, "蓝牙耳机") }
    }

    @Test
    fun discountGoodsOpenTheirDetails() {
        val main = mall("折扣商城", "电影票代金券")
        tap(main, "电影票代金券")
        val details = follow(main)
        await("the details") { shows(details, "周一至周日通用") }
        assertTrue(!details.findViewById<android.view.View>(R.id.ll_collec).isShown)
    }

    @Test
    fun discountGoodsAreCollectedAsDiscountGoods() {
        signIn("13800000001")
        val details = open(Intent(RuntimeEnvironment.getApplication(), WholeNetworkDetailsActivity::class.java).putExtra("goodsId", "201"))
        await("the details") { shows(details, "电影票代金券") }
        tap(details.findViewById(R.id.ll_collec))
        await("the collection") { server.record("goods_collections", "goods_id", 201L) != null }
        assertEquals(2, (server.record("goods_collections", "goods_id", 201L)!!["goods_type"] as Number).toInt())
    }

    @Test
    fun wholeNetworkGoodsOpenAndJumpToTheShop() {
        val main = mall("全网好物", "蓝牙耳机")
        tap(main, "蓝牙耳机")
        val details = follow(main) as WholeNetworkDetailsActivity
        await("the details") { shows(details, "￥99.00元（直降折扣）") }
        tap(details, "去购买")
        val jump = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, jump.action)
        assertEquals("https://item.jd.example/301.html", jump.dataString)
    }

    @Test
    fun sharingSendsTheGoodsWithItsPicture() {
        val sent = mutableListOf<Any>()
        WhenEarnApplication.api = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") sent.add(args[0]) else null
        } as IWXAPI
        val details = details("301", "京东")
        await("the details") { shows(details, "蓝牙耳机") }
        tap(details.findViewById(R.id.ll_share))
        await("the share") { sent.isNotEmpty() }
        val message = (sent[0] as SendMessageToWX.Req).message
        assertTrue(message.title.contains("蓝牙耳机"))
        assertTrue(message.thumbData.isNotEmpty())
    }

    @Test
    fun delistedGoodsSayItAndClose() {
        server.set("goods", "goods_id", 303L, "pictures", listOf<String>())
        val details = details("303", "拼多多")
        await("the notice") { dialogTexts().contains("该商品已下架！") }
        tap(details, "确定")
        assertTrue(details.isFinishing)
    }

    @Test
    fun searchingFindsAndSortsGoods() {
        val main = mall("兑换商城", "不锈钢保温杯")
        tap(main.findViewById(R.id.ll_search))
        val search = follow(main) as SearchActivity
        search.findViewById<EditText>(R.id.search_et).setText("保温")
        tap(search, "搜索")
        val list = follow(search)
        await("the results") { shows(list, "不锈钢保温杯") }
        assertTrue(!shows(list, "家用抽纸一提"))
        assertTrue(server.requests.any { it.startsWith("api/goods/list") && it.contains("is_pay=1") })
        pullToRefresh(list.findViewById(R.id.swipeLayout))
        assertTrue(shows(list, "No more data"))
    }

    @Test
    fun searchingDiscountGoodsPagesAgainAfterARefresh() {
        val main = mall("折扣商城", "电影票代金券")
        tap(main.findViewById(R.id.ll_search))
        val search = follow(main) as SearchActivity
        search.findViewById<EditText>(R.id.search_et).setText("券")
        tap(search, "搜索")
        val list = follow(search)
        await("the results") { shows(list, "咖啡兑换券") && shows(list, "No more data") }
        pullToRefresh(list.findViewById(R.id.swipeLayout))
        assertTrue(shows(list, "No more data"))
    }

    @Test
    fun searchingWholeNetworkGoodsSortsByPrice() {
        val main = mall("全网好物", "蓝牙耳机")
        tap(main.findViewById(R.id.ll_search))
        val search = follow(main) as SearchActivity
        search.findViewById<EditText>(R.id.search_et).setText("鞋")
        tap(search, "搜索")
        val list = follow(search)
        await("the results") { shows(list, "跑步运动鞋") && shows(list, "篮球鞋") }
        val shoes = listOf("跑步运动鞋", "篮球鞋")
        val shown = { texts(list).mapNotNull { text -> shoes.firstOrNull { text.contains(it) } } }
        tap(list, "价格")
        await("the dearest first") { shown() == shoes.reversed() }
        tap(list, "价格")
        await("the cheapest first") { shown() == shoes }
        pullToRefresh(list.findViewById(R.id.swipeLayout))
        assertTrue(shows(list, "No more data"))
    }

    @Test
    fun exchangingForPointsSettlesTheOrder() {
        signIn("13800000001")
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "102"))
        await("the details") { shows(product, "家用抽纸一提") }
        tap(product.findViewById(R.id.product_exchange))
        tap(product, "立即兑换")
        val settlement = follow(product) as OrderSettlementActivity
        assertTrue(shows(settlement, "小明 13800000001"))
        tap(settlement, "提交订单")
        await("the order list") { MallOrderActivity::class.java.name in started(settlement) }
        assertEquals(700, points())
    }

    @Test
    fun specGoodsNeedTheirSpecBeforeBuying() {
        signIn("13800000001")
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "101"))
        await("the details") { shows(product, "不锈钢保温杯") }
        tap(product.findViewById(R.id.product_buy))
        tap(product, "立即购买")
        assertToast("请选择颜色")
        tap(product, "黑色")
        tap(product, "立即购买")
        val settlement = follow(product) as OrderSettlementActivity
        assertTrue(shows(settlement, "￥42.00"))
    }

    @Test
    fun payingWithWeChatOpensTheOrdersWhenPaid() {
        signIn("13800000001")
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "103"))
        await("the details") { shows(product, "充电宝") }
        tap(product.findViewById(R.id.product_buy))
        tap(product, "立即购买")
        val settlement = follow(product) as OrderSettlementActivity
        // Another address is picked for the delivery, and the check before paying gets it.
        EditAddressModel().add(AddAddressBean(Form("华强北2号", "小红", "13800000009",
            listOf(Region1("广东省", "19"), Region1("深圳市", "1"), Region1("福田区", "2"))), null)).blockingFirst()
        tap(settlement.findViewById(R.id.ll_address))
        val addresses = follow(settlement)
        await("the addresses") { shows(addresses, "华强北2号") }
        tap(addresses, "小红 13800000009")
        shadowOf(settlement).receiveResult(addresses.intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        assertTrue(shows(settlement, "小红 13800000009"))
        tap(settlement, "提交订单")
        await("the pay request") { server.requests.any { it.startsWith("api/Wxpayandroid/Weixinpay") } }
        assertTrue(server.requests.any { it.startsWith("api/supply/beforeCheck") && it.contains("consignee=小红") && it.contains("area=福田区") })
        wechatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = -2 })
        assertTrue(dialogTexts().contains("支付已取消"))
        wechatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = 0 })
        assertTrue(MallOrderActivity::class.java.name in started(settlement))
    }

    @Test
    fun collectingGoodsAndManagingFavourites() {
        signIn("13800000001")
        val details = details("301", "京东")
        await("the details") { shows(details, "蓝牙耳机") }
        tap(details.findViewById(R.id.ll_collec))
        await("the collection") { server.record("goods_collections", "goods_id", 301L) != null }
        val favourites = open(Intent(RuntimeEnvironment.getApplication(), GoodsCollecActivity::class.java))
        await("the favourites") { shows(favourites, "蓝牙耳机") }
        tap(favourites, "取消收藏")
        tap(favourites, "确定")
        await("the removal") { toast() == "取消收藏成功" }
        assertNull(server.record("goods_collections", "goods_id", 301L))
    }

    @Test
    fun commentingOnWholeNetworkGoods() {
        signIn("13800000001")
        val details = details("301", "京东")
        await("the details") { shows(details, "蓝牙耳机") }
        tap(details.findViewById(R.id.ll_comment))
        val comments = follow(details) as CommentActivity
        await("the comments") { shows(comments, "音质不错，续航很长") }
        pullToRefresh(comments.findViewById(R.id.swipeLayout))
        assertTrue(shows(comments, "No more data"))
        tap(comments, "发送")
        assertToast("请输入评论内容")
        comments.findViewById<EditText>(R.id.et_content).setText("物流很快")
        tap(comments, "发送")
        await("the new comment") { shows(comments, "物流很快") }
        assertToast("评论成功")
        assertEquals("", comments.findViewById<TextView>(R.id.et_content).text.toString())
    }

    @Test
    fun commentsFilterByRating() {
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "101"))
        await("the details") { shows(product, "不锈钢保温杯") }
        tap(product, "查看全部")
        val comments = follow(product) as CommentListActivity
        await("the comments") { shows(comments, "颜值高") }
        tap(comments, "差评（1）")
        await("the bad ones") { shows(comments, "有点小") && !shows(comments, "颜值高") }
        pullToRefresh(comments.findViewById(R.id.swipeLayout))
        assertTrue(shows(comments, "No more data"))
        // Opened without a product, the list asks for an empty one.
        val none = open(Intent(RuntimeEnvironment.getApplication(), CommentListActivity::class.java))
        await("the request") { server.requests.any { it.startsWith("api/comment/list") && it.contains(Regex("goodsId=[,}]")) } }
        assertTrue(!none.isFinishing)
    }
}
