/*
 * Sets the MVP roles for saving an address. Adding and editing both take a whole AddAddressBean
 * and return BasicBean<EmptyBean>. The view reports the outcome of either through success or
 * showToast.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.AddAddressBean
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.network.bean.BasicBean

import io.reactivex.rxjava3.core.Observable

/**
 * This is a class, not an interface. It only holds the nested interfaces and has no members of its
 * own.
 */
class EditAddressContract {
    interface View : IView {
        fun showToast(msg: String)

        fun success()
    }

    interface Presenter : IPresenter<View> {
        fun add(json: AddAddressBean)

        fun edit(json: AddAddressBean)
    }

    interface Model : IModel {
        fun add(json: AddAddressBean): Observable<BasicBean<EmptyBean>>

        fun edit(json: AddAddressBean): Observable<BasicBean<EmptyBean>>
    }
}
