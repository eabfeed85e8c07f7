/*
 * Runs a sorted, paged goods search through the model and shows the resulting list in the view, or
 * shows the failure message through showMsg.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.mvp.contract.SearchExchangeGoodsListContract
import com.mirevio.whewearn.mvp.model.SearchExchangeGoodsListModel

class SearchExchangeGoodsListPresenter :
    BasePresenter<SearchExchangeGoodsListContract.Model, SearchExchangeGoodsListContract.View>(),
    SearchExchangeGoodsListContract.Presenter {

    override fun createModel(): SearchExchangeGoodsListContract.Model = SearchExchangeGoodsListModel()

    override fun getData(
        sortType: String,
        sortPrice: Int,
        goodsName: String,
        page: Int,
        is_pay: Int
    ) {
        // All five values pass to the model in the order received, and only the list field of the
        // response data reaches showData.
        mModel!!.getData(sortType, sortPrice, goodsName, page, is_pay)
            .bb(mModel, mView, true, onSuccess = {
                mView!!.showData(it.data.list)
            }, onError = {
                mView!!.showMsg(it.message)
            })

    }

}
