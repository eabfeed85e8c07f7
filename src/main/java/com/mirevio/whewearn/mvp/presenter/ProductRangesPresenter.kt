/*
 * Forwards a springInfo request for dt and macno to the model and passes the response's data to
 * the view through setProductList; mModel and mView must be non-null, since both are dereferenced
 * with !!.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ProductRangesContract
import com.mirevio.whewearn.mvp.model.ProductRangesModel

class ProductRangesPresenter :
    BasePresenter<ProductRangesContract.Model, ProductRangesContract.View>(),
    ProductRangesContract.Presenter {

    override fun createModel(): ProductRangesContract.Model = ProductRangesModel()

    override fun springInfo(dt: String, macno: String) {
        mModel!!.springInfo(dt, macno).ss(mModel, mView, onSuccess = {
            mView!!.setProductList(it.data)

        })
    }

}
