/*
 * Drives a daily-welfare screen: whether to show a notice panel or the task area is decided by the
 * IntegralBean the presenter returns through setIntegralUpper, and getData then loads the tabs,
 * the week sign-in grid and the list for the selected tab. Presenter replies come back through the
 * overridden set* and success callbacks, which rebuild RecyclerView adapters and post
 * EVENT_BALANCE_CHANGE so other screens re-read the balance. EventBus messages from other screens
 * start presenter calls or re-read money and integral from MKUtils. The isWx, isInformation and
 * isRefresh flags, set when an item opens another page, decide how much getData reloads on the
 * next resume.
 */
package com.mirevio.whewearn.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.duoyou.task.openapi.DyAdApi
import com.google.android.material.tabs.TabLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.EverydayTaskAdapter
import com.mirevio.whewearn.adapter.WeekSignListAdapter
import com.mirevio.whewearn.adapter.WelfareAvdAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseFragment
import com.mirevio.whewearn.bean.EverydayTaskBean
import com.mirevio.whewearn.bean.IntegralBean
import com.mirevio.whewearn.bean.Task
import com.mirevio.whewearn.bean.WeekList
import com.mirevio.whewearn.bean.WelfareAvdListBean
import com.mirevio.whewearn.bean.WelfareListBean
import com.mirevio.whewearn.bean.WelfareListBeanItem
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.WelfareFragmentContract
import com.mirevio.whewearn.mvp.presenter.WelfareFragmentPresenter
import com.mirevio.whewearn.mvp.test.WebviewTest
import com.mirevio.whewearn.ui.activity.WebActivity
import com.mirevio.whewearn.ui.activity.X5WebViewActivity
import com.mirevio.whewearn.ui.pop.IntroducePop
import com.mirevio.whewearn.utils.MKUtils
import com.zj.zjsdk.ad.ZjAdError
import com.zj.zjsdk.ad.ZjRewardVideoAd
import com.zj.zjsdk.ad.ZjRewardVideoAdListener

