/*
 * Feeds a mall screen from a ShoppingMallModel. getData and getBanner pass their results to bb,
 * and getLocal passes its result to ss. Each onSuccess splits the response into tab, list and
 * banner updates on the view, and each onError shows a toast.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ShoppingMallContract
import com.mirevio.whewearn.mvp.model.ShoppingMallModel

class ShoppingMallPresenter : BasePresenter<ShoppingMallContract.Model, ShoppingMallContract.View>(), ShoppingMallContract.Presenter {

    override fun createModel(): ShoppingMallContract.Model {
        return ShoppingMallModel()
    }

    override fun getData(
        page: Int,
        categoryId: String,
        goods_name: String,
        isPay: Int,
        sortType: String,
        isDiscount: Boolean
    ) {
        // One response fills two parts of the view: its nested data.data yields class_2 for
        // showTab and goods for showData, set in that order.
        mModel!!.getData(page, categoryId, goods_name, isPay, sortType, isDiscount).bb(
            mModel,
            mView,
            onSuccess = {
                mView!!.showTab(it.data.data.class_2)
                mView!!.showData(it.data.data.goods)
            },
            onError = {
                mView!!.showToast(it.message)
            }
        )
    }

    override fun getBanner(isPay: Int) {
        mModel!!.getBanner(isPay).bb(
            mModel,
            mView,
            onSuccess = {
                val bannerList = arrayListOf<String>()
                it.data.list.forEach { bean ->
                    bannerList.add(bean.image_url)
                }
                mView!!.showBanner(bannerList)
            },
            onError = {
                mView!!.showToast(it.message)
            }
        )
    }

    override fun getLocal(
        page: Int,
        shopname: String,
        lng: String,
        lat: String,
        category_id: String,
        sort: String
    ) {
        mModel!!.getLocal(page, shopname, lng, lat, category_id, sort).ss(
            mModel,
            mView,
            onSuccess = {
                if (mView != null) {
                    // bannerlist and category_list may be null, and each of their view updates is
                    // skipped then, while showLocal gets the whole data.
                    if (it.data.bannerlist != null) {
                        mView!!.showBanner(it.data.bannerlist)
                    }
                }
                mView!!.showLocal(it.data)
                if (it.data.category_list != null) {
                    mView!!.showLocalTab(it.data.category_list)
                }
            },
            onError = {
                mView!!.showToast(it.msg)
            }
        )
    }

    override fun getTab(type: Int) {
    }

}
