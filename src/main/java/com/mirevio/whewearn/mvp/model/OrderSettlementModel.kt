/*
 * Sends checkout requests: a pre-check of the delivery address and item, the order submission, and
 * the payment request for the resulting order id. Each method issues one RetrofitClient call and
 * returns its Observable unchanged, so any ordering among them is up to the caller.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.OrderSettlementContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class OrderSettlementModel : BaseModel(),OrderSettlementContract.Model{
    override fun submitOrder(
        goodsId: String,
        goodsNum: Int,
        goodsSkuId: String,
        remark: String,
        payType: Int
    ): Observable<BasicBean<ResultData.SubResult>> {
        // Only goodsId, goodsNum, goodsSkuId, remark and payType come from the caller. The
        // platform string ANDROID, the numbers 0, 10 and 0 and the mode buyNow are fixed, and the
        // token is read at call time.
        return RetrofitClient.getInstance().submitOrder("https://mall.example/index.php?s=/api/checkout/submit",
            MKUtils.decodeString("token").toString(),
            "ANDROID",
            0,
            10,
            goodsId,
            goodsNum,
            goodsSkuId,
            0,
            "buyNow",
            payType,
            remark)
    }

    override fun beforeCheck(
        consignee: String,
        phone: String,
        province: String,
        city: String,
        area: String,
        street: String,
        description: String,
        sku: String,
        numbuer: String
    ): Observable<HttpBean<Any>> {
        // No token is sent with this pre-check.
        return RetrofitClient.getInstance().beforeCheck(consignee,
            phone,
            province,
            city,
            area,
            street,
            description,
            sku,
            numbuer)
    }

    override fun wxPay(orderId: String): Observable<HttpBean<ResultData.OrderWXPayResult>> {
        return RetrofitClient.getInstance().wxPay("https://mall.example/index.php?s=/api/Wxpayandroid/Weixinpay",
            orderId);
    }
}
