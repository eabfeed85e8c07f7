/*
 * Shows a promotion detail screen for the act_id in the intent and links it to WeChat mini
 * programs. initData asks the presenter for the details, and its setLifeDetails callback fills the
 * screen: Glide images, one img_color tint on text, button, background, arrows and view8, a
 * two-column activity grid and optional HTML rule and tip texts. The main button launches a mini
 * program by app_id, while the share button sends a mini program card to a WeChat chat once its
 * thumbnail has loaded.
 */
package com.mirevio.whewearn.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.LifeDetailsAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.LifeDetailsBean
import com.mirevio.whewearn.mvp.contract.LifeContract
import com.mirevio.whewearn.mvp.presenter.LifePresenter
import com.mirevio.whewearn.utils.UIUtils
import com.mirevio.whewearn.widget.LifeItemDecoration
import kotlinx.android.synthetic.main.activity_life.*
import java.io.ByteArrayOutputStream

class LifeActivity : BaseActivity<LifeContract.View, LifeContract.Presenter>(), LifeContract.View, View.OnClickListener {

    /**
     * Only life_look_order_tv is given this listener, so the clicked view is not checked.
     */
    override fun onClick(v: View?) {
        startActivity(Intent(this, LifeOrderActivity::class.java))
    }

    /**
     * Builds a new WeChat API handle on each call from the application context and app id, then
     * asks WeChat to open the release build of the mini program named by userName at page link.
     */
    private fun start(userName: String, link: String) {  // 跳转小程序
        val api = WXAPIFactory.createWXAPI(WhenEarnApplication.context, WhenEarnApplication.WX_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName   //拉起的小程序的username
        req.path = link
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_life
    }

    override fun createPresenter(): LifePresenter? {
        return LifePresenter()
    }

    override fun initView() {
        life_look_order_tv.setOnClickListener(this)
    }

    override fun initData() {
        // A missing act_id extra becomes the string "null" through toString() on a nullable value,
        // and that string is what the presenter receives.
        mPresenter!!.lifeDetails(intent.getStringExtra("act_id").toString())
    }

    @SuppressLint("CutPasteId")
    override fun setLifeDetails(lifeDetailsBean: LifeDetailsBean) {
        life_layout_view.visibility = View.GONE
        // Every tint below parses this same string, so a value like "#FF5722" colors all of them
        // alike; a string Color.parseColor cannot read throws IllegalArgumentException and leaves
        // the screen partly filled.
        val img_color = lifeDetailsBean.img_color
        //背景
        Glide.with(this@LifeActivity).load(lifeDetailsBean.img_dd_1).into(life_one_img)
        Glide.with(this@LifeActivity).load(lifeDetailsBean.img_dd_2).into(life_two_img)
        Glide.with(this@LifeActivity).load(lifeDetailsBean.img_dd_3).into(life_three_iv)
        Glide.with(this@LifeActivity).load(lifeDetailsBean.img_dd_4).into(life_jin)
        Glide.with(this@LifeActivity).load(lifeDetailsBean.img_dd_4).into(life_jin_two)
        life_shape.setOnClickListener {
            // Shares app_id_own, not the app_id used by the launch button; the path becomes e.g.
            // "pages/home?appid=wx1", and the description joins button text, info, number and unit
            // with no separators.
            shapeMiniProgram(lifeDetailsBean.app_id_own, lifeDetailsBean.app_share_url+"?appid="+lifeDetailsBean.appid, lifeDetailsBean.top_name, lifeDetailsBean.main_url_info+lifeDetailsBean.main_info+lifeDetailsBean.main_info_number+lifeDetailsBean.main_info_unit, lifeDetailsBean.main_img)

        }
        //字体(上)
        life_tips_tv.text = lifeDetailsBean.top_name
        life_tips_tv.setTextColor(Color.parseColor(img_color))
        //按钮
        life_app_btn_tv.text = lifeDetailsBean.main_url_info
        // Stroke width 0 leaves no border, so only the tinted fill and the 13dp corners, converted
        // to pixels, show.
        life_app_btn_tv.background = createRectangleDrawable(
            Color.parseColor(img_color), 0, 0,
            UIUtils.dp2px(13).toFloat()
        )
        life_app_money_info.text = lifeDetailsBean.main_info
        //金额
        life_app_money.text = lifeDetailsBean.main_info_number + lifeDetailsBean.main_info_unit

        //背景图
        Glide.with(this@LifeActivity).load(lifeDetailsBean.img_dd_app).into(life_bg_iv)
        //图标
        Glide.with(this@LifeActivity).load(lifeDetailsBean.main_img).into(life_app_icon)
        life_layout_bg.setBackgroundColor(Color.parseColor(img_color))
        life_O_right.setColorFilter(Color.parseColor(img_color))
        life_O_left.setColorFilter(Color.parseColor(img_color))
        val filter =
            LightingColorFilter(Color.parseColor(img_color), Color.parseColor(img_color))
        // With the color as both multiply and add, each channel becomes source×color/255+color,
        // capped at 255; for a color channel of 0x40 a white pixel gives 0x80 and a black one
        // 0x40.
        view8.background.colorFilter = filter
        // With no entries, the grid gets no layout manager or adapter.
        if (lifeDetailsBean.act_list.lastIndex >= 0) {
            life_details_rv.layoutManager = GridLayoutManager(this, 2)
// Item间的间距
            life_details_rv.addItemDecoration(LifeItemDecoration(this, 10))
            life_details_rv.adapter = LifeDetailsAdapter(
                this,
                lifeDetailsBean.act_list,
                img_color,
                lifeDetailsBean.app_id
            )
        }
        // Non-empty text is rendered as HTML markup; an empty string hides the view instead of
        // leaving a blank block.
        if (lifeDetailsBean.score_rule.length > 0) {
            life_wb_rule.text = Html.fromHtml(lifeDetailsBean.score_rule)
        } else {
            life_wb_rule.visibility = View.GONE
        }
        if (lifeDetailsBean.careful_info.length > 0) {
            life_wb_tips.text = Html.fromHtml(lifeDetailsBean.careful_info)
        } else {
            life_wb_tips.visibility = View.GONE
        }
        life_app_btn_tv.setOnClickListener {
            start(lifeDetailsBean.app_id, lifeDetailsBean.url)
        }


    }


    /**
     * Fills a rectangle with color, draws a stroke of strokeWidth pixels in strokeColor and rounds
     * the corners by radius; if any setter throws, a plain GradientDrawable with default settings
     * is returned instead.
     */
    fun createRectangleDrawable(
        color: Int,
        strokeColor: Int,
        strokeWidth: Int,
        radius: Float
    ): GradientDrawable {
        return try {
            GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setColor(color)
                setStroke(strokeWidth, strokeColor)
                setCornerRadius(radius)
            }
        } catch (e: Exception) {
            GradientDrawable()
        }
    }


