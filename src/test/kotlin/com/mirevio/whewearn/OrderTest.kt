/*
 * Checks delivery addresses and the order screens against the test server from AppTest, with the
 * same user signed in before each test. Helpers open the order list, find an order's row by its
 * number and open its details, while mallOrder and localOrder read the stored records for the
 * assertions. Each test taps through the screens, answers dialogs and WeChat payment results, then
 * checks toasts, what the list shows and how the server's records changed, such as an order status
 * of 20 after cancelling.
 */
package com.mirevio.whewearn

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mirevio.whewearn.ui.activity.EvaluateActivity
import com.mirevio.whewearn.ui.activity.LocalOrderDetailsActivity
import com.mirevio.whewearn.ui.activity.MallOrderActivity
import com.mirevio.whewearn.ui.activity.OrderDetailsActivity
import com.mirevio.whewearn.ui.activity.mall.AddressListActivity
import com.mirevio.whewearn.ui.activity.mall.EditAddressActivity
import com.mirevio.whewearn.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J51-J61: delivery addresses, the order lists, paying, cancelling, receiving, deleting, details, refunds and evaluating. */
class OrderTest : AppTest() {
    /**
     * Every test here needs a signed-in user, since addresses and orders belong to one account.
     */
    @Before
    fun login() = signIn("13800000001")

    /**
     * Opens a screen with no extras, as the address list and order list need none.
     */
    private fun screen(type: Class<out Activity>) = open(Intent(RuntimeEnvironment.getApplication(), type))

    private fun orders(): MallOrderActivity {
        val orders = screen(MallOrderActivity::class.java) as MallOrderActivity
        // Waiting for the first order's number means callers get a list that has already loaded.
        await("the orders") { shows(orders, "E20260001") }
        return orders
    }

    /** The order list's row that shows [number]. */
    private fun row(screen: Activity, number: String) = row(screen.findViewById<RecyclerView>(R.id.order_rv), number)

    /** The details of the order [number], opened from the order list. */
    private fun details(number: String): OrderDetailsActivity {
        val orders = orders()
        tap(orders, number)
        return follow(orders) as OrderDetailsActivity
    }

    /**
     * The two kinds of order live in separate tables on the test server, so each has its own
     * reader.
     */
    private fun mallOrder(no: String) = server.record("mall_orders", "order_no", no)

    private fun localOrder(no: String) = server.record("local_orders", "order_no", no)

    @Test
    fun addingAnAddressChecksItsFields() {
        val list = screen(AddressListActivity::class.java)
        await("the addresses") { shows(list, "科技园1栋101") }
        tap(list, "新增地址")
        val add = follow(list) as EditAddressActivity
        // Fields are checked in order and each failure shows its own toast: name first, then
        // region, then street.
        tap(add, "保存")
        assertToast("请输入收货人姓名")
        add.findViewById<EditText>(R.id.add_name).setText("小红")
        add.findViewById<EditText>(R.id.add_phone).setText("13800000009")
        tap(add, "保存")
        assertToast("请选择省/市/区")
        // Another province, or city, comes with its own first city and district.
        val region = add.findViewById<android.widget.TextView>(R.id.add_region)
        // Picking another province and confirming fills in that province's first city and first
        // district, as the asserted text shows; a city works the same way.
        tap(region)
        tap(add, "上海市")
        tap(add, "确定")
        assertEquals("上海市/上海市/黄浦区", region.text.toString())
        tap(region)
        tap(add, "广东省")
        tap(add, "广州市")
        tap(add, "确定")
        assertEquals("广东省/广州市/天河区", region.text.toString())
        tap(add.findViewById(R.id.add_region))
        tap(add, "广东省")
        tap(add, "深圳市")
        tap(add, "福田区")
        tap(add, "确定")
        tap(add, "保存")
        assertToast("请输入街道门牌、楼层等信息")
        add.findViewById<EditText>(R.id.add_address).setText("华强北2号")
        tap(add, "保存")
        await("the save") { add.isFinishing }
        assertToast("新增成功")
        await("the new address") { shows(list, "华强北2号") }
        // The stored region keeps the district under its own region key, read here from the new
        // record found by its name.
        assertEquals("福田区", (server.record("addresses", "name", "小红")!!["region"] as Map<*, *>)["region"])
    }

    @Test
    fun deletingAnAddressAndTheDefaultOne() {
        val list = screen(AddressListActivity::class.java)
        await("the addresses") { shows(list, "科技园1栋101") }
        // Tapping the default button on an address that is already the default only shows a notice
        // dialog and changes nothing.
        tap(list, "默认地址")
        assertTrue(dialogTexts().contains("当前地址已是默认！"))
        tap(list, "确定")
        tap(list, "删除")
        assertTrue(dialogTexts().contains("您确定要删除当前收货地址吗？"))
        tap(list, "确定")
        await("the removal") { !shows(list, "科技园1栋101") }
        // The deleted address must also be gone from the server, not just from the list.
        assertNull(server.record("addresses", "address_id", "1"))
    }

