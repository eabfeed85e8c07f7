/*
 * Drives the mall screens through Robolectric against the test server inherited from AppTest: the
 * goods kinds on the home screen's mall tab, search with paging and sorting, the two kinds of
 * details screen, points exchange and WeChat checkout, favourites and comments. Each test either
 * starts from the home screen through mall() or opens a screen straight from an Intent, then moves
 * on to the next screen with follow(). Assertions read the server's stored records, the request
 * log kept in server.requests, dialogs and toasts. Tests that replace RxJava hooks or the WeChat
 * API restore the RxJava hooks in a finally block so later tests start clean.
 */
package com.mirevio.whewearn

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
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
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J27-J38 and J62: the mall's goods kinds, search, details, checkout, favourites and comments. */
class MallTest : AppTest() {
    /** The mall tab showing the goods of the kind whose label is [kind]. */
    private fun mall(kind: String, first: String): HomeActivity {
        // The kind's label is tapped only after the mall tab is shown, and the await holds until
        // the goods named by first appear, so callers get a list that has already loaded.
        val main = launch()
        tap(main.findViewById(R.id.tab_mall))
        tap(main, kind)
        await(kind) { shows(main, first) }
        return main
    }

    /**
     * Skips the mall list and opens the whole-network details screen with both extras it reads,
     * the goods id and the source label.
     */
    private fun details(goodsId: String, source: String) = open(Intent(RuntimeEnvironment.getApplication(),
        WholeNetworkDetailsActivity::class.java).putExtra("goodsId", goodsId).putExtra("source", source))

    /**
     * Reads the stored points of the user that signIn("13800000001") uses; the cast through Number
     * copes with whatever numeric type the server keeps for integral.
     */
    private fun points() = (server.record("users", "phone", "13800000001")!!["integral"] as Number).toInt()

    @Test
    fun pointsGoodsOpenTheirDetails() {
        val main = mall("兑换商城", "不锈钢保温杯")
        tap(main, "不锈钢保温杯")
        val product = follow(main) as ProductDetailsActivity
        await("the details") { shows(product, "300积分  ￥39.00") }
        // The four in the label is the number of comments stored for goods 101.
        assertTrue(shows(product, "商品评价（4）"))
        // A category picked in one kind of goods does not follow into another kind.
        tap(main, "生活家居")
        await("the category") { !shows(main, "充电宝") }
        // Remembering the request count lets the next assertion look only at requests made after
        // the kind changes.
        val asked = server.requests.size
        tap(main, "全网好物")
        await("the whole-network goods") { shows(main, "蓝牙耳机") }
        // The text "categoryId=," means the list request carries an empty category, so the
        // category picked under the other kind was dropped.
        assertTrue(server.requests.drop(asked).first { it.startsWith("api/page/list ") }.contains("categoryId=,"))
    }

    @Test
    fun discountGoodsOpenTheirDetails() {
        val main = mall("折扣商城", "电影票代金券")
        tap(main, "电影票代金券")
        val details = follow(main)
        await("the details") { shows(details, "周一至周日通用") }
        // The collect button is hidden on this route, while a direct open with only a goodsId, as
        // in the next test, shows it.
        assertTrue(!details.findViewById<android.view.View>(R.id.ll_collec).isShown)
    }

    @Test
    fun discountGoodsAreCollectedAsDiscountGoods() {
        signIn("13800000001")
        val details = open(Intent(RuntimeEnvironment.getApplication(), WholeNetworkDetailsActivity::class.java).putExtra("goodsId", "201"))
        await("the details") { shows(details, "电影票代金券") }
        tap(details.findViewById(R.id.ll_collec))
        await("the collection") { server.record("goods_collections", "goods_id", 201L) != null }
        // Goods opened from the discount mall are stored with goods_type 2, not the type used for
        // whole-network goods.
        assertEquals(2, (server.record("goods_collections", "goods_id", 201L)!!["goods_type"] as Number).toInt())
    }

