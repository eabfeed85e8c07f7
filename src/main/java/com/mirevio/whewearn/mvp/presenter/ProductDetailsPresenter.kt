/*
 * Turns view requests for one goods id into model calls for details, comments, a purchase and a
 * collect action, then hands each result back to the view. Every method dereferences mModel and
 * mView with !!, so both must be non-null before any call, or a NullPointerException is thrown.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ProductDetailsContract
import com.mirevio.whewearn.mvp.model.ProductDetailsModel

class ProductDetailsPresenter :
    BasePresenter<ProductDetailsContract.Model, ProductDetailsContract.View>(),
    ProductDetailsContract.Presenter {

    override fun createModel(): ProductDetailsContract.Model = ProductDetailsModel()

    override fun getData(goodsId: String) {
        // Only the detail field of the response data reaches showData, and a failure shows its
        // message as a toast.
        mModel!!.getData(goodsId).bb(mModel, mView, true, onSuccess = {
            mView!!.showData(it.data.detail)
        }, onError = {
            mView!!.showToast(it.message)
        })
    }

    override fun getComment(goodsId: String) {
        // Only onSuccess is supplied here, unlike the other three calls.
        mModel!!.getComment(goodsId).bb(mModel, mView, true, onSuccess = {
            mView!!.showComment(it.data)
        })
    }

    override fun buy(goodsId: String, goodsSkuId: String, goodsNum: Int) {
        mModel!!.buy(goodsId, goodsSkuId, goodsNum).bb(mModel, mView, true, onSuccess = {
            mView!!.buySuccess(it.data)
        }, onError = {
            mView!!.showToast(it.message)
        })
    }

    override fun collec(goodsId: String, type: Int, goods_type: Int) {
        mModel!!.collec(goodsId, type, goods_type).ss(mModel, mView, true, onSuccess = {
            mView!!.collecSuccess()
        }, onError = {
            mView!!.showToast(it.msg)
        })
    }

}
