/*
 * Shows an order settlement screen built from a PayResult passed in the intent, then submits the
 * order through OrderSettlementPresenter. initData reads the payment type and the PayResult, fills
 * the goods list and the price lines, and keeps the first goods entry's ids for the submit click.
 * That click calls beforeCheck or submitOrder, and the presenter answers through submitSuccess.
 * For type 1, submitSuccess hands a WeChat PayReq to the app-wide api, and the result comes back
 * as a "MESSAGE_RECEIVED_ACTION" broadcast to PayReceiver. Other types finish at once by posting
 * an event and opening the order list.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.OrderSettlementAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.OrderSettlementContract
import com.mirevio.whewearn.mvp.presenter.OrderSettlementPresenter
import com.mirevio.whewearn.ui.activity.MallOrderActivity
import com.mirevio.whewearn.utils.SpanUtil

class OrderSettlementActivity : BaseActivity<OrderSettlementContract.View, OrderSettlementPresenter>(),
    OrderSettlementContract.View {


    override fun createPresenter(): OrderSettlementPresenter {
        return OrderSettlementPresenter()
    }

    /**
     * These four are filled from the first goods entry in initData; the submit click reads
     * goodsId, goodsSkuId and goodsSkuNo with !!, so initData must run first.
     */
    var goodsSkuNo: String? = null
    var goodsId: String? = null
    var goodsSkuId: String? = null
    var addressId: String? = null
    /**
     * Address that beforeCheck sends: initData sets it from the order, and a picked address
     * replaces it; null means there is no address to send.
     */
    var address1: ResultData.Address? = null
    /**
     * Starts at 1 and is overwritten with the first goods entry's total_num.
     */
    var goodsNum: Int = 1
    private var type: Int = 2// 类型 1：微信支付  其他：余额支付

    private var pricePrefix = "积分"
    /**
     * Address picker result. Only RESULT_OK replaces the shown name, address and addressId, and the
     * address that beforeCheck sends; a cancel keeps the previous ones.
     */
    private val launcherActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                findViewById<TextView>(R.id.name).text = data?.getStringExtra("name")
                findViewById<TextView>(R.id.address).text = data?.getStringExtra("address")
                addressId = data?.getStringExtra("addressId")
                address1 = data?.getSerializableExtra("addressBean") as ResultData.Address?
            }
        }


    override fun initView() {
        setTitle("订单结算台", View.VISIBLE)
        findViewById<LinearLayout>(R.id.ll_address).setOnClickListener {
           // The "from" extra of 1 goes to the address list; its answer is handled by
           // launcherActivity.
           launcherActivity.launch(Intent(this, AddressListActivity::class.java).putExtra("from", 1))
        }
        // Registered when the view is set up, so the broadcast is caught after WeChat returns;
        // onDestroy unregisters it.
        registerMessageReceiver()
    }

    /**
     * Sent to both presenter calls; initData sets 20 for type 1 and 10 for any other type.
     */
    var payType = 10
    override fun initData() {
        // A missing extra defaults to 2, which means balance payment. pricePrefix goes before every
        // amount below and inside the adapter.
        type = intent.getIntExtra("type", 2)
        // For example, type 1 gives the prefix ￥ and payType 20, so an expressPrice of 5 reads ￥5;
        // type 2 gives 积分5 and payType 10.
        if (type == 1) {
            pricePrefix = "￥"
            findViewById<ImageView>(R.id.pay_logo).setImageResource(R.drawable.wechat_pay_logo)
            findViewById<TextView>(R.id.pay_name).text = "微信支付"
            payType = 20
        } else {
            pricePrefix = "积分"
            findViewById<ImageView>(R.id.pay_logo).setImageResource(R.drawable.balance_icon)
            findViewById<TextView>(R.id.pay_name).text = "余额支付"

            payType = 10
        }
        // The extra is required: the non-null cast throws if PayResult is absent.
        val result = intent.getSerializableExtra("PayResult") as ResultData.PayResult
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        // The adapter gets the same prefix, so its rows use the same unit as the totals below.
        val adapter = OrderSettlementAdapter(pricePrefix)
        adapter.setList(result.order.goodsList)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        // Only the first entry gives the ids and count sent on submit, so goodsList must not be
        // empty.
        goodsId = result.order.goodsList[0].goods_id
        goodsNum = result.order.goodsList[0].total_num
        goodsSkuId = result.order.goodsList[0].goods_sku_id
        goodsSkuNo = result.order.goodsList[0].skuInfo.goods_sku_no
        val address = result.order.address
        // With no order address, the name and address views keep their layout text; the region
        // parts and detail are joined with no separator.
        address?.let {
            findViewById<TextView>(R.id.name).text = it.name + " " + it.phone
            findViewById<TextView>(R.id.address).text =
                it.region.province + it.region.city + it.region.region + it.detail
        }

        // 快递费用

        findViewById<TextView>(R.id.express_price).text = "${pricePrefix}${result.order.expressPrice}"
        // 共几件商品，合计：
        SpanUtil.create()
            .addSection("共${result.order.orderTotalNum}件商品，合计：")
            .addForeColorSection("${pricePrefix}${result.order.goodsList[0].total_price}", Color.parseColor("#F54029"))
            .showIn(findViewById(R.id.good_total))
        //订单总价

        findViewById<TextView>(R.id.order_payprice).text = "${pricePrefix}${result.order.orderPrice}"

        //        实付款
        SpanUtil.create()
            .addSection("实付款：")
            .addForeColorSection("${pricePrefix}${result.order.orderPayPrice}", Color.parseColor("#F54029"))
            .showIn(findViewById(R.id.actual_payment))
        // Seeds the address with the order's own, so a submit works without opening the picker; it
        // can still be null.
        address1 = result.order.address
        findViewById<TextView>(R.id.submit_order).setOnClickListener {
            // The trimmed remark is sent even when it is empty.
            val s = findViewById<EditText>(R.id.remark_tv).text.toString().trim()
            // WeChat payment for goods_type 2 goes through beforeCheck with the full delivery
            // address, the one picked last or else the order's own; without one, nothing is sent.
            // Every other case sends only goods, count, SKU, remark and payType.
            if (type == 1 && result.order.goodsList[0].goods_type==2) {
                // The local non-null copy shadows the field; when there is no address, showToast's
                // Unit result ends the click.
                val address1 = address1 ?: return@setOnClickListener showToast("请选择收货地址")
                // goodsNum goes out twice, once as an Int and once as a decimal string.
                mPresenter!!.beforeCheck(
                    goodsId!!,
                    goodsNum,
                    goodsSkuId!!,
                    s,
                    address1.name,
                    address1.phone,
                    address1.region.province,
                    address1.region.city,
                    address1.region.region,
                    "xxxxx",
                    address1.detail,
                    goodsSkuNo!!,
                    "${this.goodsNum}",
                    payType
                )
            } else {
                mPresenter!!.submitOrder(goodsId!!, goodsNum, goodsSkuId!!, s, payType)
            }
        }
    }

    /**
     * View callback after a submit succeeds. For type 1, the response fields map one to one onto a
     * WeChat PayReq, with the fixed packageValue "Sign=WXPay", and the payment outcome arrives
     * later in PayReceiver. For balance payment the flow ends here.
     */
    override fun submitSuccess(response: ResultData.AppResponse) {
        if (type == 1) {
            val req = PayReq()
            req.appId = response.appid
            req.partnerId = response.partnerid
            req.prepayId = response.prepayid
            req.packageValue = "Sign=WXPay"
            req.nonceStr = response.noncestr
            req.timeStamp = response.timestamp
            req.sign = response.sign
            // The application must have set api before this point, or the !! throws.
            WhenEarnApplication.api!!.sendReq(req)
        } else {
            // Same event and navigation as PayReceiver's code 0 branch.
            EventBusUtils.post(EventMessage("1", ""))
            startActivity(Intent(this, MallOrderActivity::class.java))
            finish()
        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    var mPayReceiver: PayReceiver? = null
    private fun registerMessageReceiver() {
        mPayReceiver = PayReceiver()
        val filter = IntentFilter()
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        filter.addAction("MESSAGE_RECEIVED_ACTION")
        // Registered as not exported, so only broadcasts from inside this app reach it.
        ContextCompat.registerReceiver(this, mPayReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Reads the int extra "code". -1 shows a dialog with the raw result, 0 takes the same finish
     * path as balance payment, and any other value shows the cancelled dialog. An intent with no
     * code reads as 0.
     */
    inner class PayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val code = intent!!.getIntExtra("code", 0)
            when (code) {
                -1 -> {
                    XPopup.Builder(this@OrderSettlementActivity).isDestroyOnDismiss(true)
                        .asConfirm("提示!", "微信支付结果：-1", "", "确定", {}, {}, true)
                        .show()
                }
                0 -> {
                    EventBusUtils.post(EventMessage("1", ""))
                    startActivity(Intent(this@OrderSettlementActivity, MallOrderActivity::class.java))
                    finish()
                }
                else -> {
                    XPopup.Builder(this@OrderSettlementActivity).isDestroyOnDismiss(true)
                        .asConfirm("提示!", "支付已取消", "", "确定", {}, {}, true)
                        .show()
                }
            }
        }
    }

    /**
     * mPayReceiver is set in initView; unregistering releases the receiver along with the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mPayReceiver)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_settlement
    }
}
