/*
 * Shows one order's details and lets the user copy its numbers, cancel it or pay for it. The order
 * id arrives as an intent extra; initData asks the presenter for the order, and the presenter
 * answers through setOrderDetails, which sets which layouts, labels, icons and buttons appear and
 * then fills the shared fields. onClick sends cancel and pay requests to the presenter, and
 * showSuccess fetches the order again afterwards. submitSuccess passes the pay parameters it
 * receives to the WeChat SDK. PayReceiver is registered in initView and unregistered in onDestroy;
 * it turns the broadcast payment code into a toast and a reload, or into a dialog.
 */
package com.mirevio.whewearn.ui.activity

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.mirevio.whewearn.R
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.OrderDetailsBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.OrderDetailsContract
import com.mirevio.whewearn.mvp.presenter.OrderDetailsPresenter

class OrderDetailsActivity:BaseActivity<OrderDetailsContract.View, OrderDetailsContract.Presenter>(), OrderDetailsContract.View, View.OnClickListener{
    /**
     * Overwritten by every setOrderDetails call; until the first result arrives it stays 1, so a
     * pay click before loading takes the wechatPay path.
     */
    var goodsType = 1//商品类型
    /**
     * Null until initView creates and registers it; onDestroy unregisters the same instance.
     */
    var mPayReceiver: PayReceiver?=null
    /**
     * Set once in initData and reused by every reload, cancel and pay request.
     */
    var orderId = ""//订单号

    override fun createPresenter(): OrderDetailsPresenter {
        return OrderDetailsPresenter()
    }

    /**
     * All four views share one listener, onClick, which tells them apart by view. The pay receiver
     * is registered here, so it stays active until onDestroy.
     */
    override fun initView() {
        val single_marketing: TextView = findViewById(R.id.order_c_two)
        single_marketing.setOnClickListener(this)
        val single_marketing_one: TextView = findViewById(R.id.order_c_one)
        single_marketing_one.setOnClickListener(this)
        val cacel_order: TextView = findViewById(R.id.cacel_order)
        cacel_order.setOnClickListener(this)
        val wechat_order: TextView = findViewById(R.id.wechat_order)
        wechat_order.setOnClickListener(this)
        setTitle("订单详情", View.VISIBLE)
        registerMessageReceiver()
    }

    override fun initData() {
        // If the extra is missing, getStringExtra returns null and Kotlin's toString() turns it
        // into the text "null", so orderId is never empty or null.
        orderId = intent.getStringExtra("orderId").toString()
        // The answer comes back asynchronously through setOrderDetails rather than as a return
        // value.
        mPresenter!!.getOrderDetails(orderId)
    }

