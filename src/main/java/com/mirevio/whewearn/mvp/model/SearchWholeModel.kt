/*
 * Runs a goods search with sort type, price sort, name and page through RetrofitClient.goodSearch.
 * Unlike the exchange search, it sends no is_pay or endpoint string, and its reply is wrapped in
 * HttpBean.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.SearchWholeContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

class SearchWholeModel : BaseModel(), SearchWholeContract.Model {
    override fun getData(
        sortType: String,
        sortPrice: Int,
        goodsName: String,
        page: Int
    ): Observable<HttpBean<ResultData.Goods>> {
        return RetrofitClient.getInstance().goodSearch(sortType, sortPrice, goodsName, page)
    }
}