    /**
     * The share request is built here but sent only from onResourceReady, after Glide has loaded
     * img as a bitmap; if the image never loads, nothing is sent.
     */
    fun shapeMiniProgram(gh_id: String, path: String, title: String, info: String, img: String) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例，这里传入的变量是上下文和APP_ID
        val api = WXAPIFactory.createWXAPI(WhenEarnApplication.context, WhenEarnApplication.WX_APP_ID)
        // 初始化小程序消息对象
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "http://www.qq.com"
        miniProgramObj.miniprogramType =    // 正式版
            WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        miniProgramObj.userName = gh_id     // 这里是要分享的小程序的原始ID
        miniProgramObj.path = path

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title                   // 小程序消息title
        msg.description = info      // 小程序消息desc
        Glide.with(this@LifeActivity).asBitmap().load(img).into(object :
            CustomTarget<Bitmap?>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                // The thumbnail is the whole loaded bitmap encoded as PNG, which ignores the
                // quality value of 100, so its byte size grows with the image's dimensions.
                msg.thumbData = BitmapToBytes(resource)
                val req = SendMessageToWX.Req()
                req.transaction = ""                       // transaction用于唯一标识一个请求

                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession  //目前支持会话

                api.sendReq(req)
            }
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
    /**
     * Throws NullPointerException on a null bitmap; the only caller here passes the non-null
     * loaded resource.
     */
    internal fun BitmapToBytes(bitmap: Bitmap?): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, output)
        return output.toByteArray()
    }
}
