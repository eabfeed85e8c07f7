/*
 * Declares the contract for a share and invite screen with two independent requests that take no
 * arguments: userCode yields a ShareBean and getTime a list of EcpmTimeData. Each Presenter method
 * returns nothing and has a matching View setter, setCode or setTime, that receives the unwrapped
 * payload.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.EcpmTimeData
import com.mirevio.whewearn.bean.ShareBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

interface ShareInviteContract {
    interface Model : IModel {
        fun userCode(): Observable<HttpBean<ShareBean>>
        fun getTime(): Observable<HttpBean<List<EcpmTimeData>>>
    }

    interface View : IView {
        fun setCode(shareBean: ShareBean)
        fun setTime(data: List<EcpmTimeData>)
    }

    interface Presenter : IPresenter<View> {
        fun userCode()
        fun getTime()
    }

}
