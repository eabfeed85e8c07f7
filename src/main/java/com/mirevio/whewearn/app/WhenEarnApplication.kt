package com.mirevio.whewearn.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.mirevio.whewearn.utils.MKUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WhenEarnApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        AppConfig.application = this
        MKUtils.init(this)
        // A stored token means the user logged in before; logging out blanks it.
        isLogin = !MKUtils.decodeString("token").isNullOrEmpty()
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        api!!.registerApp(WX_APP_ID)
        // Every refreshing list pulls with these; without them it never finishes a refresh.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    companion object {
        const val WX_APP_ID = "YOUR_WX_APP_ID"

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        var isLogin = false

        /** Lets BaseActivity schedule its interstitial ad timer. */
        var isShowAd = true

        /** The WeChat API, for login, pay, share and mini programs. */
        var api: IWXAPI? = null
    }
}
