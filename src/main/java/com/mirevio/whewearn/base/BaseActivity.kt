/*
 * Shared base for the app's MVP screens. It wraps each subclass layout inside a common frame with
 * a title bar and attaches the presenter returned by createPresenter. It also offers the loading
 * popup, toast and title helpers that the IView contract exposes to presenters. onCreate fixes the
 * order subclasses rely on: layout, status bar, AppManager registration, presenter, optional
 * EventBus, loading popup, then initView and initData. It can also arm a delayed runnable on the
 * main handler, with the delay chosen from the concrete class name; onPause and onDestroy cancel
 * it, and onDestroy undoes the rest of the setup.
 */
package com.mirevio.whewearn.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.app.AppManager
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.ui.activity.HomeActivity
import com.mirevio.whewearn.ui.activity.SplashActivity
import com.mirevio.whewearn.utils.CommonUtil
import com.mirevio.whewearn.utils.KeyBoardUtil
import com.mirevio.whewearn.utils.MKUtils
import com.zj.zjsdk.ad.ZjInterstitialAd

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The cast of this to V in onCreate is unchecked, so a subclass should itself implement V or the
 * presenter will only fail later when it calls V's methods.
 */
abstract class BaseActivity<V : IView, T : IPresenter<V>> : AppCompatActivity(), IView {
    private var loadingPopupView: LoadingPopupView? = null
    private var zjInterstitialAd: ZjInterstitialAd? = null
    private var isAdShow = false
    /**
     * Handler bound to the looper of the thread that builds the activity; runnable is posted to it
     * from onCreate and removed in onPause and onDestroy, so it only runs if the screen stays in
     * front for the whole delay, and it is not re-armed on resume.
     */
    val handler = Handler()
    val runnable: Runnable = Runnable {
        if (!isAdShow) {
            showAd()
        }
    }

    /**
     * Subclasses may also write it; it is null when createPresenter returns null and again after
     * onDestroy, so callers must null-check it.
     */
    var mPresenter: T? = null
        protected set

    /**
     * Called by the right icon listener set in the setTitle(title, backBtn, resId) overload; does
     * nothing unless overridden.
     */
    protected open fun rightOnClick() {}

    protected abstract fun createPresenter(): T?
    protected abstract fun getLayoutId(): Int
    protected abstract fun initData()
    protected abstract fun initView()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base layout is set first and the subclass layout is inflated into its view_content
        // container, so subclass views sit beside the shared title bar views that the setTitle
        // overloads look up by id.
        setContentView(R.layout.activity_base)
        LayoutInflater.from(this).inflate(getLayoutId(), findViewById<ViewGroup>(R.id.view_content))
        //状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Registered before the presenter and init calls, and removed again in onDestroy via
        // finishActivity.
        AppManager.getAppManager()?.addActivity(this)
        // Attached before initView and initData so both can use mPresenter; a null presenter is
        // allowed and simply skipped.
        mPresenter = createPresenter()
        if (mPresenter != null) {
            mPresenter!!.attachView(this as V)
        }

