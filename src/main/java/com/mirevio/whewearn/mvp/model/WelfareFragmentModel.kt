/*
 * Gathers the welfare screen's requests: tabs, per-level lists, daily tasks, sign-in, video and
 * article calls, a launch call, the weekly sign-in list and an integral lookup. Every method reads
 * the token from MKUtils at call time and returns the RetrofitClient Observable without
 * transforming it. Several calls add fixed string arguments, so callers vary only the parameters
 * each method exposes.
 */
package com.mirevio.whewearn.mvp.model

import android.text.TextUtils

import com.mirevio.whewearn.base.BaseModel
import com.mirevio.whewearn.bean.EverydayTaskBean
import com.mirevio.whewearn.bean.IntegralBean
import com.mirevio.whewearn.bean.WeekList
import com.mirevio.whewearn.bean.WelfareAvdListBean
import com.mirevio.whewearn.bean.WelfareListBean
import com.mirevio.whewearn.mvp.contract.WelfareFragmentContract
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.network.bean.HttpBean
import com.mirevio.whewearn.utils.CommonUtil
import com.mirevio.whewearn.utils.MKUtils

import io.reactivex.rxjava3.core.Observable

class WelfareFragmentModel : BaseModel(), WelfareFragmentContract.Model {
    override fun getWelfareTab(): Observable<HttpBean<WelfareListBean>> {
        return RetrofitClient.getInstance().getWelfareTab(MKUtils.decodeString("token").toString())
    }

    override fun getWelfareList(
        level_id: String,
        page: String
    ): Observable<HttpBean<WelfareAvdListBean>> {
        return RetrofitClient.getInstance()
            .getWelfareList(MKUtils.decodeString("token").toString(), level_id, page)
    }

    override fun getEverydayTaskList(): Observable<HttpBean<EverydayTaskBean>> {
        // The device brand is read once, so the empty check and the argument use the same value.
        val deviceBrand = CommonUtil.getDeviceBrand()
        // TextUtils.isEmpty is true for both null and an empty string, so a null brand is sent as
        // an empty string instead. The strings "0" and "1" are always sent.
        return RetrofitClient.getInstance().getEverydayTaskList(
            MKUtils.decodeString("token").toString(), "0", "1",
            if (TextUtils.isEmpty(deviceBrand)) "" else deviceBrand
        )
    }

    override fun daySignIn(weeknum: String): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance()
            .daySignIn(MKUtils.decodeString("token").toString(), weeknum)
    }

    override fun lookVideo(): Observable<HttpBean<Any>> {
        // Sends the fixed string "1" with the token, and there is no parameter to change it.
        return RetrofitClient.getInstance().lookVideo(MKUtils.decodeString("token").toString(), "1")
    }

    override fun lookArticle(id: String): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance()
            .lookArticle(MKUtils.decodeString("token").toString(), id)
    }

    override fun getWxLaunch(appid: String): Observable<HttpBean<Any>> {
        return RetrofitClient.getInstance()
            .getWxLaunch(MKUtils.decodeString("token").toString(), appid)
    }

    override fun getReadingArticles(id: String): Observable<HttpBean<Any>> {
        // Appends the fixed string "2" after the caller's id.
        return RetrofitClient.getInstance()
            .getREADING_ARTICLES(MKUtils.decodeString("token").toString(), id, "2")
    }

    override fun getVideoFunny(type: String): Observable<HttpBean<Any>> {
        // Like daySignIn, lookVideo, lookArticle, getWxLaunch and getReadingArticles, this returns
        // HttpBean<Any>, which leaves the response body untyped for the caller.
        return RetrofitClient.getInstance()
            .getVideoFunny(MKUtils.decodeString("token").toString(), type)
    }

    override fun getWeekSignList(): Observable<HttpBean<MutableList<WeekList>>> {
        // The result is a MutableList, so a caller can change the received list in place.
        return RetrofitClient.getInstance()
            .getWeekSignList(MKUtils.decodeString("token").toString())
    }

    override fun getIntegralUpper(): Observable<HttpBean<IntegralBean>> {
        return RetrofitClient.getInstance()
            .getIntegralUpper(MKUtils.decodeString("token").toString())
    }
}