import kotlinx.android.synthetic.main.fragment_welfare.*

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class WelfareFragment : BaseFragment<WelfareFragmentContract.View, WelfareFragmentContract.Presenter>(),
    WelfareFragmentContract.View, TabLayout.OnTabSelectedListener, View.OnClickListener{

    /**
     * Index of the last tab that loaded content; getData reloads it, and a level_id 9 tab
     * re-selects it instead of changing it.
     */
    private var tabPosition: Int = 0
    private lateinit var everydayTaskAdapter:EverydayTaskAdapter
    /**
     * Kept in the same order as the tabs, so a tab position indexes straight into this list.
     */
    private var list: ArrayList<WelfareListBeanItem> = ArrayList()
    /**
     * Set before opening an article; the next getData clears it and reloads nothing.
     */
    private var isInformation: Boolean = false
    private var isWx:Boolean = false
    var zjRewardVideoAd: ZjRewardVideoAd? = null
    /**
     * Set by the video, jump and join items; the next getData clears it and reloads only the tabs
     * and task list.
     */
    private var isRefresh:Boolean = false

    /**
     * Stays empty until setWelfareTabList runs, so an intro popup opened earlier shows no text.
     */
    private var integralIntroduce:String = ""
    private var zxdIntroduce:String = ""

    /**
     * True until the first setIntegralUpper reply; while true, LOGINSUCCESS and initData ask only
     * for getIntegralUpper instead of loading tabs and tasks.
     */
    private var isUpper:Boolean = true
    var width = 0
    var height = 0
    override fun createPresenter(): WelfareFragmentPresenter = WelfareFragmentPresenter()


    override fun provideContentViewId(): Int = R.layout.fragment_welfare

    /**
     * Hides the back arrow and routes both intro labels to onClick, which tells them apart by view
     * identity.
     */
    override fun initView() {
        tv_barName.text = "每日福利"
        iv_back.visibility = View.GONE

        welfare_integral_introduce_tv.setOnClickListener(this)
        welfare_bean_introduce_tv.setOnClickListener(this)
    }

    override fun isRegisteredEventBus(): Boolean = true
    override fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            "LOGINSUCCESS" -> {
                // Balances come from the values stored in MKUtils, not from event.data, so
                // whatever wrote them there must do so before this event is posted.
                welfare_money_tv.text =MKUtils.decodeString("money").toString()
                welfare_integral_tv.text =MKUtils.decodeString("integral").toString()
                if (isUpper){
                    mPresenter?.getIntegralUpper()
                }else {
                    mPresenter?.getWelfareTab()
                    mPresenter?.getEverydayTaskList()
                }
            }
            "everyday_task" -> {
                // The presenter answers through setWxLaunchResult.
                mPresenter!!.getWxLaunch(event.data)
            }

            "Reading articles" -> {
                // The presenter answers through setReadingArticlesResult.
                mPresenter!!.getReadingArticles(event.data)
            }

            "zj_advertisement" -> {
                initBanner()
            }

            "EVENT_VIDEOFUNNY" -> {
                // Same presenter call as EVENT_INFORMATION, told apart only by the argument, "2"
                // here and "1" there.
                mPresenter!!.getVideoFunny("2")
            }
            "EVENT_INFORMATION" -> {
                mPresenter!!.getVideoFunny("1")
            }
            "EVENT_BALANCE_SUCCESS" -> {
                welfare_money_tv.text =MKUtils.decodeString("money").toString()
                welfare_integral_tv.text =MKUtils.decodeString("integral").toString()
            }
            "EVENT_CHANGE_TAB"-> {
                // Data "2" selects the tab at index 1, which reaches onTabSelected like a user
                // tap.
                if (event.data.toInt() == 2){
                    welfare_tab.getTabAt(1)?.select()
                }
            }
        }
    }


    /**
     * Requests go out only when logged in, but the tab listener and banner are set up either way.
     */
    override fun initData() {
        if (WhenEarnApplication.isLogin){
            if (isUpper){
                mPresenter?.getIntegralUpper()
            }else {
                mPresenter?.getWelfareTab()
                mPresenter?.getEverydayTaskList()
            }
            welfare_money_tv.text =MKUtils.decodeString("money").toString()
            welfare_integral_tv.text =MKUtils.decodeString("integral").toString()
        }

        // Registered after the first requests go out, so tabs added later by setWelfareTabList
        // report their selection here.
        welfare_tab.addOnTabSelectedListener(this)
        initBanner()
    }

    override fun onResume() {
        // Re-queried on every resume; if the reply has jifen_max 2, setIntegralUpper calls getData
        // again.
        mPresenter!!.getIntegralUpper()
        if (!isUpper){
            getData()
        }
        super.onResume()
    }

    /**
     * Consumes at most one flag per call, in the order isWx, isInformation, isRefresh. For
     * example, after an article click only isInformation is true, so this call clears it and sends
     * nothing, and a later call with no flag set falls to the full reload in the last branch.
     */
    fun getData(){
        if (isWx){
            isWx = false
        }else if (isInformation){
            isInformation = false
        }else if (isRefresh){
            if (WhenEarnApplication.isLogin){
                mPresenter?.getWelfareTab()
                mPresenter?.getEverydayTaskList()
                welfare_money_tv.text =MKUtils.decodeString("money").toString()
                welfare_integral_tv.text =MKUtils.decodeString("integral").toString()
            }
            isRefresh = false
        }
        else  {
            mPresenter?.getWelfareTab()
            mPresenter!!.getWeekSignList()
            // Tab 0 always shows the everyday task list, whatever list[0] holds.
            if (tabPosition == 0){
                mPresenter?.getEverydayTaskList()
            }else{
                if (list[tabPosition].level_id == 9){

                }else {
                    mPresenter?.getWelfareList(list[tabPosition].level_id.toString(),"1")
                }
            }

        }

    }


    // 显示隐藏福利
    fun setWelfareTip(isshow: Boolean){
        // The two groups are opposite: true shows welfare_text and the game entry and hides the
        // tabs, sign grid and list, while false does the reverse.
        isUpper = isshow
        welfare_text.visibility = if (isshow) View.VISIBLE else View.GONE
        ll_welfare_game.visibility = if (isshow) View.VISIBLE else View.GONE
        welfare_tab.visibility = if (!isshow) View.VISIBLE else View.GONE
        welfare_sign_layout.visibility = if (!isshow) View.VISIBLE else View.GONE
        welfare_rv.visibility = if (isshow) View.GONE else View.VISIBLE

        // Set again on every call, replacing the previous listener. jumpAdList runs right after
        // the permission request is sent, not from its callback, so it does not wait for the
        // user's answer.
        ll_welfare_game.setOnClickListener {
            applayPermission()
            val id =  MKUtils.decodeString("id")
            DyAdApi.getDyAdApi().jumpAdList(context, id, 0)
        }
    }

    /**
     * Intro texts are written to MKUtils only when non-empty, so an empty reply leaves the stored
     * copies as they were but still clears the fields used by the popups.
     */
    override fun setWelfareTabList(welfareListBean: WelfareListBean) {
        integralIntroduce = welfareListBean.integralIntroduce
        zxdIntroduce = welfareListBean.zxdIntroduce

        if (!TextUtils.isEmpty(integralIntroduce)){
            MKUtils.encode("integralIntroduce",integralIntroduce)
        }

        if (!TextUtils.isEmpty(zxdIntroduce)){
            MKUtils.encode("zxdIntroduce",zxdIntroduce)
        }

        // Both "&nbsp;" and plain spaces are removed before the HTML is parsed.
        tv_integralIntroduce.text =  Html.fromHtml(integralIntroduce.replace("&nbsp;", "").replace(" ",""))

        // Removing spaces means words separated only by spaces in the HTML end up joined.
        tv_zxdIntroduce.text =  Html.fromHtml(zxdIntroduce.replace("&nbsp;", "").replace(" ",""))


        // The list is refilled before the tabs are re-added, so positions reported while adding
        // already match it. Material TabLayout selects the first tab added to an empty layout,
        // which makes onTabSelected load the task list for position 0.
        list.clear()
        list.addAll(welfareListBean.tablist)
        welfare_tab.removeAllTabs()
        welfareListBean.tablist.forEach() {
            welfare_tab.addTab(welfare_tab.newTab().setText(it.level_name))
        }
    }

    /**
     * Shares welfare_rv with the task list, so whichever reply arrives last sets the adapter.
     */
    override fun setWelfareList(avdList: WelfareAvdListBean,type:String) {
        welfare_rv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        welfare_rv.adapter = WelfareAvdAdapter(activity as Context, avdList,type)
    }

    override fun setEverydayTaskList(everydayTaskBean: EverydayTaskBean) {
        welfare_rv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The only place this lateinit field is set; signinSuccess relies on it, which holds
        // because sign-in clicks come from this adapter.
        everydayTaskAdapter = EverydayTaskAdapter(activity as Context,everydayTaskBean.list)
        welfare_rv.adapter = everydayTaskAdapter
        everydayTaskAdapter.listener = object : EverydayTaskAdapter.ItemClickListener{
            override fun onItemSignInClickListener(position: Int) {
                // The same list and position are passed through the presenter so signinSuccess can
                // mark the row that was tapped.
                mPresenter?.daySignIn(everydayTaskBean.list[position].nowweek.toString(),
                    everydayTaskBean.list,position)
            }

            override fun onItemArticleClickListener(position: Int) {
                isRefresh = false
                isInformation = true
                Log.i("文章---", "onItemArticleClickListener: ${everydayTaskBean.list[position].link}")
                startActivity(Intent(activity,WebviewTest::class.java)
                    .putExtra("id",everydayTaskBean.list[position].article_id)
                    .putExtra("url",everydayTaskBean.list[position].link))
            }

            override fun onItemVideoClickListener(position: Int) {
                // The loading indicator shown here is hidden in onZjAdVideoComplete or in
                // showError.
                isRefresh = true
                showLoading()
                showVideo()
            }

            override fun onItemJumpClickListener(position: Int) {
                isRefresh = true
                // Nothing happens when both ys_appid and link are empty; otherwise startWx is
                // called even if only one of them is set.
                if (TextUtils.isEmpty(everydayTaskBean.list[position].info.ys_appid) &&
                    TextUtils.isEmpty(everydayTaskBean.list[position].info.link)){
                }else{
                    startWx(everydayTaskBean.list[position].info.ys_appid,everydayTaskBean.list[position].info.link)
                }

            }

            override fun onItemJoinClickListener(position: Int) {
                isRefresh = true
                context?.startActivity(Intent(context,WebActivity::class.java)
                    .putExtra("url",everydayTaskBean.list[position].info.link)
                    .putExtra("title","加入群聊"))

            }

            // No flag is set here, so the next resume does a full reload unless an earlier flag is
            // still set.
            override fun onItemVideoFunnyClickListener(position: Int) {
                startActivity(Intent(activity,X5WebViewActivity::class.java)
                    .putExtra("url",everydayTaskBean.list[position].link)
                    .putExtra("type","视频"))
            }

            override fun onItemInformationClickListener(position: Int) {
                startActivity(Intent(activity,X5WebViewActivity::class.java)
                    .putExtra("url",everydayTaskBean.list[position].link)
                    .putExtra("type","资讯"))
            }


        }
    }

    /**
     * The row is marked signed (daysign 1) locally so it updates without a reload. The balance change is
     * broadcast and the week list is re-fetched.
     */
    override fun signinSuccess(list: MutableList<Task>, position: Int) {
        Toast.makeText(requireActivity(), "签到成功", Toast.LENGTH_SHORT).show()
        list[position].daysign = 1
        everydayTaskAdapter.notifyItemChanged(position)
        EventBusUtils.post(EventMessage("EVENT_BALANCE_CHANGE", ""))
        mPresenter!!.getWeekSignList()
    }

    /**
     * Reloads tabs and tasks and broadcasts the balance change.
     */
    override fun successTask() {
        mPresenter?.getWelfareTab()
        mPresenter?.getEverydayTaskList()
        EventBusUtils.post(EventMessage("EVENT_BALANCE_CHANGE", ""))
    }

    /**
     * The toast and broadcast happen whatever the result; only a true result reloads the task
     * list.
     */
    override fun setWxLaunchResult(result: Boolean) {
        Toast.makeText(requireActivity(), "浏览完成", Toast.LENGTH_SHORT).show()
        EventBusUtils.post(EventMessage("EVENT_BALANCE_CHANGE", ""))
        if (result) {
            mPresenter?.getEverydayTaskList()
        }
    }

    override fun setReadingArticlesResult(result: Boolean) {
        EventBusUtils.post(EventMessage("EVENT_BALANCE_CHANGE", ""))
        if (result) {
            mPresenter?.getEverydayTaskList()
        }
    }

    override fun setWeekSignList(weekSignList: MutableList<WeekList>) {
        // Three columns; the adapter gets the whole list, the seventh entry included.
        week_sign.layoutManager = GridLayoutManager(activity,3)

        val adapter = WeekSignListAdapter(weekSignList)

        week_sign.adapter = adapter

        // The separate seventh-day view is filled only when exactly seven entries arrive; any
        // other size leaves it unchanged.
        if (weekSignList.size == 7){
            Glide.with(activity as Context).load(weekSignList[6].day_img).into(seven_day_img)
            seven_day_intergal.text = "+${weekSignList[6].integral}"

            // The first entry's status picks the style: 7 gives the shape_ff7418 background with
            // white text, any other value the shape_f0f0f2 background with color_F1692B and
            // color_303133 text.
            if(weekSignList[0].status == 7){
                seven_day_bg.backgroundResource = R.drawable.shape_ff7418_corner4
                seven_day_intergal.textColor = ContextCompat.getColor(seven_day_intergal.context, R.color.white)
                seven_day_title.textColor = ContextCompat.getColor(seven_day_title.context, R.color.white)
            }else{
                seven_day_bg.backgroundResource = R.drawable.shape_f0f0f2_corner4
                seven_day_intergal.textColor = ContextCompat.getColor(seven_day_intergal.context, R.color.color_F1692B)
                seven_day_title.textColor = ContextCompat.getColor(seven_day_title.context, R.color.color_303133)
            }
        }


    }

    /**
     * getData runs before setWelfareTip, while isUpper still holds its old value. Only jifen_max 1
     * sets isUpper, so 2, 0 or any other value shows the task area.
     */
    override fun setIntegralUpper(bean: IntegralBean) {
        if (bean.jifen_max == 2){
            getData()
        }else if (bean.jifen_max == 1){
            // An empty newinfo keeps the notice text already shown.
            if (!TextUtils.isEmpty(bean.newinfo)){
                welfare_text.text =   Html.fromHtml(bean.newinfo)
            }
        }
        setWelfareTip(bean.jifen_max==1)
    }


    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 0 loads the task list; other positions pass their level_id as a string together
        // with "1".
        val position = tab!!.position
        if (position == 0){
            mPresenter?.getEverydayTaskList()
        }else{
            // A level_id 9 tab only opens the ad list. The tab at tabPosition is selected again,
            // and that reselection runs this listener once more for the old position, which then
            // stays tabPosition.
            if (list[position].level_id == 9){
                applayPermission()
                welfare_tab.getTabAt(tabPosition)?.select()
                val id =  MKUtils.decodeString("id")
                DyAdApi.getDyAdApi().jumpAdList(context, id, 0)
                return
            }else {
                mPresenter?.getWelfareList(list[position].level_id.toString(),"1")
            }
        }
        // Reached only by tabs that load content.
        tabPosition = position
    }

    /**
     * Creates a new ad object on each call, replacing the previous one. loadAd starts the chain:
     * onZjAdVideoCached calls showAD, and onZjAdVideoComplete reports the view.
     */
    fun showVideo(){
        // 初始化
        zjRewardVideoAd = ZjRewardVideoAd(activity, "YOUR_ZJ_REWARD_AD_ID", object : ZjRewardVideoAdListener {

            // 广告曝光事件的回调
            override fun onZjAdExpose() {
                Log.d("ZjRewardVideoAd", "onZjAdExpose")
            }

            //视频缓存完成的回调,成功后才可以调用播放逻辑
            override fun onZjAdVideoCached() {
                Log.d("ZjRewardVideoAd", "onZjAdVideoCached")
                zjRewardVideoAd?.showAD()
            }

            //视频广告播放完成的回调
            override fun onZjAdVideoComplete() {
                hideLoading()
                // The view is reported to the presenter on playback completion; onZjAdReward only
                // logs.
                mPresenter!!.lookVideo()
                Log.d("ZjRewardVideoAd", "onZjAdVideoComplete")
            }

            //广告关闭的回调
            override fun onZjAdClose() {

                Log.d("ZjRewardVideoAd", "onZjAdClose")
            }

            //广告展示出错的回调
            override fun onZjAdShowError(adError: ZjAdError) {
                Log.d("ZjRewardVideoAd", "onZjAdShowError...code = " + adError.getErrorCode() + " & msg = " + adError.getErrorMsg())
                showError(adError)
            }

            // 广告素材加载完毕的回调
            override fun onZjAdLoaded(id: String) {
                Log.d("ZjRewardVideoAd", "onZjAdLoaded")
            }

            // 广告点击时的回调
            override fun onZjAdClick() {
                Log.d("ZjRewardVideoAd", "onZjAdClick")
            }

            // 广告素材加载出错的回调
            override fun onZjAdError(adError: ZjAdError) {
                Log.d("ZjRewardVideoAd", "onZjAdError...code = " + adError.getErrorCode() + " & msg = " + adError.getErrorMsg())
                showError(adError)
            }

            // 广告展示的回调
            override fun onZjAdShow() {
                Log.d("ZjRewardVideoAd", "onZjAdShow")
            }

            // 服务端校验广告奖励结果的回调
            override fun onZjAdReward(info: String) {
                Log.d("ZjRewardVideoAd", "onZjAdReward")
            }

            override fun onZjAdTradeId(id: String, adSourceName: String, clickTapped: Boolean) {
                Log.d("ZjRewardVideoAd", "onZjAdTradeId")
            }


        })

        zjRewardVideoAd?.setUserId("userId_123456")
        zjRewardVideoAd?.setRewardName("奖励名称")
        zjRewardVideoAd?.setRewardAmount(10)
        zjRewardVideoAd?.loadAd()


    }

    fun showError(adError: ZjAdError?) {
        // Posting to the UI thread lets SDK callbacks hide the loading indicator and show a toast
        // from any thread. When the fragment has no activity, activity is null and nothing runs,
        // so the indicator stays.
        activity?.runOnUiThread {
            var errorMessage: String? = null
            if (adError == null) {
                errorMessage = "未知错误"
            } else {
                // A null error gives the fixed fallback text; otherwise code and message are
                // joined with a dash.
                errorMessage = "${adError.getErrorCode()}-${adError.getErrorMsg()}"

            }
            // The loading indicator opened in onItemVideoClickListener goes with the failed ad.
            hideLoading()
            Toast.makeText(activity,errorMessage,Toast.LENGTH_SHORT).show()
        }
    }
    
    fun startWx(userName:String,link:String){
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, WhenEarnApplication.WX_APP_ID)

        // For link "pages/a", the path becomes "pages/a?token=<stored token>&platform=android".
        val req = WXLaunchMiniProgram.Req()
