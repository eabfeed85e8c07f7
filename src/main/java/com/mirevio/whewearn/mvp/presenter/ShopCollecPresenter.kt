/*
 * Fetches a page of collection entries, or cancels one by shop id, through a ShopCollecModel. Each
 * call's result goes to ss with the model, the view and true, and onSuccess forwards the data, or
 * just a cancelSuccess signal, to the view.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ShopCollecContract
import com.mirevio.whewearn.mvp.model.ShopCollecModel

class ShopCollecPresenter : BasePresenter<ShopCollecContract.Model, ShopCollecContract.View>(), ShopCollecContract.Presenter {

    override fun createModel(): ShopCollecContract.Model {
        return ShopCollecModel()
    }

    override fun getLocalCollectionList(page: Int) {
        // Each !! here throws if the model or the view is null at that moment.
        mModel!!.getLocalCollectionList(page).ss(
            mModel, mView, true, onSuccess = {
                mView!!.showLocalCollectionList(it.data)
            })
    }

    override fun cancelCollec(shop_id: String) {
        mModel!!.cancelCollec(shop_id).ss(mModel, mView, true, onSuccess = {
            mView!!.cancelSuccess()
        })
    }

}
