/*
 * Forwards a search by sort type, price sort, goods name and page to the model and gives the whole
 * response data to the view.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.SearchWholeContract
import com.mirevio.whewearn.mvp.model.SearchWholeModel

class SearchWholePresenter : BasePresenter<SearchWholeContract.Model, SearchWholeContract.View>(),
    SearchWholeContract.Presenter {

    override fun createModel(): SearchWholeContract.Model = SearchWholeModel()

    override fun getData(
        sortType: String,
        sortPrice: Int,
        goodsName: String,
        page: Int
    ) {
        // Only onSuccess is supplied, so showData is called from that callback alone.
        mModel!!.getData(sortType, sortPrice, goodsName, page)
            .ss(mModel, mView, true, onSuccess = {
                mView!!.showData(it.data)
            })

    }

}
