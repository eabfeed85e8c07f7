package com.mirevio.whewearn.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.mirevio.whewearn.app.WhenEarnApplication
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat's pay callback screen: it broadcasts the pay result as "MESSAGE_RECEIVED_ACTION" with
 * int extra "code" (0 paid, -1 error, else cancelled) to the screen that asked for payment.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WhenEarnApplication.api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WhenEarnApplication.api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendBroadcast(Intent("MESSAGE_RECEIVED_ACTION").setPackage(packageName).putExtra("code", resp.errCode))
        }
        finish()
    }
}
