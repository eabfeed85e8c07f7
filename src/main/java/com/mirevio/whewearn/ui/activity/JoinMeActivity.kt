/*
 * Shows a join menu whose two images open the agent and service-provider sign-up screens, and
 * closes itself when an event with code "1" arrives on the event bus.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.view.View
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.EmptyContract
import com.mirevio.whewearn.mvp.presenter.EmptyPresenter
import kotlinx.android.synthetic.main.activity_join_me.*

class JoinMeActivity : BaseActivity<EmptyContract.View, EmptyContract.Presenter>() {

    override fun onReceiveEvent(event: EventMessage) {
        super.onReceiveEvent(event)
        // JoinServiceProviderActivity posts code "1" after a successful submit, so this menu
        // closes along with it instead of staying under the user.
        if (event.code.equals("1")) {
            finish()
        }
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_join_me
    }

    override fun createPresenter(): EmptyPresenter? {
        return EmptyPresenter()
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle("加入我们", View.VISIBLE)
        imageView.setOnClickListener {
            startActivity(Intent(this, JoinAgentActivity::class.java))
        }
        imageView3.setOnClickListener {
            startActivity(Intent(this, JoinServiceProviderActivity::class.java))
        }
    }

}
