/*
 * Loads shop info, adds goods to a cart, requests a cart settlement and sets a collection flag,
 * each through a ShopDetailsModel. Every result goes to ss with the model and the view, and each
 * onSuccess passes the response data, or a collecSuccess signal, to the matching view method.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ShopDetailsContract
import com.mirevio.whewearn.mvp.model.ShopDetailsModel

class ShopDetailsPresenter : BasePresenter<ShopDetailsContract.Model, ShopDetailsContract.View>(), ShopDetailsContract.Presenter {

    override fun createModel(): ShopDetailsContract.Model {
        return ShopDetailsModel()
    }

    override fun shopinfoapp(shopid: String, shopDate: ShopDate) {
        // shopDate is never sent to the model; it is handed back to the view beside the fetched
        // data.
        mModel!!.shopinfoapp(shopid).ss(mModel, mView, onSuccess = {
            mView!!.setShopFoApp(it.data, shopDate)
        })
    }

    override fun insertCart(shop_id: String, goods_id: String, number: String, remark: String) {
        mModel!!.insertCart(shop_id, goods_id, number, remark).ss(
            mModel,
            mView,
            onSuccess = {
                mView!!.setTabDetails(it.data)
            })
    }

    override fun cartsettlement(shop_id: String) {
        // The first model argument is the constant 1, not a value from the caller.
        mModel!!.cartsettlement(1, shop_id).ss(
            mModel,
            mView,
            onSuccess = {
                mView!!.setGWCDate(it.data)
            })
    }

    override fun collec(shop_id: String, collec: Int) {
        // collec is forwarded to the model unchanged together with the shop id.
        mModel!!.collec(shop_id, collec).ss(mModel, mView, true, onSuccess = {
            mView!!.collecSuccess()
        })
    }

}
