/*
 * Converts the stored balance into points at a ratio supplied through the View contract. initData
 * asks the presenter for exchangeList. setProportion takes the ratio, reads the balance from
 * MKUtils under "money" and fills the labels. It also wires the fill-all and submit buttons and
 * recomputes the points preview on every edit of the input. Submitting passes the raw input text
 * to the presenter's getExchange, and setExchange has an empty body.
 */
package com.mirevio.whewearn.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.mvp.contract.WisdomBeanContract
import com.mirevio.whewearn.mvp.presenter.WisdomBeanPresenter
import com.mirevio.whewearn.utils.MKUtils

class WisdomBeanActivity : BaseActivity<WisdomBeanContract.View, WisdomBeanContract.Presenter>(),
    WisdomBeanContract.View {
    override fun createPresenter(): WisdomBeanPresenter {
        return WisdomBeanPresenter()
    }

    override fun initView() {
        setTitle("智享豆", View.VISIBLE)
    }

    override fun initData() {
        mPresenter!!.exchangeList()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wisdom_bean
    }

    override fun setExchange() {

    }

    override fun setProportion(proportion: String) {
        // Until the first edit, this label shows the ratio itself; afterTextChanged replaces it
        // with a computed value.
        findViewById<TextView>(R.id.wisdom_exchange_int_tv).text = "可兑换积分   $proportion"
        findViewById<TextView>(R.id.wisdom_proportion_tv).text = "当前兑换比例1智享豆=${proportion}积分"
        val money: String = MKUtils.decodeString("money").toString()
        findViewById<TextView>(R.id.wisdom_money_tv).text = money
        // Points are balance times ratio, truncated by toInt: a balance of "12.5" at a ratio of
        // "10" gives 125, and 3.7 would show as 3.
        findViewById<TextView>(R.id.wisdom_exchange_info_tv).text = "当前可用智享豆${money}，可用兑换${(money.toFloat()*proportion.toFloat()).toInt()}积分"
        // Filling the field with the whole balance also fires afterTextChanged, which updates the
        // preview.
        findViewById<TextView>(R.id.wisdom_exchange_all_tv).setOnClickListener {
            val et: EditText = findViewById<EditText>(R.id.wisdom_exchange_et)
            et.setText(money)
        }
        findViewById<TextView>(R.id.wisdom_exchange_tv).setOnClickListener {
            // The text is sent exactly as typed, and any checking is left to the presenter.
            mPresenter!!.getExchange(findViewById<EditText>(R.id.wisdom_exchange_et).text.toString())
        }
        val et: EditText = findViewById(R.id.wisdom_exchange_et)
        et.addTextChangedListener(object : TextWatcher {
           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // An empty field, or one that is not a number yet such as ".", shows 0 points
                // directly, because it cannot go through toFloat.
                if (s.toString().toFloatOrNull() != null) {
                    // For example, an input of "2.5" at a ratio of "10" shows 25.
                    findViewById<TextView>(R.id.wisdom_exchange_int_tv).text = "可兑换积分   ${(s.toString().toFloat()*proportion.toFloat()).toInt()}"
                } else {
                    findViewById<TextView>(R.id.wisdom_exchange_int_tv).text = "可兑换积分   0"
                }

            }
        })
    }
}
