/*
 * Declares the Model, View and Presenter roles for the home screen. That screen gathers task and
 * product recommendations, life services, notices, the user profile, mall categories, a version
 * check, WeChat login, and goods or local shop listings. The View calls Presenter methods, which
 * return nothing, and results come back through the View's set and show callbacks. Each Model
 * method returns an RxJava Observable: most are wrapped in HttpBean, getData uses BasicBean, and
 * auth and getWxUserInfo return their WeChat beans unwrapped. The Presenter exposes auth and
 * wxAndroidLogin but no getWxUserInfo.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView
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
import com.mirevio.whewearn.network.bean.BasicBean
import com.mirevio.whewearn.network.bean.HttpBean
import io.reactivex.rxjava3.core.Observable

/**
 * Groups the three roles so the home screen's classes are referred to as
 * HomeFragmentContract.Model, HomeFragmentContract.View and HomeFragmentContract.Presenter.
 */
interface HomeFragmentContract {
    interface Model : IModel {
        //获取任务推荐列表
        fun getTaskRecommend(): Observable<HttpBean<TaskRecommendBean>>

        //获取生活服务
        fun getLifeService(): Observable<HttpBean<LifeServiceBean>>

        //获取产品推荐列表
        fun getProductList(limit: Int, page: Int, type: Int, category_id:String): Observable<HttpBean<ProductBean>>

        //获取平台公告列表
        fun getNotice(): Observable<HttpBean<NoticeBean>>

        //获取个人资料
        fun getUserInfo(): Observable<HttpBean<UserInfoDate>>

        /**
         * 获取分类
         */
        fun getClassification( type:String): Observable<HttpBean<MallClassificationBean>>

        /**
         * Sends the installed version name and returns a VersionBean, which the View receives in
         * showUpdateVersion.
         */
        fun getUpdateVersion(versionName: String): Observable<HttpBean<VersionBean>>

        //微信登录
        fun wxAndroidLogin(
            openid: String,
            nickname: String,
            sex: String,
            province: String,
            city: String,
            country: String,
            headimgurl: String,
            unionid: String
        ): Observable<HttpBean<WxLoginBean>>

        //微信授权登录
        fun auth(code: String): Observable<WeChatCodeBean>

        //获取微信用户信息
        fun getWxUserInfo(access_token: String, openid: String): Observable<WeChatInfoBean>

        /**
         * Loads one page of goods by categoryId and goods_name, with isPay, sortType and
         * isDiscount passed along as further query values; unlike most calls here, its result is
         * wrapped in BasicBean and carries a GoodsResult.
         */
        fun getData(
            page: Int,
            categoryId: String,
            goods_name: String,
            isPay: Int,
            sortType: String,
            isDiscount:Boolean
        ): Observable<BasicBean<ResultData.GoodsResult>>

        //获取本地列表
        fun getLocal(page: Int, category_id: String, sort: String): Observable<HttpBean<ResultData.LocalShopResult>>
    }

    interface View : IView {
        /**
         * 设置任务推荐列表
         */
        fun setTaskRecommendList(taskRecommendBean: TaskRecommendBean)

        /**
         * 设置生活服务列表
         */
        fun setLifeServiceList(lifeServiceBean: LifeServiceBean)

        /**
         * 设置产品推荐列表
         */
        fun setProductList(productBean: ProductBean)

        /**
         * 设置平台公告列表
         */
        fun setNoticeList(noticeBean: NoticeBean)

        /**
         * 设置个人信息
         */
        fun setUserInfo(userInfoDate: UserInfoDate)

        /**
         * Receives the VersionBean produced by getUpdateVersion.
         */
        fun showUpdateVersion(versionbean: VersionBean)

        /**
         * Takes plain text, while every other View method here takes a typed bean or list.
         */
        fun showToast(msg: String)
        //设置商城分类
        fun setClassification(data: MallClassificationBean)

        /**
         * Receives the WxLoginBean returned by the Model's wxAndroidLogin.
         */
        fun wxLoginSuccess(bean: WxLoginBean)

        /**
         * Takes a ResultData.Goods, while the Model's getData yields a ResultData.GoodsResult, so
         * the result is not handed to the View as it arrives.
         */
        fun showData(data: ResultData.Goods)

        //掌柜标签
        fun showTab(data: MutableList<ResultData.Clas>)

        //本地嗨购标签
        fun showLocalTab(data: MutableList<ResultData.CategoryList>)

        //显示本地商品  嗨购
        fun showLocal(data: ResultData.LocalShopResult)
    }

    interface Presenter : IPresenter<View> {
        //获取任务推荐列表
        fun getTaskRecommend()

        //获取生活服务
        fun getLifeService()

        //获取产品推荐列表
        fun getProductList(limit: Int, page: Int, type: Int,category_id: String)

        //获取平台公告列表
        fun getNotice()

        //获取个人资料
        fun getUserInfo()

        //获取积分商城分类
        fun getClassification( type:String)

        /**
         * Requests the version check; the answer arrives in showUpdateVersion.
         */
        fun getUpdateVersion(versionName: String)

        //微信登录
        fun auth(code: String)

        //微信登录
        fun wxAndroidLogin(
            openid: String,
            nickname: String,
            sex: String,
            province: String,
            city: String,
            country: String,
            headimgurl: String,
            unionid: String
        )

        /**
         * Mirrors the Model's getData with the same six parameters; each page is answered through
         * showData.
         */
        fun getData(
            page: Int,
            categoryId: String,
            goods_name: String,
            isPay: Int,
            sortType: String,
            isDiscount:Boolean
        )

        //获取本地列表
        fun getLocal(page: Int, category_id: String, sort: String)
    }


}
