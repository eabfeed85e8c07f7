/*
 * Task screen that shows a page in an X5 WebView and counts down a reading time before the task
 * counts as complete. initView reads the url and type extras, configures the view, slides the
 * bottom bar in after 500 ms and starts the timer. initData loads the URL stored in initView, so
 * it relies on that having run first. When the timer finishes it sets a completion flag in the
 * companion object, which back() checks. Before completion, back() asks the user to confirm
 * leaving; after completion, it posts an EventBus message chosen by type and closes.
 */
package com.mirevio.whewearn.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.EmptyContract
import com.mirevio.whewearn.mvp.presenter.EmptyPresenter
import com.mirevio.whewearn.utils.SpanUtil

open class X5WebViewActivity : BaseActivity<EmptyContract.View, EmptyContract.Presenter>() {

    var URL: String = ""
    var type: String = ""
    /**
     * Seconds to read: used for both the initial prompt text and the timer length (60 × 1000 ms).
     */
    val second = 60
    private lateinit var timer: CountDownTimer
    companion object {
        /**
         * The flag lives in the companion object, so every instance shares it; initView resets it
         * to false on each open.
         */
        private var isComplete: Boolean = false

        fun isComplete(): Boolean {
            return isComplete
        }

        fun setComplete(isComplete: Boolean) {
            this.isComplete = isComplete
        }
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun initView() {
        setTitle("任务", View.VISIBLE) { back() }
        isComplete = false
        URL = intent.getStringExtra("url").toString()
        type = intent.getStringExtra("type").toString()
        initWeb()
        // The animation moves from one own-height below to the final position, so the bar slides
        // up into place over 400 ms.
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f
        )
        translateAnimation.duration = 400
        // The bar stays in its layout-defined visibility until this posted action runs 500 ms
        // later.
        findViewById<LinearLayout>(R.id.ll).postDelayed({
            findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll).startAnimation(translateAnimation)
        }, 500)
        initCountDown()
    }

    /**
     * This is open so subclasses can change how leaving is handled; both the title back button and
     * the back key route here.
     */
    protected open fun back() {
        if (!isComplete) {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(
                    "温馨提示",
                    "还未到达体验时间，现在退出将无法获得奖励，确定退出吗？",
                    "取消",
                    "仍然退出",
                    {
                        finish()
                    }, {}, false
                )
                .show()
        } else {
            // Only "视频" and "资讯" post an event; any other type closes without one.
            when(type) {
                "视频" -> {
                    EventBusUtils.post(EventMessage("EVENT_VIDEOFUNNY",""))
                }
                "资讯" -> {
                    EventBusUtils.post(EventMessage("EVENT_INFORMATION",""))
                }
            }
            finish()
        }
    }

    private fun initCountDown() {
        SpanUtil.create()
            .addSection("还需阅读")
            .addForeColorSection("${second}秒", Color.parseColor("#FFB535"))
            .addSection("并阅读")
            .addForeColorSection("1篇", Color.parseColor("#FFB535"))
            .addSection("内容即可获得奖励")
            .showIn(findViewById<TextView>(R.id.count_down_text))
        SpanUtil.create()
            .addForeColorSection("0/", Color.parseColor("#FFB535"))
            .addSection("1")
            .showIn(findViewById<TextView>(R.id.count_down_indicator))
        // The timer ticks once per second for 60000 ms. millisUntilFinished/1000 is integer
        // division, so a value of 59400 ms shows 59 seconds.
        timer = object : CountDownTimer((second*1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                SpanUtil.create()
                    .addSection("还需阅读")
                    .addForeColorSection("${millisUntilFinished/1000}秒", Color.parseColor("#FFB535"))
                    .addSection("并阅读")
                    .addForeColorSection("1篇", Color.parseColor("#FFB535"))
                    .addSection("内容即可获得奖励")
                    .showIn(findViewById<TextView>(R.id.count_down_text))
            }
            // On finish, the indicator switches from 0/1 to 1/1, and completion becomes true; this
            // is the only place in this file that sets it to true.
            override fun onFinish() {
                SpanUtil.create()
                    .addForeColorSection("1/", Color.parseColor("#FFB535"))
                    .addSection("1")
                    .showIn(findViewById<TextView>(R.id.count_down_indicator))
                setComplete(true)
            }
        }
        timer.start()
    }

    private fun initWeb() {
        //webSetting设置
        findViewById<WebView>(R.id.my_web).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.my_web).settings.setBuiltInZoomControls(false)
        findViewById<WebView>(R.id.my_web).settings.setDisplayZoomControls(true)
        findViewById<WebView>(R.id.my_web).settings.setBlockNetworkImage(false) //不阻止加载图片

        findViewById<WebView>(R.id.my_web).settings.setLoadsImagesAutomatically(true) //自动加载图片
        findViewById<WebView>(R.id.my_web).settings.setDefaultTextEncodingName("utf-8") //设置默认字符编码
        findViewById<WebView>(R.id.my_web).settings.setDomStorageEnabled(true) //开启 DOM storage API 功能
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even if it is stale.
        findViewById<WebView>(R.id.my_web).settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK) //优先使用缓存

        findViewById<WebView>(R.id.my_web).setWebViewClient(X5WebClient())
    }

    override fun initData() {
        findViewById<WebView>(R.id.my_web).loadUrl(URL)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_x5_webview
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // super.onKeyDown is skipped for the back key, so the default back handling does not close
        // the screen; back() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
            back()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.my_web)!!.onResume()
        // JavaScript is enabled only while the activity is resumed and is turned off again in
        // onPause.
        findViewById<WebView>(R.id.my_web)!!.settings.setJavaScriptEnabled(true)
    }

    override fun onPause() {        //应用暂停
        super.onPause()
        findViewById<WebView>(R.id.my_web)!!.onPause()
        findViewById<WebView>(R.id.my_web)!!.settings.setJavaScriptEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<WebView>(R.id.my_web) != null) {
            findViewById<WebView>(R.id.my_web)!!.destroy()
        }
        // Cancelling the timer stops onTick and onFinish from updating views or setting the flag
        // after the screen is gone.
        timer.cancel()
    }

}
