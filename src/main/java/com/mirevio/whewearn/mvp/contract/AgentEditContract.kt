/*
 * Sets the MVP roles for editing an agent. subAdd loads an AgentEditBean for a sub_user_id, and
 * the view receives it through setAgentInfo. addUser sends the edited fields and gets back an
 * HttpBean<Any>. The view also declares finish with no arguments.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.AgentEditBean
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

interface AgentEditContract {
    interface View : IView {
        fun setAgentInfo(agentEditBean: AgentEditBean)

        fun finish()
    }

    interface Presenter : IPresenter<View> {
        fun subAdd(sub_user_id: String)

        fun addUser(sub_user_id: String, level_id: String, shopproportion: String, money: String, sks_money: String, thj_money: String, gzj_money: String, xyz_money: String, username: String, password: String)

    }

    interface Model : IModel {
        fun subAdd(sub_user_id: String): Observable<HttpBean<AgentEditBean>>

        /**
         * The ten parameters match the presenter's addUser by name and order, and all of them are
         * Strings, including the money amounts and the password.
         */
        fun addUser(sub_user_id: String, level_id: String, shopproportion: String, money: String, sks_money: String, thj_money: String, gzj_money: String, xyz_money: String, username: String, password: String): Observable<HttpBean<Any>>

    }
}