        //设置横屏滑动打开
        overridePendingTransition(R.anim.activity_from_right, R.anim.activity_no_slide)
        //传递注册状态
        if (isRegisteredEventBus()) {
            //注册eventbus
            EventBusUtils.register(this)
        }
        // Built before initView and initData because showLoading and showLoadingOfTitle
        // dereference it with !!, so calling them any earlier would throw.
        loadingPopupView = XPopup.Builder(this).asLoading("数据加载中...")
        initView()
        initData()
        // The delay defaults to 3000 ms; listed classes replace it with a value read through
        // MKUtils under a per-screen key, while HomeActivity and IntegralRecordActivity return
        // here and skip the timer. Matching uses the runtime simple class name, so an unlisted or
        // renamed subclass keeps the default. Example: TaskDetailsActivity with a stored value of
        // 5000 posts the runnable 5 s later; if decodeLong yields null, nothing is posted.
        if (WhenEarnApplication.isShowAd) {
            var time: Long? = 3000L
            when (javaClass.simpleName) {
                "HomeActivity" -> return
                "MyMissionActivity" -> time = MKUtils.decodeLong("我的任务")
                "TaskDetailsActivity" -> time = MKUtils.decodeLong("任务详情")
                "TaskCollecActivity" -> time = MKUtils.decodeLong("我的收藏")
                "MallOrderActivity" -> time = MKUtils.decodeLong("积分商城我的订单")
                "AddressListActivity" -> time = MKUtils.decodeLong("积分商城收货地址")
                "GoodsCollecActivity" -> time = MKUtils.decodeLong("我的收藏")
                "ShopCollecActivity" -> time = MKUtils.decodeLong("我的收藏")
                "IntegralRecordActivity" -> return
                "OrderSettlementActivity" -> time = MKUtils.decodeLong("积分商城订单结算页")
                "ProductDetailsActivity" -> time = MKUtils.decodeLong("积分商城商品详情页")
                "WholeNetworkDetailsActivity" -> time = MKUtils.decodeLong("积分商城商品详情页")
                "DiscountDetailsActivity" -> time = MKUtils.decodeLong("积分商城商品详情页")
                "PointExchangeActivity" -> time = MKUtils.decodeLong("袋子机兑换页")
                "ReceiveDeviceActivity" -> time = MKUtils.decodeLong("领取记录")
            }
            // Nothing is posted while the AppManager's current activity is a SplashActivity or
            // HomeActivity.
            if (AppManager.getAppManager()?.currentActivity() !is SplashActivity)
                if (AppManager.getAppManager()?.currentActivity() !is HomeActivity) {
                    if (time != null) {
                        handler.postDelayed(runnable, time)
                    }
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here means a screen left before the delay expires never runs the runnable,
        // even after the user returns to it.
        handler.removeCallbacks(runnable)
    }

    fun showAd() {
    }

    //默认左侧返回按钮
    fun setTitle(title: String, backBtn: Int) {
        // backBtn is applied directly as a visibility value such as View.VISIBLE or View.GONE; an
        // empty title leaves the whole bar untouched. The back icon finishes the activity.
        if (title.isNotEmpty()) {
            findViewById<ImageView>(R.id.iv_back).visibility = backBtn
            findViewById<View>(R.id.base_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_barName).text = title
            findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        }
    }

    //自定义左侧返回按钮点击事件
    fun setTitle(title: String, backBtn: Int, backListener: View.OnClickListener) {
        // Same as the two-argument form, but back clicks go to backListener instead of finishing,
        // so the caller decides whether to call finish.
        if (title.isNotEmpty()) {
            findViewById<ImageView>(R.id.iv_back).visibility = backBtn
            findViewById<View>(R.id.base_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_barName).text = title
            findViewById<ImageView>(R.id.iv_back).setOnClickListener { v -> backListener.onClick(v) }
        }
    }

    //设置右侧按钮
    fun setTitle(title: String, backBtn: Int, resId: Int) {
        // Also sets the right icon from resId and routes its clicks to rightOnClick; the back icon
        // still finishes the activity.
        if (title.isNotEmpty()) {
            findViewById<ImageView>(R.id.iv_back).visibility = backBtn
            findViewById<View>(R.id.base_title).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tv_rightimg).setImageResource(resId)
            findViewById<ImageView>(R.id.tv_rightimg).setOnClickListener { rightOnClick() }
            findViewById<TextView>(R.id.tv_barName).text = title
            findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown mirrors onCreate: unregister only when isRegisteredEventBus returns true, as
        // registration did, then drop the pending runnable, the AppManager entry, the presenter
        // and the popup.
        if (isRegisteredEventBus()) {
            //注销eventbus
            EventBusUtils.unregister(this)
        }
        handler.removeCallbacks(runnable)
        AppManager.getAppManager()?.finishActivity(this)
        if (mPresenter != null) {
            // Detached before mPresenter is nulled so the presenter drops its reference to this
            // activity.
            mPresenter!!.detachView()
        }
        if (loadingPopupView != null) {
            loadingPopupView!!.dismiss()
        }
        mPresenter = null
        CommonUtil.fixInputMethodManagerLeak(this)
    }

    override fun finish() {
        // Hidden before super.finish, while the focused view still has a window token to hide
        // from.
        hideSoftKeyboard()
        super.finish()
        //关闭回弹
        overridePendingTransition(R.anim.activity_no_slide, R.anim.activity_out_left)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest intent rather than
        // the one that created the activity.
        setIntent(intent)
    }

    /**
     * 每个界面可以定义自己的Event事件方法
     */
    protected open fun isRegisteredEventBus(): Boolean {
        // Subclasses return true to be registered in onCreate and unregistered in onDestroy; the
        // answer must stay the same between those two calls.
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: EventMessage) {
    }

    /**
     * Being sticky, it receives the last sticky EventMessage already posted as soon as the
     * activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onReceiveStickyEvent(event: EventMessage) {
    }
    //region 工具方法

    open fun getContentView(): ViewGroup {
        // Returns the window's android.R.id.content frame, which holds activity_base, not the
        // subclass's view_content container.
        return findViewById(android.R.id.content)
    }

    //隐藏软件盘
    private fun hideSoftKeyboard() {
        // Uses the focused view's window token; with no focused view nothing is hidden.
        val view = currentFocus
        if (view != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (im.isActive(view)) {
                im.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only finger-up events are checked, and KeyBoardUtil decides from the focused view and
        // the event whether to hide. The event is always passed on to super, so the touch still
        // reaches its target.
        if (null != ev && ev.action == MotionEvent.ACTION_UP) {
            val v = currentFocus
            if (KeyBoardUtil.isHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyBoard(this@BaseActivity, v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * activity全屏显示，且隐藏虚拟按键
     */
    open fun setHideVirtualKey(window: Window) {
        // IMMERSIVE_STICKY needs KitKat. Older versions fall back to LOW_PROFILE.
        val uiOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        } else {
            //低版本sdk
            (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        // Assignment replaces any flags already set on the decor view instead of adding to them.
        window.decorView.systemUiVisibility = uiOptions
    }

    //显示等待框
    fun showLoadingOfTitle(title: String) {
        // The title changes only while the popup is hidden; if it is already showing, show is
        // still called but the old title stays.
        if (!loadingPopupView!!.isShow) {
            if (loadingPopupView != null) {
                loadingPopupView!!.setTitle(title)
            }
        }
        if (loadingPopupView != null) {
            loadingPopupView!!.show()
        }
    }

    override fun showLoading() {
        // show is skipped while the popup is already visible, so repeated calls change nothing.
        if (!loadingPopupView!!.isShow) {
            if (loadingPopupView != null) {
                loadingPopupView!!.show()
            }
        }
    }

    override fun hideLoading() {
        // Also called from onDestroy, so it must tolerate a popup that is not showing.
        if (loadingPopupView != null) {
            loadingPopupView!!.dismiss()
        }
    }

    override fun showDefaultMsg(msg: String) {
        // showDefaultMsg, showMsg and showError all show the same short toast; they differ only in
        // name for the IView contract.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }
}
