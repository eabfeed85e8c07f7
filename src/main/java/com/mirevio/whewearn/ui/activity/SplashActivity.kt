/*
 * Launch screen that prefetches data through ShareInvitePresenter and then moves on to
 * HomeActivity. initView drops a duplicate launch when the app's task already exists, and
 * otherwise calls toMainActivity straight away. initData requests the user code and the time list,
 * and the time entries are stored through MKUtils. The splash-ad callbacks also lead to
 * toMainActivity. After an ad click, the pause and resume flags hold that move until the user
 * comes back to this screen.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast

import com.mirevio.whewearn.R
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.EcpmTimeData
import com.mirevio.whewearn.bean.ShareBean
import com.mirevio.whewearn.mvp.contract.ShareInviteContract
import com.mirevio.whewearn.mvp.presenter.ShareInvitePresenter
import com.mirevio.whewearn.utils.MKUtils
import com.zj.zjsdk.ad.ZjAdError
import com.zj.zjsdk.ad.ZjSplashAdListener

class SplashActivity : BaseActivity<ShareInviteContract.View, ShareInviteContract.Presenter>(),
    ShareInviteContract.View, ZjSplashAdListener {

    override fun createPresenter(): ShareInvitePresenter {
        return ShareInvitePresenter()
    }

    private var container: ViewGroup? = null

    // 是否点击过广告
    private var isAdClicked = false

    // 是否调用过pause()，避免重复跳转到主页面
    private var isPause = false

    private val TAG = "ZjSplashAd"

    /**
     * Stays true until HomeActivity has been started once, so later calls to toMainActivity only
     * finish.
     */
    private var isLauncher = true

    override fun initView() {
        setTheme(R.style.Theme_WhewEarn);
        // When the activity is not the task root, the app is already running underneath, so a
        // launcher start here only needs this screen closed.
        if (!isTaskRoot) {
            // 不是任务根且由桌面图标启动时，直接关闭本页面
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action
                ) {
                    //退出
                    finish()
                    // Returning skips toMainActivity, so no second HomeActivity is started.
                    return
                }
            }
        }
        container = findViewById(R.id.splash_container)
        toMainActivity()
    }

    override fun initData() {
        // Only setTime does anything with its result on this screen.
        mPresenter!!.userCode()
        mPresenter!!.getTime()
    }

    override fun setCode(shareBean: ShareBean) {

    }

    override fun setTime(data: List<EcpmTimeData>) {
        for (bean in data) {
            // Each entry's time is stored under its title as the key.
            MKUtils.encode(bean.title, bean.time)
        }
    }

    override fun onZjAdLoaded() {
        Log.d(TAG, "onZjAdLoaded");
    }

    override fun onZjAdLoadTimeOut() {
        Log.d(TAG, "onZjAdLoadTimeOut");
        Toast.makeText(this, "加载超时", Toast.LENGTH_SHORT).show()
        toMainActivity()
    }

    override fun onZjAdShow() {
        Log.d(TAG, "onZjAdShow")
    }

    override fun onZjAdClicked() {
        Log.d(TAG, "onZjAdClicked");
        isAdClicked = true
    }

    override fun onZjAdTickOver() {
        Log.d(TAG, "onZjAdTickOver");
        // If the user left through an ad click, navigation waits until onResume.
        if (!isPause) {
            toMainActivity()
        }
    }

    override fun onZjAdDismissed() {
        Log.d(TAG, "onZjAdDismissed");
        // Same guard as onZjAdTickOver.
        if (!isPause) {
            toMainActivity()
        }
    }

    override fun onZjAdError(zjAdError: ZjAdError) {
        Log.d(
            TAG,
            "onZjAdError..." + "code = " + zjAdError.errorCode + "& msg = " + zjAdError.errorMsg
        );
        Toast.makeText(this,
            zjAdError.errorCode.toString()+"-"+zjAdError.errorMsg
             , Toast.LENGTH_SHORT
        ).show()
        toMainActivity()
    }

    override fun onPause() {
        super.onPause()
        // Only a pause that follows an ad click counts, so ordinary pauses do not trigger
        // navigation on resume.
        if (isAdClicked) {
            isPause = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            toMainActivity()
        }
    }

    /**
     * Ad timeout, error, tick-over, dismissal, onResume and initView can all land here; isLauncher
     * makes sure HomeActivity is started no more than once, and every call finishes this screen.
     */
    private fun toMainActivity() {
        if (isLauncher) {
            startActivity(Intent(this, HomeActivity::class.java))
            isLauncher = false
            finish()
        } else {
            finish()
        }
    }

    private fun showA() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


}
