package com.mirevio.whewearn.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.eventbus.EventBusUtils
import com.mirevio.whewearn.eventbus.EventMessage
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import java.io.ByteArrayOutputStream

/**
 * WeChat's callback screen: the answers to login and to a mini program launch arrive in onResp.
 * Screens also create it to send their login and share requests through the application's api.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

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

    /**
     * A granted login hands its code on as "xiuzhuan_wx_login"; a mini program that returns
     * passes its message on as "everyday_task".
     */
    override fun onResp(resp: BaseResp) {
        when (resp) {
            is SendAuth.Resp -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBusUtils.post(EventMessage("xiuzhuan_wx_login", resp.code))
            }
            is WXLaunchMiniProgram.Resp -> EventBusUtils.post(EventMessage("everyday_task", resp.extMsg.orEmpty()))
        }
        finish()
    }

    fun loginWeixin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "whewearn_login"
        WhenEarnApplication.api!!.sendReq(req)
    }

    /** Shares a page of the app's own mini program to a WeChat chat as a card. */
    fun shareMiniProgram(context: Context, path: String, title: String, thumb: Bitmap) {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "https://app.example/"
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        miniProgramObj.userName = MINI_PROGRAM_ID
        miniProgramObj.path = path
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title
        val output = ByteArrayOutputStream()
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, output)
        msg.thumbData = output.toByteArray()
        val req = SendMessageToWX.Req()
        req.transaction = "share" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        WhenEarnApplication.api!!.sendReq(req)
    }

    companion object {
        /** The original ID of the app's own mini program. */
        const val MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID"
    }
}