    /**
     * Two levels of decision: delivery_status 10 or not picks which layouts are shown, then
     * order_status picks the icon, label and button texts. The address, price, goods and order
     * number fields below the branches are filled in every case.
     */
    override fun setOrderDetails(orderDetailsBean: OrderDetailsBean) {
        goodsType = orderDetailsBean.order.goods_type
        // Example: delivery_status 10, order_status 10 and pay_status 10 leave logistics_layout
        // and order_layout hidden and show order_ll and the wechat_order button.
        if (orderDetailsBean.order.delivery_status == 10) {
            //待发货
            val ll: ConstraintLayout = findViewById(R.id.logistics_layout)
            ll.visibility = View.GONE
            val orderLayout: RelativeLayout = findViewById(R.id.order_layout)
            orderLayout.visibility = View.GONE
            // An order_status other than 10, 20 or 21 matches no branch, so the status icon and
            // text keep whatever they showed before.
            when (orderDetailsBean.order.order_status) {
                10 -> {
                    val orderLl: LinearLayout = findViewById(R.id.order_ll)
                    orderLl.visibility = View.VISIBLE
                    // Only pay_status 10 makes the wechat_order button visible; a paid order hides
                    // it again.
                    if (orderDetailsBean.order.pay_status == 10) {
                        val wechatOrder: TextView = findViewById(R.id.wechat_order)
                        wechatOrder.visibility = View.VISIBLE
                        // setCompoundDrawables uses the drawable's existing bounds rather than
                        // measuring it, so the bounds must be set to its minimum size first or the
                        // icon will not be drawn at that size.
                        val drawable = resources.getDrawable(R.mipmap.wait_deliver)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                        val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                        orderDetailsStater.setCompoundDrawables(drawable, null, null, null)
                        orderDetailsStater.text = "待支付"
                    }else{
                        findViewById<TextView>(R.id.wechat_order).visibility = View.GONE
                        val drawable = resources.getDrawable(R.mipmap.wait_deliver)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                        val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                        orderDetailsStater.setCompoundDrawables(drawable, null, null, null)
                        orderDetailsStater.text = "待发货"
                        val ll: ConstraintLayout = findViewById(R.id.logistics_layout)
                        ll.visibility = View.GONE
                    }
                }
                // Hides both order_layout and order_ll, so this state shows no action buttons.
                20 -> {
                    val orderLayout: RelativeLayout = findViewById(R.id.order_layout)
                    orderLayout.visibility = View.GONE
                    val orderLl: LinearLayout = findViewById(R.id.order_ll)
                    orderLl.visibility = View.GONE
                    val drawable = resources.getDrawable(R.mipmap.close)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                    val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                    orderDetailsStater.setCompoundDrawables(drawable, null, null, null)
                    orderDetailsStater.text = "已取消"

                    val ll: ConstraintLayout = findViewById(R.id.logistics_layout)
                    ll.visibility = View.GONE
                }
                // Only the icon and label change here; the layouts keep the visibility set just
                // above, and order_ll is left as it was.
                21 -> {
                    val drawable = resources.getDrawable(R.mipmap.wait_pay)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                    val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                    orderDetailsStater.setCompoundDrawables(drawable, null, null, null)
                    orderDetailsStater.text = "待取消"
                }
            }
        }else {
            // Both layouts are shown first; the is_comment branch below can hide order_layout
            // again.
            val ll: ConstraintLayout = findViewById(R.id.logistics_layout)
            ll.visibility = View.VISIBLE
            val orderLayout: RelativeLayout = findViewById(R.id.order_layout)
            orderLayout.visibility = View.VISIBLE
            when (orderDetailsBean.order.order_status) {
                // order_status 30 fills the courier name and tracking number. is_comment 0 shows
                // order_btn_two and gives it and order_btn the same label; any other value shows
                // the completed label and hides order_layout.
                30 -> {
                    val drawable = resources.getDrawable(R.mipmap.received)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                    val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                    orderDetailsStater.setCompoundDrawables(drawable, null, null, null)
                    var orderLogisticsNameTv: TextView = findViewById(R.id.order_logistics_name_tv)
                    orderLogisticsNameTv.setText(orderDetailsBean.order.express.express_name)
                    var orderLogisticsNumberTv: TextView = findViewById(R.id.order_logistics_number_tv)
                    orderLogisticsNumberTv.text = orderDetailsBean.order.express_no
                    if (orderDetailsBean.order.is_comment == 0) {
                        val orderLayout: RelativeLayout = findViewById(R.id.order_layout)
                        orderLayout.visibility = View.VISIBLE
                        val orderBtnTwo: TextView = findViewById(R.id.order_btn_two)
                        orderBtnTwo.visibility = View.VISIBLE
                        orderDetailsStater.text = "待评价"
                        orderBtnTwo.text = "评价"
                        var orderBtn: TextView = findViewById(R.id.order_btn)
                        orderBtn.text = "评价"
                    } else {
                        val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                        orderDetailsStater.text = "已完成"
                        val orderLayout: RelativeLayout = findViewById(R.id.order_layout)
                        orderLayout.visibility = View.GONE
                    }
                }
            }
            // A second pass over the same order_status, in which only 10 has a branch.
            when (orderDetailsBean.order.order_status) {
                10 -> {
                    if (orderDetailsBean.order.delivery_status == 10) {
                        val drawable = resources.getDrawable(R.mipmap.wait_deliver)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                        val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                        orderDetailsStater.setCompoundDrawables(drawable, null, null, null)
                        orderDetailsStater.text = "未发货"
                        val orderLayout: RelativeLayout = findViewById(R.id.order_layout)
                        orderLayout.visibility = View.GONE
                        val ll: ConstraintLayout = findViewById(R.id.logistics_layout)
                        ll.visibility = View.GONE
                    } else {
                        // With receipt_status 10 the logistics fields are filled and both buttons
                        // get the same label; any other receipt_status leaves the status display
                        // as it was.
                        if (orderDetailsBean.order.receipt_status == 10) {
                            val drawable = resources.getDrawable(R.mipmap.wait_deliver)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
                            val orderDetailsStater: TextView = findViewById(R.id.order_details_stater)
                            orderDetailsStater.setCompoundDrawables(drawable, null, null, null)
                            var orderLogisticsNameTv: TextView = findViewById(R.id.order_logistics_name_tv)
                            orderLogisticsNameTv.setText(orderDetailsBean.order.express.express_name)
                            var orderLogisticsNumberTv: TextView = findViewById(R.id.order_logistics_number_tv)
                            orderLogisticsNumberTv.text = orderDetailsBean.order.express_no
                            var orderBtnTwo: TextView = findViewById(R.id.order_btn_two)
                            orderBtnTwo.visibility = View.VISIBLE
                            orderDetailsStater.text = "待收货"
                            var orderBtn: TextView = findViewById(R.id.order_btn)
                            orderBtn.text = "确认收货"
                            orderBtnTwo.text = "确认收货"
                        }
                    }
                }
            }
        }
        // Every status ends up here, so these fields are set whichever branch ran.
        var orderDetailsName: TextView = findViewById(R.id.order_details_name_tv)
        orderDetailsName.setText(orderDetailsBean.order.address.name+" "+orderDetailsBean.order.address.phone)
        var orderDetailsAddress: TextView = findViewById(R.id.order_details_address_tv)
        // The parts are joined with no separator: province, city, region and then the detail line.
        orderDetailsAddress.setText(orderDetailsBean.order.address.region.province+orderDetailsBean.order.address.region.city+orderDetailsBean.order.address.region.region+orderDetailsBean.order.address.detail)
        var orderPayType: TextView = findViewById(R.id.order_pay_type_tv)
        orderPayType.text = orderDetailsBean.setting.points_name
        var orderNumber: TextView = findViewById(R.id.textView27)
        orderNumber.text = orderDetailsBean.order.order_no
        var orderTime: TextView = findViewById(R.id.order_time_tv)
        orderTime.setText(orderDetailsBean.order.create_time)
        // An empty buyer_remark hides order_liuyan. A non-empty one only sets its text, leaving
        // its visibility as it was.
        if (orderDetailsBean.order.buyer_remark.length > 0){
            var orderLiuyan:TextView = findViewById(R.id.order_liuyan)
            orderLiuyan.setText(orderDetailsBean.order.buyer_remark)
        }else{
           val liuyan: TextView = findViewById(R.id.order_liuyan)
            liuyan.visibility = View.GONE
        }
        var orderPayJIage: TextView = findViewById(R.id.order_pay_jiage_tv)
        orderPayJIage.setText(orderDetailsBean.order.pay_price)
        var orderGeshu: TextView = findViewById(R.id.order_geshu_tv)
        // Shows the number of goods entries, not a quantity field; two entries show "×2".
        orderGeshu.setText("×"+orderDetailsBean.order.goods.size.toString())
        var orderTitle: TextView = findViewById(R.id.order_title_name_tv)
        // The title and image come only from the first goods entry.
        orderTitle.setText(orderDetailsBean.order.goods.get(0).goods_name)
        var orderIcon: ImageView = findViewById(R.id.order_icon_iv)
        Glide.with(this).load(orderDetailsBean.order.goods.get(0).goods_image).into(orderIcon)
        var oreder29: TextView = findViewById(R.id.textView29)
        // textView29 and textView31 get the same text: points_name followed directly by pay_price,
        // so "P" and "100" give "P100".
        oreder29.setText(orderDetailsBean.setting.points_name+orderDetailsBean.order.pay_price)
        var oreder31: TextView = findViewById(R.id.textView31)
        oreder31.setText(orderDetailsBean.setting.points_name+orderDetailsBean.order.pay_price)
    }

