/*
 * Runs a withdrawal screen in two modes chosen by the "reflect" extra. In "agent" mode it shows
 * the agent tips and layout and loads the agent balance and withdrawal records through the
 * presenter; in "bean" mode it reads the balance from MKUtils. The submit button sends the typed
 * amount to agentApply or myWithdrawal according to the mode, the withdraw-all button copies
 * moneyString into the field, and changeMoney posts a balance-change event and closes the screen.
 */
package com.mirevio.whewearn.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.AgentReflectAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.AgentReflectBean
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.ReflectContract
import com.mirevio.whewearn.mvp.presenter.ReflectPresenter
import com.mirevio.whewearn.utils.MKUtils

class ReflectActivity : BaseActivity<ReflectContract.View, ReflectContract.Presenter>(), ReflectContract.View, View.OnClickListener {

    /**
     * Read once, on first use; for any value other than the two handled ones, the screen shows
     * neither mode's data and the submit button does nothing.
     */
    private val stringExtra by lazy { intent.getStringExtra("reflect") }
    /**
     * The balance that is shown and used by the withdraw-all button; in agent mode it stays empty
     * until setAgentDate arrives.
     */
    private var moneyString = ""
    private var pager = 1

    override fun createPresenter(): ReflectPresenter {
        return ReflectPresenter()
    }

    override fun initView() {
        setTitle("提现", View.VISIBLE)
        findViewById<TextView>(R.id.reflect_btn_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.reflect_all_tv).setOnClickListener(this)
    }

    override fun initData() {
        when (stringExtra) {
            "agent" -> { //代理提现
                // These limits are only displayed; this class passes the typed amount on without
                // checking it against them.
                findViewById<TextView>(R.id.reflect_tips_tv).text = "1.最小提现金额2元；\n2.最大提现金额100元；\n3.每月提现次数1次；\n4.最低手续费0.01元；\n5.最高手续费10000元；"
                findViewById<LinearLayout>(R.id.agent_reflect_layout).visibility = View.VISIBLE
                // pager is never changed in this class, so this always requests page "1".
                mPresenter!!.agentWithdraw(pager.toString())
            }
            "bean" -> {
                moneyString = "${MKUtils.decodeString("money")}"
                findViewById<TextView>(R.id.reflect_money_number_tv).text = "当前余额${moneyString}元，"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reflect
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.reflect_btn_tv)) {
            when (stringExtra) {
                "agent" -> { //代理提现
                    mPresenter!!.agentApply(findViewById<EditText>(R.id.reflect_money_et).text.toString())
                }
                "bean" -> {
                    // The field's text is sent as typed, with no trimming or parsing here.
                    mPresenter!!.myWithdrawal(findViewById<EditText>(R.id.reflect_money_et).text.toString())
                }
            }
        } else if (v == findViewById<TextView>(R.id.reflect_all_tv)) {
            findViewById<EditText>(R.id.reflect_money_et).setText(moneyString)
        }
    }

    override fun changeMoney() {
        EventBusUtils.post(EventMessage("EVENT_BALANCE_CHANGE", ""))
        finish()
    }

    override fun setAgentDate(agentReflectBean: AgentReflectBean) {
        // Overwriting moneyString here makes the withdraw-all button use the agent balance.
        moneyString = agentReflectBean.agent.money
        findViewById<TextView>(R.id.reflect_money_number_tv).text = "当前余额${moneyString}元，"
        findViewById<RecyclerView>(R.id.agent_reflect_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.agent_reflect_rv).adapter = AgentReflectAdapter(this, agentReflectBean.withdrawal)
    }
}
