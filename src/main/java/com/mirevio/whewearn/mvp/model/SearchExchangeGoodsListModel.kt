/*
 * Searches the exchange goods list by name, sort field, price sort, page and is_pay, passing them
 * with an absolute endpoint string to RetrofitClient.goodsList. No token is sent, and the
 * BasicBean Observable is returned unchanged.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.SearchExchangeGoodsListContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean

import io.reactivex.rxjava3.core.Observable

class SearchExchangeGoodsListModel : BaseModel(), SearchExchangeGoodsListContract.Model {
    override fun getData(
        sortType: String,
        sortPrice: Int,
        goodsName: String,
        page: Int,
        is_pay: Int
    ): Observable<BasicBean<ResultData.ExchangeGoodsListResult>> {
        return RetrofitClient.getInstance().goodsList(
            "https://mall.example/index.php?s=/api/goods/list",
            sortType,
            sortPrice,
            goodsName,
            page,
            is_pay
        )
    }
}
