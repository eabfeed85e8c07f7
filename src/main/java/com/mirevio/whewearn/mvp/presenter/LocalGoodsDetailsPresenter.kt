/*
 * Drives a goods detail screen: each method sends its arguments to the model from createModel,
 * passes the returned request to ss together with the model and view, and forwards a successful
 * result to one view callback.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.LocalGoodsDetailsContract
import com.mirevio.whewearn.mvp.model.LocalGoodsDetailsModel

class LocalGoodsDetailsPresenter: BasePresenter<LocalGoodsDetailsContract.Model, LocalGoodsDetailsContract.View>(), LocalGoodsDetailsContract.Presenter {
    override fun createModel(): LocalGoodsDetailsContract.Model? = LocalGoodsDetailsModel()

    override fun getData(goods_id: String) {
        // Safe calls skip the request when mModel is null, whereas cartsettlement below uses !!
        // and throws instead.
        mModel?.getData(goods_id)?.ss(mModel, mView, onSuccess = {
            mView!!.showData(it.data)
        })
    }

    override fun insertCart(shop_id: String, goods_id: String, number: String, remark: String) {
        mModel?.insertCart(shop_id,goods_id,number,remark)?.ss(mModel,mView, onSuccess = {
            mView!!.insertSuccess()
        })
    }

    override fun cartsettlement(shop_id: String) {
        mModel!!.cartsettlement(1,shop_id).ss(mModel, mView, onSuccess = {
            mView!!.showCartDate(it.data)
        })
    }
}
