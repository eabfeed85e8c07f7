package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

interface ChoiceCityContract {

    interface Model : IModel {
        fun getCity(): Observable<HttpBean<ResultData.CityResult>>

        /**
         * Search returns the same CityResult type as the full list. showSearchCity takes only its
         * list of CityBean.
         */
        fun searchCity(title: String): Observable<HttpBean<ResultData.CityResult>>
    }

    interface View : IView {
        fun showCity(result: ResultData.CityResult)

        fun showSearchCity(list: List<ResultData.CityBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getCity()
        fun searchCity(title: String)
    }
}
