/*
 * Sets the MVP roles for an address list. The presenter fetches addresses, deletes one by id and
 * sets one as the default. The model returns each request as an Observable of BasicBean. The view
 * gets the address list through showAddress and messages through showToast.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.network.bean.BasicBean

import io.reactivex.rxjava3.core.Observable

interface AddressListContract {
    interface View : IView {
        fun showToast(msg: String)

        fun showAddress(address:List<ResultData.Address>)

        fun getData()
    }

    interface Presenter : IPresenter<View> {
        fun getAddress()

        fun deleteAddress(addressId: String)

        fun setDefaultAddress(addressId: String, isRefresh: Boolean = false)
    }

    interface Model : IModel {
        fun getAddress(): Observable<BasicBean<ResultData.AddressResult>>

        fun deleteAddress(addressId: String): Observable<BasicBean<Any>>

        fun setDefaultAddress(addressId: String): Observable<BasicBean<Any>>
    }
}
