/*
 * Declares the profile screen. getUserInfo loads a UserInfoDate for setUserInfo, and removeAccount
 * sends a request with no arguments whose HttpBean payload is typed Any. The View learns that
 * outcome only as a Boolean through setResultRemoveA.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface PersonalContract {
    interface Model : IModel {
        //获取个人资料
        fun getUserInfo(): Observable<HttpBean<UserInfoDate>>

        fun removeAccount(): Observable<HttpBean<Any>>
    }

    interface View : IView {
        fun setUserInfo(userInfoDate: UserInfoDate)
        fun setResultRemoveA(result: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun getUserInfo()

        fun removeAccount()
    }
}
