/*
 * Shows one machine's point-exchange screen. initData reads the good, the machine type and the
 * machine number from the intent, picks an icon by type and asks the presenter for the exchange
 * index. When setChangeIndex delivers that index, the point balance is shown and a StandardDialog
 * is built and bound to this activity, and the exchange button only opens that dialog. Confirming
 * a quantity in the dialog places an order, and the shipment callbacks then query the order state
 * under a loading title until shipmentSuccess closes the screen.
 */
package com.mirevio.whewearn.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.DialogBean
import com.mirevio.whewearn.mvp.contract.PointExchangeContract
import com.mirevio.whewearn.mvp.presenter.PointExchangePresenter
import com.mirevio.whewearn.ui.pop.StandardDialog

class PointExchangeActivity : BaseActivity<PointExchangeContract.View, PointExchangeContract.Presenter>(),
    PointExchangeContract.View, View.OnClickListener, StandardDialog.StandardDialogClickListener {

    private var standardDialog: StandardDialog? = null

    /**
     * All three start empty and are filled in initData; a missing extra becomes the text "null"
     * through the string template, not an empty string.
     */
    private var dt = "" //设备类型
    private var macno = "" //设备编号
    private var goodId = "" //商品id

    private val DZJICON = R.mipmap.point_daizi_icon //袋子机
    private val THJICON = R.mipmap.thj_icon //提货机
    private val SKSICON = R.mipmap.sks_icon //刷卡售
    private val GZJICON = R.mipmap.gzg_icon //公仔机
    private val XYNZJ = R.mipmap.xynzj_icon

    override fun createPresenter(): PointExchangePresenter {
        return PointExchangePresenter()
    }

    override fun initView() {
        setTitle("积分兑换", View.VISIBLE)
        findViewById<TextView>(R.id.point_exchange_btn).setOnClickListener(this)
    }

    override fun initData() {
        goodId = "${intent.getStringExtra("goodId")}"
        dt = "${intent.getStringExtra("dt")}"
        macno = "${intent.getStringExtra("macno")}"
        // Types "1" to "5" each pick one icon; any other value, including "null", leaves the
        // ImageView untouched.
        when (dt) {
            "1" -> {
                findViewById<ImageView>(R.id.point_icon).setImageResource(DZJICON)
            }
            "2" -> {
                findViewById<ImageView>(R.id.point_icon).setImageResource(SKSICON)
            }
            "3" -> {
                findViewById<ImageView>(R.id.point_icon).setImageResource(THJICON)
            }
            "4" -> {
                findViewById<ImageView>(R.id.point_icon).setImageResource(GZJICON)
            }
            "5" -> {
                findViewById<ImageView>(R.id.point_icon).setImageResource(XYNZJ)
            }
        }
        mPresenter!!.exchangeIndexNo(macno)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_point_exchange
    }

    override fun onClick(v: View) {
        // Until setChangeIndex has run, the dialog is null and a click does nothing.
        standardDialog?.show()
    }

    override fun setChangeIndex(dialogBean: DialogBean) {
        findViewById<TextView>(R.id.textView24)!!.text = "积分：${dialogBean.userinfo.integral}"
        // The dialog is given dt as well as the bean, and it is rebuilt each time the index
        // arrives.
        standardDialog = StandardDialog(this,dialogBean, dt)
        standardDialog!!.setStandardDialogClickListener(this)
    }

    override fun startShipment(order_id: String) {
        showLoadingOfTitle("正在出货...")
        mPresenter!!.getOrderhdType(order_id)
    }

    /**
     * Unlike startShipment, this does not show the loading title again, so repeated queries keep
     * the title already shown until shipmentSuccess hides it.
     */
    override fun queryShipment(order_id: String) {
        mPresenter!!.getOrderhdType(order_id)
    }

    override fun shipmentSuccess() {
        Toast.makeText(this, "出货成功", Toast.LENGTH_SHORT).show()
        hideLoading()
        finish()
    }

    /**
     * 点击了确定按钮
     */
    override fun onDetermineClick(number: Int) {
        mPresenter!!.addOrder(macno,"$number",goodId)
    }
}
