/*
 * Gathers the requests the home tab makes into one model. Some go straight to the shared
 * ApiService from RetrofitClient; others go to the profile, WeChat sign-in and mall models, which
 * are built anew for each call and keep no state between calls. Each method only builds a Retrofit
 * Observable, and nothing is sent until the presenter subscribes to it. Calling a method and
 * dropping its result therefore sends nothing.
 */
package com.mirevio.whewearn.mvp.model

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.LifeServiceBean
import com.mirevio.whewearn.bean.MallClassificationBean
import com.mirevio.whewearn.bean.NoticeBean
import com.mirevio.whewearn.bean.ProductBean
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.bean.TaskRecommendBean
import com.mirevio.whewearn.bean.UserInfoDate
import com.mirevio.whewearn.bean.VersionBean
import com.mirevio.whewearn.bean.WeChatCodeBean
import com.mirevio.whewearn.bean.WeChatInfoBean
import com.mirevio.whewearn.bean.WxLoginBean
import com.mirevio.whewearn.mvp.contract.HomeFragmentContract
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean

import io.reactivex.rxjava3.core.Observable

class HomeFragmentModel : BaseModel(), HomeFragmentContract.Model {
    /**
     * Sends no stored token and no paging arguments.
     */
    override fun getTaskRecommend(): Observable<HttpBean<TaskRecommendBean>> {
        return RetrofitClient.getInstance().getTaskRecommend()
    }

    override fun getLifeService(): Observable<HttpBean<LifeServiceBean>> {
        return RetrofitClient.getInstance().getLifeService()
    }

    /**
     * The arguments pass through in the order given, and each page is a separate request.
     */
    override fun getProductList(limit: Int, page: Int, type: Int, category_id: String): Observable<HttpBean<ProductBean>> {
        return RetrofitClient.getInstance().getProductList(limit, page, type, category_id)
    }

    override fun getNotice(): Observable<HttpBean<NoticeBean>> {
        return RetrofitClient.getInstance().getNotice()
    }

    /**
     * Delegates to PersonalModel, as HomeModel and LoginModel do, so all three fetch the profile
     * the same way.
     */
    override fun getUserInfo(): Observable<HttpBean<UserInfoDate>> {
        return PersonalModel().getUserInfo()
    }

    override fun getClassification(type: String): Observable<HttpBean<MallClassificationBean>> {
        return RetrofitClient.getInstance().getClassification(type)
    }

    override fun getUpdateVersion(versionName: String): Observable<HttpBean<VersionBean>> {
        return RetrofitClient.getInstance().getUpdateVersion(versionName)
    }

    override fun wxAndroidLogin(openid: String, nickname: String, sex: String, province: String, city: String, country: String, headimgurl: String, unionid: String): Observable<HttpBean<WxLoginBean>> {
        return HomeModel().wxAndroidLogin(openid, nickname, sex, province, city, country, headimgurl, unionid)
    }

    /**
     * auth and getWxUserInfo answer with WeChat's own beans, not HttpBean, because they ask WeChat
     * rather than the app server.
     */
    override fun auth(code: String): Observable<WeChatCodeBean> {
        return HomeModel().auth(code)
    }

    override fun getWxUserInfo(access_token: String, openid: String): Observable<WeChatInfoBean> {
        return HomeModel().getWxUserInfo(access_token, openid)
    }

    /**
     * Answers with BasicBean, the mall hosts' form with status and message, not HttpBean's code
     * and msg, so its success check differs.
     */
    override fun getData(page: Int, categoryId: String, goods_name: String, isPay: Int, sortType: String, isDiscount: Boolean): Observable<BasicBean<ResultData.GoodsResult>> {
        return ShoppingMallModel().getData(page, categoryId, goods_name, isPay, sortType, isDiscount)
    }

    /** Nearby shops around the stored location, whatever their name. */
    override fun getLocal(page: Int, category_id: String, sort: String): Observable<HttpBean<ResultData.LocalShopResult>> {
        // The three arguments between page and category_id are always blank here.
        return ShoppingMallModel().getLocal(page, "", "", "", category_id, sort)
    }
}
