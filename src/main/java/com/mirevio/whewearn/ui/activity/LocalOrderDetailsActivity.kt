/*
 * Shows one local order, fetched by the order number passed in the intent, and lets the user pay,
 * request a refund or cancel it. The presenter loads the order and calls showData, which sets the
 * status labels, the state of the pay/refund button and the contact and price views. Paying goes
 * through the presenter to submitSuccess, which hands the returned fields to the WeChat SDK. The
 * result comes back as a broadcast to PayReceiver, which refreshes the order on success. The
 * receiver is registered in initView and unregistered in onDestroy.
 */
package com.mirevio.whewearn.ui.activity

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.LocalOrderDetailsAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.LocalOrderDetailsContract
import com.mirevio.whewearn.mvp.presenter.LocalOrderDetailsPresenter
import com.mirevio.whewearn.utils.SpanUtil
import kotlinx.android.synthetic.main.activity_local_order_details.*

class LocalOrderDetailsActivity :
    BaseActivity<LocalOrderDetailsContract.View, LocalOrderDetailsPresenter>(),
    LocalOrderDetailsContract.View {

    // Created and registered in initView and unregistered in onDestroy, so it stays null until
    // initView runs.
    var mPayReceiver: PayReceiver? = null

    // Set from the intent in initData. The click handlers and the payment receiver all read it
    // with !!.
    private var orderNo: String? = null

    override fun createPresenter(): LocalOrderDetailsPresenter {
        return LocalOrderDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_local_order_details
    }

    override fun initView() {
        setTitle("订单详情", View.VISIBLE)
        shop_goods_rv.layoutManager = LinearLayoutManager(this)
        registerMessageReceiver()
    }

    override fun initData() {
        orderNo = intent.getStringExtra("order_no")
        // Throws if the intent has no "order_no" extra.
        mPresenter!!.getData(orderNo!!)

        pay_order.setOnClickListener {
            // The action follows the label that showData last set. Only pay_status 10 sets "去支付",
            // so that starts a payment. The other enabled labels (pay_status 20 and 50) open the
            // refund-reason dialog. Buttons for 30 and 40 are disabled and never reach this
            // handler.
            if (pay_order.text == "去支付") {
                mPresenter!!.payOrder(orderNo!!)
            } else {
                XPopup.Builder(this)
                    .asInputConfirm(
                        "请输入退款理由",
                        "请输入内容"
                    ) {
                        // it is the refund reason the user typed into the input dialog.
                        mPresenter!!.applyForRefund(orderNo!!, it)
                    }
                    .show()
            }
        }

        cancel_order.setOnClickListener {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm(
                    "提示!",
                    "确认取消该订单？",
                    "",
                    "确定",
                    {
                        mPresenter!!.cancelLocalOrder(orderNo!!)
                    },
                    {
                    },
                    false
                )
                .show()
        }

    }

    // The status text depends first on delivery_status. With delivery_status 10, order_status
    // alone picks the label and whether cancel shows. Otherwise cancel is hidden and
    // receipt_status or is_comment refines the label. For example, delivery_status 20,
    // order_status 40 and is_comment 0 give "待评价".
    override fun showData(result: ResultData.LocalOrderInfoResult) {
        if (result.delivery_status == 10) {
            when (result.order_status) {
                10 -> {
                    order_status.setText("进行中")
                    cancel_order.visibility = View.VISIBLE
                }
                20 -> {
                    order_status.setText("取消")
                    cancel_order.visibility = View.GONE
                }
                30 -> {
                    order_status.setText("待取消")
                    cancel_order.visibility = View.VISIBLE
                }
                else -> {
                    order_status.setText("未知")
                    cancel_order.visibility = View.GONE
                }
            }
        } else {
            cancel_order.visibility = View.GONE
            when (result.order_status) {
                10 -> {
                    if (result.receipt_status == 10) {
                        order_status.setText("已发货")
                    } else {
                        order_status.setText("已收货")
                    }
                }
                40 -> {
                    if (result.is_comment == 0) {
                        order_status.setText("待评价")
                    } else {
                        order_status.setText("已完成")
                    }
                }
                else -> {
                    order_status.setText("未知")
                    cancel_order.visibility = View.GONE
                }
            }
        }

        // A cancelled order (order_status 20) hides the pay/refund button whatever its pay_status
        // is.
        if (result.order_status == 20) {
            pay_order.visibility = View.GONE
        } else {
            // States that can still be acted on (10, 20, 50) get the orange background and stay
            // enabled. States 30 and 40 are disabled and use the drawable background. Any other
            // value hides the button.
            when (result.pay_status) {
                10 -> {
                    pay_order.setText("去支付")
                    pay_order.isEnabled = true
                    pay_order.visibility = View.VISIBLE
                    pay_order.setBackgroundColor(Color.parseColor("#FE7F4C"))
                }
                20 -> {
                    pay_order.setText("申请退款")
                    pay_order.isEnabled = true
                    pay_order.visibility = View.VISIBLE
                    pay_order.setBackgroundColor(Color.parseColor("#FE7F4C"))
                }
                30 -> {
                    pay_order.setText("已退款")
                    pay_order.isEnabled = false
                    pay_order.visibility = View.VISIBLE
                    pay_order.setBackgroundResource(R.drawable.spec_5dp_nor)
                }
                40 -> {
                    pay_order.setText("退款中")
                    pay_order.isEnabled = false
                    pay_order.visibility = View.VISIBLE
                    pay_order.setBackgroundResource(R.drawable.spec_5dp_nor)
                }
                50 -> {
                    pay_order.setText("已拒绝")
                    pay_order.isEnabled = true
                    pay_order.visibility = View.VISIBLE
                    pay_order.setBackgroundColor(Color.parseColor("#FE7F4C"))
                }
                else -> {
                    pay_order.visibility = View.GONE
                }
            }
        }

        // With no deliverer name, the whole call-deliverer area is hidden and none of its views or
        // its click listener are filled.
        if (result.deliver_name.isNullOrEmpty()) {
            call_deliver.visibility = View.GONE
        } else {
            deliver_name.text = result.deliver_name
            deliver_score.text = result.deliver_score + "分"
            Glide.with(this).load(result.deliver_img).into(deliver_img)
            // Each call to showData replaces the previous listener, so the dial intent always uses
            // the deliverer phone from the latest result.
            call_deliver.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.deliver_phone))
                )
            }
        }

        Glide.with(this).load(result.logo_img).into(logo_img)
        shop_name.text = result.shopname
        // A new adapter is built on every refresh from a mutable copy of goodslist.
        shop_goods_rv.adapter = LocalOrderDetailsAdapter(result.goodslist.toMutableList())
        box_price.text = result.box_price
        express_price.text = result.express_price
        // With no discount, only the total is shown. Otherwise, for example with discount "5" and
        // pay_price "20", the text is a grey "已优惠￥5" at 0.8 size followed by "共计￥20".
        if (result.discount.isEmpty()) {
            details_total.text = "共计￥" + result.pay_price
        } else {
            SpanUtil.create()
                .addForeColorSection(
                    "已优惠￥" + result.discount,
                    Color.parseColor("#999999")
                )
                .setRelSize("已优惠￥" + result.discount, 0.8f)
                .addSection("共计￥" + result.pay_price)
                .showIn(details_total)
        }

        // These listeners capture this result, so a later refresh rebinds them to the new shop id
        // and phone.
        ll_shop.setOnClickListener {
            startActivity(
                Intent(this, ShopDetailsTwoActivity::class.java)
                    .putExtra("shop_id", result.shop_id)
            )
        }

        call_business.setOnClickListener {
            startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.shopphone))
            )
        }

        order_no.text = result.order_no
        create_time.text = result.create_time
        user_phone.text = result.user_phone
        user_address.text = result.user_address
        // The clipboard gets the order number from the result shown, not from orderNo taken from
        // the intent.
        copy_order_no.setOnClickListener {
            var cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", result.order_no))

            Toast.makeText(
                this,
                "复制成功",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Called after the server has created the payment order. Its fields are copied into a WeChat
    // PayReq and sent through the application's shared API instance.
    override fun submitSuccess(response: ResultData.AppResponse) {
        val req = PayReq()
        req.apply {
            appId = response.appid
            partnerId = response.partnerid
            prepayId = response.prepayid
            // The WeChat SDK expects this fixed package value for app payments rather than a value
            // from the server.
            packageValue = "Sign=WXPay"
            nonceStr = response.noncestr
            timeStamp = response.timestamp
            sign = response.sign
        }
        // Throws if the application's API instance has not been initialised. The payment result
        // comes back later as a broadcast to PayReceiver.
        WhenEarnApplication.api!!.sendReq(req)
    }

    private fun registerMessageReceiver() {
        mPayReceiver = PayReceiver()
        val filter = IntentFilter()
        // The priority only affects the order of delivery for ordered broadcasts.
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        // Listens for the custom action string, which the sender of the payment result must use
        // exactly.
        filter.addAction("MESSAGE_RECEIVED_ACTION")
        registerReceiver(mPayReceiver, filter);
    }

    inner class PayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing "code" extra defaults to 0 and is handled as a success. The codes follow
            // WeChat's errCode values: 0 is success and -1 is an error.
            val code = intent!!.getIntExtra("code", 0)
            when (code) {
                0 -> {
                    Toast.makeText(
                        this@LocalOrderDetailsActivity,
                        "支付成功",
                        Toast.LENGTH_SHORT
                    ).show()

                    // Reloads the order so that showData updates the status and the pay button
                    // after payment.
                    mPresenter!!.getData(orderNo!!)
                }
                -1 -> {
                    XPopup.Builder(this@LocalOrderDetailsActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm(
                            "提示!",
                            "微信支付结果：-1",
                            "",
                            "确定",
                            {},
                            {},
                            true
                        )
                        .show()
                }
                else -> {
                    // Every code other than 0 and -1, including WeChat's user-cancel code -2,
                    // shows the "cancelled" dialog.
                    XPopup.Builder(this@LocalOrderDetailsActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm(
                            "提示!",
                            "支付已取消",
                            "",
                            "确定",
                            {},
                            {},
                            true
                        )
                        .show()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in initView, so the receiver does not outlive the activity.
        unregisterReceiver(mPayReceiver);
    }
}