    /**
     * Reloads the order so that the screen shows the new state after the presenter reports
     * success.
     */
    override fun showSuccess() {
        mPresenter!!.getOrderDetails(orderId)
    }

    /**
     * Copies the fields from the response into a PayReq. packageValue is the fixed "Sign=WXPay"
     * that the WeChat app-pay request expects. The outcome is not returned here; this screen
     * learns of it only through the broadcast that PayReceiver handles.
     */
    override fun submitSuccess(response: ResultData.AppResponse) {
        val req = PayReq()
        req.appId = response.appid
        req.partnerId = response.partnerid
        req.prepayId = response.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = response.noncestr
        req.timeStamp = response.timestamp
        req.sign = response.sign
        WhenEarnApplication.api!!.sendReq(req)
    }

    /**
     * Runs the base handling first and then also shows the message as a short toast.
     */
    override fun showMsg(msg: String) {
        super.showMsg(msg)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver. The
     * priority only affects ordered broadcasts.
     */
    private fun registerMessageReceiver() {
        mPayReceiver = PayReceiver()
        val filter = IntentFilter()
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        filter.addAction("MESSAGE_RECEIVED_ACTION")
        ContextCompat.registerReceiver(this, mPayReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * code 0 shows a toast and reloads the order. -1 shows a dialog with the raw result. Any other
     * value shows the cancelled dialog. A broadcast without a "code" extra reads as 0 and takes
     * the first path.
     */
    inner class PayReceiver(): BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent!!.getIntExtra("code",0)) {
                0-> {
                    Toast.makeText(this@OrderDetailsActivity, "支付成功", Toast.LENGTH_SHORT).show()
                    mPresenter!!.getOrderDetails(orderId)
                }
                -1->{
                    // Both dialog listeners are empty and the cancel text is blank, so the dialog
                    // only informs and then closes.
                    XPopup.Builder(this@OrderDetailsActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示!", "微信支付结果：-1",
                            "", "确定",
                            { },
                            {

                            },
                            true)
                        .show()
                }
                else->{
                    XPopup.Builder(this@OrderDetailsActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示!", "支付已取消",
                            "", "确定",
                            { },
                            {

                            },
                            true)
                        .show()
                }
            }
        }
    }