    @Test
    fun ordersListByKindAndStatus() {
        val orders = orders()
        // Switching the kind of order and switching the status both reload the list, so each await
        // checks for orders appearing and disappearing.
        tap(orders, "待收货")
        await("the orders to receive") { !shows(orders, "E20260001") }
        tap(orders, "折扣")
        await("the discount orders") { shows(orders, "E20260005") }
        assertTrue(!shows(orders, "E20260002"))
        tap(orders, "待支付")
        await("the unpaid discount orders") { !shows(orders, "E20260005") }
        tap(orders, "兑换")
        await("the exchange orders") { shows(orders, "E20260002") }
        assertTrue(!shows(orders, "E20260005"))
        tap(orders, "待支付")
        await("the unpaid orders") { !shows(orders, "E20260002") }
        assertTrue(shows(orders, "E20260001"))
        tap(orders, "全网")
        await("the whole-network orders") { shows(orders, "蓝牙耳机") }
        tap(orders, "本地")
        await("the local orders") { shows(orders, "L40000001") }
        // A local order opens its own details screen, not the mall one.
        tap(orders, "L40000001")
        val details = follow(orders) as LocalOrderDetailsActivity
        await("the local details") { shows(details, "好邻居便利店") }
    }

    @Test
    fun payingAnUnpaidOrderWithWeChat() {
        val orders = orders()
        tap(row(orders, "E20260001"), "支付")
        await("the pay request") { server.requests.any { it.startsWith("api/Wxpayandroid/Weixinpay") && it.contains("orderId=1") } }
        // The order is marked paid on the server before the success answer, so the reload that
        // follows shows its new state.
        server.markPaid("E20260001")
        wechatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = 0 })
        await("the paid state") { toast() == "支付成功" }
        // The row for the order must no longer show the unpaid label after the list reloads.
        await("the reload") { !texts(row(orders, "E20260001")).contains("待支付") }
    }

    @Test
    fun payingFromTheDetailsHidesThePayButton() {
        val details = details("E20260001")
        await("the details") { shows(details, "微信支付") }
        tap(details, "微信支付")
        await("the pay request") { server.requests.any { it.startsWith("api/Wxpayandroid/Weixinpay") && it.contains("orderId=1") } }
        server.markPaid("E20260001")
        wechatAnswers(WXPayEntryActivity::class.java, PayResp().apply { errCode = 0 })
        // After paying, the details reload with the new status and the pay button is gone.
        await("the paid details") { shows(details, "待发货") }
        assertTrue(!shows(details, "微信支付"))
    }

    @Test
    fun anOrderInNoListedStateShowsNoOtherOrdersState() {
        val orders = orders()
        // Shipped, then cancelled: no label fits, and the row shows none from another order.
        server.set("mall_orders", "order_no", "E20260002", "order_status", 20)
        tap(orders, "待收货")
        await("the empty list") { !shows(orders, "E20260001") }
        tap(orders, "全部")
        await("all orders") { shows(orders, "E20260002") }
        val shown = texts(row(orders, "E20260002"))
        // The message passed to assertTrue lists the row's texts, so a failure shows which label
        // was left over.
        assertTrue(shown.toString(), shown.none { it in listOf("待支付", "待发货", "已发货", "待评价", "已完成", "确认收货", "评价") })
    }

    @Test
    fun anActionOnASecondPageReloadsFromTheFirst() {
        // Ten copies plus the four stored orders make 14, so the first page holds 10 and the
        // second the last 4.
        server.copies("mall_orders", "order_no", "E20260004", "order_id", 10)
        val orders = screen(MallOrderActivity::class.java)
        val list = orders.findViewById<RecyclerView>(R.id.order_rv)
        val rows = list.adapter as BaseQuickAdapter<*, *>
        await("the first page") { rows.data.size == 10 }
        loadNextPage(orders, list)
        await("the second page") { rows.data.size == 14 }
        // Scrolling to index 13, the last of 14 rows, and idling lets the list lay out after the
        // second page before the cancel is tapped.
        list.scrollToPosition(13)
        idle()
        tap(row(orders, "E20260001"), "取消")
        await("the cancel") { toast() == "订单取消成功" }
        // After an action the list loads page one again, so it falls back from 14 rows to 10.
        await("the first page again") { rows.data.size == 10 }
    }

    @Test
    fun cancellingReceivingAndDeletingExchangeOrders() {
        val orders = orders()
        tap(row(orders, "E20260001"), "取消")
        await("the cancel") { toast() == "订单取消成功" }
        // A cancelled mall order is stored with order_status 20.
        assertEquals(20, (mallOrder("E20260001")!!["order_status"] as Number).toInt())
        tap(row(orders, "E20260002"), "确认收货")
        await("the receipt") { !shows(orders, "E20260002") }
        // Confirming receipt sets receipt_status to 20 and removes the order from the current
        // list.
        assertEquals(20, (mallOrder("E20260002")!!["receipt_status"] as Number).toInt())
        tap(row(orders, "E20260004"), "删除订单")
        assertTrue(dialogTexts().contains("确认删除该订单？"))
        tap(orders, "确定")
        await("the deletion") { toast() == "删除成功" }
        // Deleting needs the confirm dialog and removes the record from the server.
        assertNull(mallOrder("E20260004"))
    }

    @Test
    fun exchangeOrderDetailsCopyTheirNumbers() {
        val details = details("E20260002")
        await("the details") { shows(details, "SF1000000002") }
        assertTrue(shows(details, "订单编号") && shows(details, "下单时间"))
        // An order that is already paid and not cancellable shows neither the pay nor the cancel
        // button.
        assertTrue(!shows(details, "微信支付") && !shows(details, "取消订单"))
        // One copy button puts the order number on the clipboard and the other the tracking
        // number, each checked through the system clipboard.
        tap(details.findViewById(R.id.order_c_two))
        assertToast("复制成功")
        val clipboard = details.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("E20260002", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(details.findViewById(R.id.order_c_one))
        assertEquals("SF1000000002", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun localOrderDetailsCallTheRiderAndShop() {
        val details = open(Intent(RuntimeEnvironment.getApplication(), LocalOrderDetailsActivity::class.java).putExtra("order_no", "L40000002"))
        await("the details") { shows(details, "骑手老张") }
        assertTrue(shows(details, "4.9分") && shows(details, "矿泉水"))
        tap(details, "联系骑手")
        // Both contact buttons start a dial intent with a tel: address rather than calling
        // directly.
        assertEquals("tel:13900000000", shadowOf(details).nextStartedActivity.dataString)
        tap(details, "联系商家")
        assertEquals("tel:075588880001", shadowOf(details).nextStartedActivity.dataString)
        tap(details.findViewById(R.id.ll_shop))
        val shop = follow(details)
        await("the shop") { shows(shop, "矿泉水") }
    }

    @Test
    fun localOrdersAreCancelledOrRefunded() {
        val orders = orders()
        tap(orders, "本地")
        await("the local orders") { shows(orders, "L40000002") }
        tap(row(orders, "L40000002"), "申请退款")
        ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
            fun input(view: View): EditText? = if (view is EditText) view else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { input(view.getChildAt(it)) } else null
            input(root)!!.setText("买错了")
        }
        tap(orders, "确定")
        await("the refund") { toast() == "提交成功" }
        // The refund reason typed into the dialog is what the server stores.
        assertEquals("买错了", localOrder("L40000002")!!["refund_reason"])
        tap(row(orders, "L40000001"), "取消订单")
        assertTrue(dialogTexts().contains("确认取消该订单？"))
        tap(orders, "确定")
        await("the cancel") { toast() == "取消成功" }
        // A cancelled local order is also stored with order_status 20.
        assertEquals(20, (localOrder("L40000001")!!["order_status"] as Number).toInt())
    }

    @Test
    fun evaluatingAReceivedOrder() {
        val orders = orders()
        tap(orders, "待评价")
        await("the received orders") { shows(orders, "E20260003") }
        tap(row(orders, "E20260003"), "评价")
        val evaluate = follow(orders) as EvaluateActivity
        await("the goods") { shows(evaluate, "家用抽纸一提") }
        tap(evaluate, "提交评价")
        assertToast("请输入评论内容")
        // With a photo, a blank first try is refused by the server; the second one goes through.
        tap(evaluate.findViewById<RecyclerView>(R.id.evaluate_rv).getChildAt(0))
        pickImage(evaluate, "photo.jpg")
        // Blank text passes the app's own empty check, so the request reaches the server, which
        // refuses it.
        evaluate.findViewById<EditText>(R.id.evaluate_et).setText("  ")
        tap(evaluate, "提交评价")
        await("the refusal") { server.requests.any { it.startsWith("api/order.comment/submit") } }
        evaluate.findViewById<EditText>(R.id.evaluate_et).setText("很实用")
        tap(evaluate, "中评")
        tap(evaluate, "提交评价")
        await("the evaluation") { evaluate.isFinishing }
        val comment = server.record("mall_comments", "content", "很实用")!!
        // The middle rating is stored as score 20, and the one picked photo is stored with the
        // comment.
        assertEquals(20, (comment["score"] as Number).toInt())
        assertEquals(1, (comment["images"] as List<*>).size)
    }
}
