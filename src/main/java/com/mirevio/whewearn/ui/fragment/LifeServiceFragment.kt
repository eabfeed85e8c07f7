/*
 * Shows the life-service category list. It requests the list at start-up only when the application
 * reports a logged-in user. Later requests come from event-bus messages, and setLifeServiceList
 * shows the result in a four-column grid.
 */
package com.mirevio.whewearn.ui.fragment

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.LifeServiceAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseFragment
import com.mirevio.whewearn.bean.Typelist
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.LifeServiceFragmentContract
import com.mirevio.whewearn.mvp.presenter.LifeServiceFragmentPresenter
import kotlinx.android.synthetic.main.fragment_life_service.*

class LifeServiceFragment : BaseFragment<LifeServiceFragmentContract.View, LifeServiceFragmentContract.Presenter>(),
    LifeServiceFragmentContract.View {

    override fun createPresenter(): LifeServiceFragmentPresenter {
        return LifeServiceFragmentPresenter()
    }

    override fun provideContentViewId(): Int {
        return R.layout.fragment_life_service
    }

    override fun initView() {
        tv_barName.text = "生活服务"
        iv_back.visibility = View.GONE
        initBanner()
    }

    override fun initData() {
        // Without a login no request is made here; the list is fetched once a "LOGINSUCCESS" event
        // arrives.
        if (WhenEarnApplication.isLogin){
            mPresenter?.getLifeServiceList()
        }
    }

    override fun isRegisteredEventBus() = true

    override fun onReceiveEvent(event: EventMessage) {
        // Events are matched by their code string, and codes other than these two are ignored.
        when(event.code){
            "LOGINSUCCESS" -> mPresenter?.getLifeServiceList()

            "zj_advertisement"->initBanner()
        }
    }

    fun initBanner() {

    }

    override fun setLifeServiceList(list: List<Typelist>) {
        // The cast throws if the fragment has no activity when the list arrives.
        life_rv.layoutManager = GridLayoutManager(activity,4)
        life_rv.adapter = LifeServiceAdapter(activity as Context,list)
    }
}
