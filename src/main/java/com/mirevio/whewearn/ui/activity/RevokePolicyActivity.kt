/*
 * Offers a single confirm action that logs the user out locally: the submit button writes the
 * first-open flag, the login flag and the token, posts an EVENT_CHANGE_TAB event carrying "0" and
 * closes the screen, while the back icon just closes it.
 */
package com.mirevio.whewearn.ui.activity

import android.widget.ImageView
import android.widget.TextView

import com.mirevio.whewearn.R
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.EmptyContract
import com.mirevio.whewearn.mvp.presenter.EmptyPresenter
import com.mirevio.whewearn.utils.MKUtils

class RevokePolicyActivity : BaseActivity<EmptyContract.View, EmptyContract.Presenter>() {
    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_revoke
    }

    override fun initView() {
        findViewById<TextView>(R.id.submit).setOnClickListener {
            showMsg("撤回成功")
            // These values are written before the event is posted, so any handler that reads them
            // sees the new state.
            MKUtils.encode("isfirst_open", false)
            WhenEarnApplication.isLogin = false
            MKUtils.encode("token", "")
            EventBusUtils.post(EventMessage("EVENT_CHANGE_TAB", "0"))
            finish()
        }
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }
    }

}
