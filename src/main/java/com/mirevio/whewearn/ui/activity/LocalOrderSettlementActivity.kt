/*
 * Drives checkout for one shop's cart. initData reads the shop_id extra and asks the presenter for
 * settlement data, which returns through showCartDate to fill in the address, delivery time, goods
 * list and cost labels. Tapping the address area opens AddressListActivity for a result, and
 * tapping settlement sends the shop id and remark to appPlaceOrder. The presenter's reply reaches
 * submitSuccess, which passes a payment request to the shared SDK api. The payment outcome arrives
 * later as a broadcast to PayReceiver, which initView registers and onDestroy unregisters.
 */
package com.mirevio.whewearn.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.LocalOrderAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.Address
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.LocalOrderSettlementContract
import com.mirevio.whewearn.mvp.presenter.LocalOrderSettlementPresenter
import com.mirevio.whewearn.ui.activity.mall.AddressListActivity

/**
 *  本地订单
 */
class LocalOrderSettlementActivity : BaseActivity<LocalOrderSettlementContract.View, LocalOrderSettlementPresenter>(), LocalOrderSettlementContract.View {

    /**
     * Holds the shop_id extra read in initData; the same value is sent again with the order when
     * settlement is tapped.
     */
    private var shopId: String? = ""

    //在注册launcher 的时候需要传入回调，处理返回的数据
    private val launcherActivity: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        var resultCode = result.resultCode
        var data = result.data
        // Only a RESULT_OK return changes the screen, so a cancelled pick leaves what showCartDate
        // displayed. The contact line gets just the name extra here, while showCartDate joins name
        // and phone.
        if (resultCode == Activity.RESULT_OK) {
            findViewById<TextView>(R.id.text).visibility=GONE
            findViewById<TextView>(R.id.contacts).visibility=VISIBLE
            findViewById<TextView>(R.id.address).visibility=VISIBLE
            findViewById<TextView>(R.id.contacts).text=data?.getStringExtra("name")
            findViewById<TextView>(R.id.address).text=data?.getStringExtra("address")
        }
    }
    override fun createPresenter()= LocalOrderSettlementPresenter()

    override fun getLayoutId() = R.layout.activity_local_order_settlement


    override fun initView() {
        setTitle("提交订单", View.VISIBLE)
        findViewById<View>(R.id.view).setOnClickListener {
            // The chosen address comes back through the launcherActivity callback above, not
            // through this click handler.
            launcherActivity.launch(
                Intent(this, AddressListActivity::class.java).putExtra("from", 1)
            )
        }
        findViewById<TextView>(R.id.settlement).setOnClickListener {
            // The remark is trimmed, so a remark of only spaces is sent as an empty string. The
            // order response arrives in submitSuccess.
            mPresenter!!.appPlaceOrder(shopId!!,findViewById<EditText>(R.id.remark).text.toString().trim())
        }
        // Registered here so that payment results broadcast after submitSuccess reach this screen;
        // onDestroy unregisters this same instance through mPayReceiver.
        registerMessageReceiver()
    }
    override fun initData() {
        shopId=intent.getStringExtra("shop_id")
        mPresenter!!.cartsettlement(shopId!!)
    }

    override fun showCartDate(shopDate: ShopDate) {
        // Without a saved address, the hint to pick one stays and the rest is shown all the same.
        val address: Address? = shopDate.address
        if (address != null) {
            findViewById<TextView>(R.id.text).visibility=GONE
            findViewById<TextView>(R.id.contacts).visibility=VISIBLE
            findViewById<TextView>(R.id.address).visibility=VISIBLE
            findViewById<TextView>(R.id.contacts).text=address.name+address.phone
            // The parts are joined with no separator, so province "A", city "B", region "C" and
            // detail "D" show as "ABCD".
            findViewById<TextView>(R.id.address).text=address.region.province+address.region.city+address.region.region+address.detail
        }
        findViewById<TextView>(R.id.give_time).text="大约"+shopDate.time+"送达"
        findViewById<TextView>(R.id.shop_name).text=shopDate.shopname
        findViewById<RecyclerView>(R.id.goods_rv).layoutManager = LinearLayoutManager(this)
        // The list is copied into a mutable list before it is handed to the adapter.
        findViewById<RecyclerView>(R.id.goods_rv).adapter=LocalOrderAdapter(shopDate.list.toMutableList())
        // Each cost is shown exactly as the server sent it, with only a ￥ prefix and no number
        // formatting.
        findViewById<TextView>(R.id.box_cost).text="￥"+shopDate.box_cost
        findViewById<TextView>(R.id.give_price).text="￥"+shopDate.send_cost
        findViewById<TextView>(R.id.all_price).text="￥"+shopDate.all_price
        findViewById<TextView>(R.id.preferential).text="已优惠￥"+shopDate.preferential

    }

    /**
     * Every signing field is copied from the server response except packageValue, which is a fixed
     * literal. sendReq only starts payment; the result comes back later as a broadcast to
     * PayReceiver, not as a return value here.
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
     * Kept so that onDestroy can unregister the same receiver that registerMessageReceiver
     * created.
     */
    var mPayReceiver: PayReceiver? = null

    inner class PayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The code extra carries the SDK's BaseResp error code, which the when below matches.
            val result = intent!!.getIntExtra("code", 0)
            when (result) {
                // On success, event "1" is posted, the order list is opened, and finish removes
                // checkout from the back stack.
                BaseResp.ErrCode.ERR_OK -> {
                    EventBusUtils.post(EventMessage("1",""))
                    startActivity(
                        Intent(
                            this@LocalOrderSettlementActivity,
                            MallOrderActivity::class.java
                        )
                    )
                    finish()
                }
                // ERR_COMM shows the raw numeric code in a dialog. Every other code, including
                // user cancellation, falls to the else branch and is reported as cancelled.
                BaseResp.ErrCode.ERR_COMM -> {
                    XPopup.Builder(this@LocalOrderSettlementActivity)
                            .isDestroyOnDismiss(true)
                            .asConfirm("提示!", "微信支付结果："+result,"", "确定", {

                            }, {

                            }, true)
                            .show()
                }
                else -> {
                    XPopup.Builder(this@LocalOrderSettlementActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示!", "支付已取消","", "确定", {

                        }, {

                        }, true)
                        .show()
                }
            }
        }
    }

    private fun registerMessageReceiver() {
        mPayReceiver = PayReceiver()
        val filter = IntentFilter()
        // The receiver only hears the custom "MESSAGE_RECEIVED_ACTION" action, so the payment
        // callback must broadcast that exact string with a code extra.
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        filter.addAction("MESSAGE_RECEIVED_ACTION")
        registerReceiver(mPayReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mPayReceiver)
    }
}
