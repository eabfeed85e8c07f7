/*
 * Drives an order settlement screen in two steps: cartsettlement loads the cart summary for a
 * shop, and appPlaceOrder submits that shop's order with a remark, handing the result to
 * submitSuccess.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.LocalOrderSettlementContract
import com.mirevio.whewearn.mvp.model.LocalOrderSettlementModel

class LocalOrderSettlementPresenter: BasePresenter<LocalOrderSettlementContract.Model, LocalOrderSettlementContract.View>(), LocalOrderSettlementContract.Presenter {
    override fun createModel(): LocalOrderSettlementContract.Model? = LocalOrderSettlementModel()

    override fun cartsettlement(shop_id: String) {
        mModel!!.cartsettlement(shop_id).ss(mModel, mView, onSuccess = {
            mView!!.showCartDate(it.data)
        })
    }

    override fun appPlaceOrder(shop_id: String, remark: String) {
        // Unlike the cart load above, this call passes true to ss.
        mModel!!.appPlaceOrder(shop_id,remark).ss(mModel, mView,true, onSuccess = {
            mView!!.submitSuccess(it.data)
        })
    }
}