    @Test
    fun wholeNetworkGoodsOpenAndJumpToTheShop() {
        val main = mall("全网好物", "蓝牙耳机")
        tap(main, "蓝牙耳机")
        val details = follow(main) as WholeNetworkDetailsActivity
        await("the details") { shows(details, "￥99.00元（直降折扣）") }
        tap(details, "去购买")
        // The buy button starts an external ACTION_VIEW intent to the shop's page instead of
        // another screen of the app, so the shadow's next started activity is checked rather than
        // following it.
        val jump = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, jump.action)
        assertEquals("https://item.jd.example/301.html", jump.dataString)
    }

    @Test
    fun sharingSendsTheGoodsWithItsPicture() {
        val sent = mutableListOf<Any>()
        // A dynamic proxy stands in for IWXAPI: only sendReq is recorded, and its return value is
        // the list's add result, true; every other call returns null.
        WhenEarnApplication.api = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") sent.add(args[0]) else null
        } as IWXAPI
        val details = details("301", "京东")
        await("the details") { shows(details, "蓝牙耳机") }
        tap(details.findViewById(R.id.ll_share))
        await("the share") { sent.isNotEmpty() }
        val message = (sent[0] as SendMessageToWX.Req).message
        assertTrue(message.title.contains("蓝牙耳机"))
        // A non-empty thumbData shows the goods picture was loaded and packed into the share, not
        // just the title.
        assertTrue(message.thumbData.isNotEmpty())
    }

    @Test
    fun delistedGoodsSayItAndClose() {
        // Delisted goods may come without pictures; showing them fails nowhere.
        server.set("goods", "goods_id", 303L, "pictures", listOf<String>())
        val failures = mutableListOf<Throwable>()
        // Errors that RxJava cannot deliver to a subscriber land in this handler instead of
        // crashing, so the empty list at the end proves none happened.
        RxJavaPlugins.setErrorHandler { failures.add(it) }
        try {
            val details = details("303", "拼多多")
            await("the notice") { dialogTexts().contains("该商品已下架！") }
            tap(details, "确定")
            assertTrue(details.isFinishing)
            assertEquals(listOf<Throwable>(), failures)
        } finally {
            // Resetting removes the handler so it does not swallow errors in later tests.
            RxJavaPlugins.reset()
        }
    }

    /** The search results for [word] among the mall's goods of the kind [kind], which shows [first]. */
    private fun search(kind: String, first: String, word: String): Activity {
        val main = mall(kind, first)
        tap(main.findViewById(R.id.ll_search))
        val search = follow(main) as SearchActivity
        // The word is set straight on the field before the search key is tapped, so no keyboard
        // events are needed.
        search.findViewById<EditText>(R.id.search_et).setText(word)
        tap(search, "搜索")
        return follow(search)
    }

    @Test
    fun searchingFindsAndSortsGoods() {
        val list = search("兑换商城", "不锈钢保温杯", "保温")
        await("the results") { shows(list, "不锈钢保温杯") }
        assertTrue(!shows(list, "家用抽纸一提"))
        // Points-mall searches send is_pay=1 to the goods list endpoint.
        assertTrue(server.requests.any { it.startsWith("api/goods/list") && it.contains("is_pay=1") })
    }

    /**
     * With [goodsId] eleven times over, the search for [word] in [kind] has a second page: a new sort
     * starts again from the first, and a page that fails to load can be asked for again.
     */
    private fun searchPagesStartOverAndFailOpenly(kind: String, first: String, goodsId: Long, word: String) {
        // Ten copies plus the original make eleven matching goods, so with ten per page the first
        // page holds 10 and the second holds 1.
        server.copies("goods", "goods_id", goodsId, "goods_id", 10)
        val list = search(kind, first, word)
        val rows = list.findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<*, *>
        await("the first page") { rows.data.size == 10 }
        loadNextPage(list, list.findViewById(R.id.rv))
        await("the second page") { rows.data.size == 11 }
        // Changing the sort reloads from page one, so the list drops from 11 rows back to 10
        // instead of appending.
        tap(list, "销量")
        await("the sorted first page") { rows.data.size == 10 }
        // The retries wait on RxJava's computation clock, which the test moves on.
        val clock = TestScheduler()
        // Handing RxJava a TestScheduler for computation work makes any retry delay wait until the
        // test advances that clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // With the server stopped every request fails, so the next page can only end in the
            // failure footer.
            server.stop()
            loadNextPage(list, list.findViewById(R.id.rv))
            await("the failed page") {
                // Each check moves the clock on ten seconds, letting queued retries run until they
                // give up and the footer text appears.
                clock.advanceTimeBy(10, TimeUnit.SECONDS)
                shows(list, "load more failed")
            }
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun pointsSearchPagesStartOverAndFailOpenly() = searchPagesStartOverAndFailOpenly("兑换商城", "不锈钢保温杯", 101L, "保温")

    @Test
    fun discountSearchPagesStartOverAndFailOpenly() = searchPagesStartOverAndFailOpenly("折扣商城", "电影票代金券", 201L, "电影")

    @Test
    fun searchingWholeNetworkGoodsSortsByPrice() {
        // Clearing goods 304's discount leaves one discounted shoe and one without, so the badge
        // check below can tell the rows apart.
        server.set("goods", "goods_id", 304L, "discount", "")
        val list = search("全网好物", "蓝牙耳机", "鞋")
        await("the results") { shows(list, "跑步运动鞋") && shows(list, "篮球鞋") }
        val shoes = listOf("跑步运动鞋", "篮球鞋")
        // Keeps only the row texts that name one of the two shoes, in screen order, so the
        // comparison sees their order and nothing else.
        val shown = { texts(list).mapNotNull { text -> shoes.firstOrNull { text.contains(it) } } }
        tap(list, "价格")
        // The first tap on the price sort puts the dearer shoe first; a second tap turns the order
        // around.
        await("the dearest first") { shown() == shoes.reversed() }
        // Only the discounted shoe shows the discount badge, in whichever row it now is.
        assertTrue(texts(row(list.findViewById(R.id.rv), "跑步运动鞋")).contains("折"))
        assertTrue(!texts(row(list.findViewById(R.id.rv), "篮球鞋")).contains("折"))
        tap(list, "价格")
        await("the cheapest first") { shown() == shoes }
    }

    @Test
    fun exchangingForPointsSettlesTheOrder() {
        signIn("13800000001")
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "102"))
        await("the details") { shows(product, "家用抽纸一提") }
        // Opening the exchange sheet comes first, because the confirm label is only tappable once
        // the sheet is shown.
        tap(product.findViewById(R.id.product_exchange))
        tap(product, "立即兑换")
        val settlement = follow(product) as OrderSettlementActivity
        assertTrue(shows(settlement, "小明 13800000001"))
        tap(settlement, "提交订单")
        await("the order list") { MallOrderActivity::class.java.name in started(settlement) }
        // The user's points must fall to 700 once the order is submitted, so the exchange is
        // charged on the server, not just shown.
        assertEquals(700, points())
    }

    @Test
    fun specGoodsNeedTheirSpecBeforeBuying() {
        signIn("13800000001")
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "101"))
        await("the details") { shows(product, "不锈钢保温杯") }
        tap(product.findViewById(R.id.product_buy))
        tap(product, "立即购买")
        // With no colour picked the buy is refused with a toast and no settlement screen opens;
        // picking black lets it through.
        assertToast("请选择颜色")
        tap(product, "黑色")
        tap(product, "立即购买")
        val settlement = follow(product) as OrderSettlementActivity
        assertTrue(shows(settlement, "￥42.00"))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun twoSpecGoodsShowWhatIsChosenAndWhatIsSoldOut() {
        // The cup comes in two sizes too, and black in 500ml is sold out.
        val cup = server.record("goods", "goods_id", 101L)!!
        // Builds a second spec group whose two values get keys 0 and 1 from their index and ids 21
        // and 22, all unchecked.
        val sizes = mapOf("key" to 1, "spec_id" to 2, "spec_name" to "容量", "valueList" to listOf("350ml" to "21", "500ml" to "22")
            .mapIndexed { key, (name, id) -> mapOf("groupKey" to 1, "key" to key, "spec_value" to name, "spec_value_id" to id, "isCheck" to 0) })
        server.set("goods", "goods_id", 101L, "specList", cup["specList"] as List<*> + sizes)
        val sku = (cup["skuList"] as List<Map<String, Any?>>)[0]
        // One SKU per pair of colour id and size id; only 12_22 has no stock, which the comment
        // above names as black in 500ml.
        server.set("goods", "goods_id", 101L, "skuList", listOf("11_21", "11_22", "12_21", "12_22")
            .map { id -> sku + mapOf("goods_sku_id" to id, "stock_num" to if (id == "12_22") 0.0 else 5.0) })
        signIn("13800000001")
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "101"))
        await("the details") { shows(product, "不锈钢保温杯") }
        tap(product.findViewById(R.id.product_buy))
        // The spec sheet is a dialog, so its views are searched from the last dialog still
        // showing, not from the activity.
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        // Finds the text view whose text is exactly the value and reads its colour, which is how
        // the sheet marks a value as unavailable.
        fun colour(value: String) = ArrayList<View>().also { sheet.findViewsWithText(it, value, View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<TextView>().first { it.text.toString() == value }.currentTextColor
        tap(product, "黑色")
        // With black chosen, 500ml turns grey because its only SKU for black has no stock;
        // choosing white brings back the normal colour.
        assertEquals(Color.parseColor("#999999"), colour("500ml"))
        tap(product, "白色")
        assertEquals(Color.parseColor("#FF333333"), colour("500ml"))
        tap(product, "350ml")
        tap(product, "白色")
        assertEquals(Color.parseColor("#FF333333"), colour("350ml"))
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
        // Robolectric does not hand a finished activity's result back by itself, so the address
        // screen's result code and intent are passed to the settlement screen by hand.
        shadowOf(settlement).receiveResult(addresses.intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        assertTrue(shows(settlement, "小红 13800000009"))
        tap(settlement, "提交订单")
        await("the pay request") { server.requests.any { it.startsWith("api/Wxpayandroid/Weixinpay") } }
        // The check before paying must carry the newly picked consignee and district, not the
        // default address.
        assertTrue(server.requests.any { it.startsWith("api/supply/beforeCheck") && it.contains("consignee=小红") && it.contains("area=福田区") })
        // An error code of -2 is WeChat's cancel answer and only brings up a cancel dialog; 0 then
        // reports a paid order and opens the order list.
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
        // Favourites are opened as a fresh screen, so the goods appear only if the collection
        // stored on the server is read back.
        val favourites = open(Intent(RuntimeEnvironment.getApplication(), GoodsCollecActivity::class.java))
        await("the favourites") { shows(favourites, "蓝牙耳机") }
        tap(favourites, "取消收藏")
        tap(favourites, "确定")
        await("the removal") { toast() == "取消收藏成功" }
        // Removal is checked on the server as well as by the toast.
        assertNull(server.record("goods_collections", "goods_id", 301L))
    }

    @Test
    fun commentingOnWholeNetworkGoods() {
        signIn("13800000001")
        val details = details("301", "京东")
        await("the details") { shows(details, "蓝牙耳机") }
        // Twenty copies plus the original comment make 21, so the first page holds 20 and the
        // second the last one.
        server.copies("goods_comments", "goods_id", 301, "id", 20)
        tap(details.findViewById(R.id.ll_comment))
        val comments = follow(details) as CommentActivity
        await("the comments") { shows(comments, "音质不错，续航很长") }
        val list = comments.findViewById<RecyclerView>(R.id.comment_rv)
        val rows = list.adapter as BaseQuickAdapter<*, *>
        loadNextPage(comments, list)
        await("the second page") { rows.data.size == 21 }
        // An empty comment is refused with a toast before any request is sent.
        tap(comments, "发送")
        assertToast("请输入评论内容")
        comments.findViewById<EditText>(R.id.et_content).setText("物流很快")
        tap(comments, "发送")
        // A successful comment reloads the list from page one, so the row count drops from 21 back
        // to 20.
        await("the first page again") { rows.data.size == 20 }
        // The newest comment is expected at the top, and scrolling there lets it be laid out and
        // shown.
        list.scrollToPosition(0)
        await("the new comment") { shows(comments, "物流很快") }
        assertToast("评论成功")
        // The input is cleared after a successful comment.
        assertEquals("", comments.findViewById<TextView>(R.id.et_content).text.toString())
    }

    @Test
    fun commentsFilterByRating() {
        val product = open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java).putExtra("goodsId", "101"))
        await("the details") { shows(product, "不锈钢保温杯") }
        tap(product, "查看全部")
        val comments = follow(product) as CommentListActivity
        await("the comments") { shows(comments, "颜值高") }
        // The bad-rating filter must both show the bad comment and hide the good one.
        tap(comments, "差评（1）")
        await("the bad ones") { shows(comments, "有点小") && !shows(comments, "颜值高") }
        // Opened without a product, the list asks for an empty one.
        val none = open(Intent(RuntimeEnvironment.getApplication(), CommentListActivity::class.java))
        // The pattern matches a goodsId with an empty value, ended by a comma or a closing brace,
        // and the screen stays open instead of closing.
        await("the request") { server.requests.any { it.startsWith("api/comment/list") && it.contains(Regex("goodsId=[,}]")) } }
        assertTrue(!none.isFinishing)
    }
}
