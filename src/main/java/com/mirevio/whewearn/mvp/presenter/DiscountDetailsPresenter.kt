/*
 * Serves a goods detail screen by loading details for a goods id and source, sending a jtkdel
 * request and sending a collec request, each through ss. The details and collec calls report
 * success to the view and show failures as a toast. jtkdel passes false instead of true and gives
 * the view nothing back.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.DiscountDetailsContract
import com.mirevio.whewearn.mvp.model.DiscountDetailsModel

class DiscountDetailsPresenter
    :BasePresenter<DiscountDetailsContract.Model,DiscountDetailsContract.View>()
    ,DiscountDetailsContract.Presenter {

    override fun createModel(): DiscountDetailsContract.Model? = DiscountDetailsModel()

    override fun getDetails(goods_id:String,source:String) {
        mModel!!.getDetails(goods_id,source)
            .ss(
                mModel,
                mView,
                true,
                onSuccess = {
                    mView!!.showDetails(it.data)
                },
                onError = {
                    mView!!.showToast(it.msg)
                }
            )
    }

    override fun jtkdel(goodsId: String) {
        // Fire-and-forget: no loading indicator, result ignored
        mModel!!.jtkdel(goodsId)
            .ss(
                mModel,
                mView,
                false,
                onSuccess = {
                }
            )
    }

    // type and goods_type go to the model unchanged. Success carries no data, so the view only
    // learns that the request succeeded.
    override fun collec(goodsId: String, type: Int, goods_type: Int) {
        mModel!!.collec(goodsId, type, goods_type)
            .ss(
                mModel,
                mView,
                true,
                onSuccess = {
                    mView!!.collecSuccess()
                },
                onError = {
                    mView!!.showToast(it.msg)
                }
            )
    }
}
