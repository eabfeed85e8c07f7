/*
 * Shows the membership products for the "type" extra in a three-column grid, lets the user pick
 * one and enter a phone number, and buys the picked product through the presenter. The current
 * choice lives in each item's isCheck flag: showData sets it on the first item, taps move it, and
 * the recharge button reads it. buySuccess turns the server's response into a PayReq and hands it
 * to the application-wide api. The payment outcome comes back as a "MESSAGE_RECEIVED_ACTION"
 * broadcast carrying an int "code", which the inner PayReceiver handles. That receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.mirevio.whewearn.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.VideoVIPDetailsAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.VideoVIPDetailsContract
import com.mirevio.whewearn.mvp.presenter.VideoVIPDetailsPresenter
import kotlinx.android.synthetic.main.activity_video_vipdetails.*

/**
 * 影音会员 详情 页面
 */
class VideoVIPDetailsActivity : BaseActivity<VideoVIPDetailsContract.View, VideoVIPDetailsPresenter>(),VideoVIPDetailsContract.View {
    override fun createPresenter(): VideoVIPDetailsPresenter {
        return VideoVIPDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_vipdetails
    }

    // Keeps the registered instance so that onDestroy can unregister the same object.
    var mPayReceiver: PayReceiver? = null
    // Shared by showData, which fills it and moves the selection, and by the recharge handler,
    // which reads the selected item.
    var adapter = VideoVIPDetailsAdapter()
    override fun initView() {
        setTitle("影音会员详情", View.VISIBLE)
        recharge.setOnClickListener {
            // The text is trimmed, so input that is only spaces is treated as empty and shows the
            // prompt instead of the dialog.
            var accnumber = phone.text.toString().trim()
            if (accnumber.length == 0){
                showMsg("请输入手机号")
            } else {
                XPopup.Builder(this).isDestroyOnDismiss(true)
                        .asConfirm("提示!", "确认充值？", "取消", "确定", {
                            // The loop keeps the product_id of the last item with isCheck set;
                            // showData leaves exactly one item checked, so this is the user's
                            // selection.
                            var product_id = ""
                            adapter.data.forEach {
                                if (it.isCheck) {
                                    product_id = it.product_id
                                }
                            }
                            // Runs only from the dialog's confirm callback; the cancel callback is
                            // empty.
                            mPresenter!!.buy(product_id, accnumber)
                        }, {}, false)
                        .show()
            }
        }
        video_order.setOnClickListener {
            startActivity(Intent(this, VideoVIPOrderActivity::class.java))
        }
        // The receiver is registered here so that payment results are handled while this screen
        // exists.
        registerMessageReceiver()

    }

    override fun initData() {
        // Without the "type" extra nothing is requested, and the list stays unset.
        val type = intent.getStringExtra("type")
        if (type != null) {
            mPresenter!!.getData(type)
        }
    }

    override fun showData(bean: ResultData.VideoAudioBean) {
        if (bean.isEmpty()){
            // The empty view carries its own message, the list is cleared, and the grid is still
            // attached so that the empty view can show.
            val emptyView = layoutInflater.inflate(R.layout.emptyview, rv, false)
            emptyView.findViewById<TextView>(R.id.text).text = "暂时没有相关～"
            adapter.setEmptyView(emptyView)
            adapter.setList(null)
            rv.layoutManager = GridLayoutManager(this, 3)
            rv.adapter = adapter
        } else {
            rv.layoutManager = GridLayoutManager(this, 3)
            // The first product is preselected so that confirming without a tap buys it; its
            // details show inline but without a popup.
            bean[0].isCheck = true
            if (!bean[0].details.isNullOrEmpty()) {
                tips_text.visibility = View.VISIBLE
                tips_content.visibility = View.VISIBLE
                tips_content.text = bean[0].details
            }
            adapter.data = bean
            rv.adapter = adapter

            // Each tap clears every flag and then sets the tapped one, so exactly one item stays
            // selected; notifyDataSetChanged redraws the checked states.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data.forEach { it.isCheck = false }
                adapter.data[position].isCheck = true
                adapter.notifyDataSetChanged()

                if (bean[position].details.isNullOrEmpty()) {
                    tips_text.visibility = View.GONE
                    tips_content.visibility = View.GONE
                } else {
                    tips_text.visibility = View.VISIBLE
                    tips_content.visibility = View.VISIBLE
                    tips_content.text = bean[position].details

                    // Non-empty details also appear in a dialog that has only a confirm button.
                    XPopup.Builder(this).isDestroyOnDismiss(true)
                            .asConfirm("充值提示!", bean[position].details, "", "确定", {}, {}, true).show()
                }
            }
        }
    }

    override fun buySuccess(response: ResultData.AppResponse) {
        // The fields are copied one to one from the server response, and only packageValue is a
        // fixed string. The result is not returned here; it arrives later through the broadcast
        // that PayReceiver handles.
        val req = PayReq()
        req.appId = response.appid
        req.partnerId = response.partnerid //微信支付分配的商户号
        req.prepayId = response.prepayid //微信返回的支付交易会话ID
        req.packageValue = "Sign=WXPay" //暂填写固定值Sign=WXPay
        req.nonceStr = response.noncestr //随机字符串，不长于32位，推荐随机数生成算法
        req.timeStamp = response.timestamp //时间戳，请见接口规则-参数规定
        req.sign = response.sign //签名，详见签名生成算法
        WhenEarnApplication.api!!.sendReq(req)
    }

    override fun showMsg(msg: String) {
        // The base handling runs first, and then the message is also shown as a toast.
        super.showMsg(msg)
        Toast.makeText(this@VideoVIPDetailsActivity, msg, Toast.LENGTH_SHORT).show()
    }

    private fun registerMessageReceiver() {
        mPayReceiver = PayReceiver()
        val filter = IntentFilter()
        // The priority only affects the delivery order of ordered broadcasts.
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        filter.addAction("MESSAGE_RECEIVED_ACTION")
        registerReceiver(mPayReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy so that no further payment broadcasts reach the
        // destroyed screen.
        unregisterReceiver(mPayReceiver)
    }

    inner class PayReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing "code" defaults to 0 and is treated as success. For example, an intent
            // without the extra opens the order list; any value other than 0 or -1 is shown as
            // cancelled.
            when (intent!!.getIntExtra("code", 0)) {
                0//成功
                -> {
                    startActivity(Intent(this@VideoVIPDetailsActivity, VideoVIPOrderActivity::class.java))
                }
                -1//错误
                -> {
                    XPopup.Builder(this@VideoVIPDetailsActivity).isDestroyOnDismiss(true)
                            .asConfirm("提示!", "微信支付结果：-1", "", "确定", {

                            }, {

                            }, true)
                            .show()
                }
                else//取消
                -> {
                    XPopup.Builder(this@VideoVIPDetailsActivity).isDestroyOnDismiss(true)
                            .asConfirm("提示!", "支付已取消", "", "确定", {

                            }, {

                            }, true)
                            .show()
                }
            }
        }

    }

}