//小程序原始ID
        req.userName = userName

//拉起的小程序页面的可带参路径
        req.path = link+"?token="+MKUtils.decodeString("token") +"&platform=android"
//0 - 正式版；1 - 测试版；2 - 体验版
        req.miniprogramType = 0
        // The result of the launch is not handled here; this method only sets isRefresh
        // beforehand.
        iwxapi.sendReq(req)
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View?) {
        if (v == welfare_integral_introduce_tv){
            // The popup receives whatever intro text the last setWelfareTabList reply left in the
            // field.
            XPopup.Builder(activity).asCustom(
                IntroducePop(requireContext(),"积分介绍",integralIntroduce))
                .show()
        }else if(v == welfare_bean_introduce_tv){
            XPopup.Builder(activity).asCustom(
                IntroducePop(requireContext(),"致享豆介绍",zxdIntroduce))
                .show()

        }

    }
    /**
     * Asks for the two storage permissions. A partial grant only shows a toast; a permanent denial
     * shows a toast and opens the app's permission settings through XXPermissions.
     */
    fun applayPermission(){

        XXPermissions.with(this)

            .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                @SuppressLint("WrongConstant")
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        Toast.makeText(requireActivity(), "获取部分权限成功，但部分权限未正常授予", Toast.LENGTH_SHORT).show()
                    }
                }
                @SuppressLint("WrongConstant")
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        Toast.makeText(requireActivity(), "被永久拒绝授权，请手动授予定位权限", Toast.LENGTH_SHORT).show()
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(activity, permissions)
                    }
                }
            })
    }



    private fun initBanner() {
    }
}
