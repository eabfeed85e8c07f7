/*
 * Backs the product page: it loads a goods item's details and comments, starts a buy-now checkout
 * and toggles collection. Each method makes one RetrofitClient call with the token read at call
 * time and returns its Observable unchanged.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EmptyBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.ProductDetailsContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class ProductDetailsModel : BaseModel(),ProductDetailsContract.Model{
    override fun getData(goodsId: String): Observable<BasicBean<ResultData.Data1>> {
        return RetrofitClient.getInstance().getGoodsDetail("https://mall.example/index.php?s=/api/goods/detail",
            goodsId,
            MKUtils.decodeString("token").toString())
    }

    override fun buy(
        goodsId: String,
        goodsSkuId: String,
        goodsNum: Int
    ): Observable<BasicBean<ResultData.PayResult>> {
        // Besides the token and the caller's goodsId, goodsNum and goodsSkuId, it sends fixed
        // strings keep-alive, empty, cors and cross-site, which are values of standard HTTP
        // request headers, plus three zeros. buyNow matches the mode that
        // OrderSettlementModel.submitOrder sends.
        return RetrofitClient.getInstance().pay("https://mall.example/index.php?s=/api/checkout/order",
            MKUtils.decodeString("token").toString(),
            "ANDROID",
            "keep-alive",
            "empty",
            "cors",
            "cross-site",
            goodsId,
            goodsNum,
            "buyNow",
            0,
            0,
            0,
            goodsSkuId)
    }

    override fun collec(
        goodsId: String,
        type: Int,
        goods_type: Int
    ): Observable<HttpBean<EmptyBean>> {
        // type and goods_type go through unchanged; this model does not track collected state.
        return RetrofitClient.getInstance().goodsCollection(MKUtils.decodeString("token").toString(),
            goodsId,type,goods_type)
    }

    override fun getComment(goodsId: String): Observable<BasicBean<ResultData.CommentListRows>> {
        return RetrofitClient.getInstance().getComment("https://mall.example/index.php?s=/api/comment/listRows",
            MKUtils.decodeString("token").toString(),
            goodsId,
            "10")
    }
}