    /**
     * Paired with the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mPayReceiver)
    }

    /**
     * when(v) compares the clicked view with each view looked up by id, so every branch finds its
     * view again on each click.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.order_c_one) -> {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever text the tracking-number view shows at that moment, which is
                // only set for the order_status values that fill the logistics fields.
                cmb.setText(findViewById<TextView>(R.id.order_logistics_number_tv).text.toString())
                Toast.makeText(this@OrderDetailsActivity, "复制成功", Toast.LENGTH_SHORT).show()
            }
            findViewById<TextView>(R.id.order_c_two) -> {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // textView27 holds order_no once setOrderDetails has run; before that, it holds
                // the layout's text.
                cmb.setText(findViewById<TextView>(R.id.textView27).text.toString())
                Toast.makeText(this@OrderDetailsActivity, "复制成功", Toast.LENGTH_SHORT).show()
            }
            findViewById<TextView>(R.id.cacel_order) -> {
                mPresenter!!.cancelOrder(orderId)
            }
            findViewById<TextView>(R.id.wechat_order) -> {
              // goods_type 2 goes through check; every other value, including the default 1, goes
              // through wechatPay.
              if (goodsType == 2){
                  mPresenter!!.check(orderId)
              }else{
                  mPresenter!!.wechatPay(orderId)
              }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_details
    }
}
