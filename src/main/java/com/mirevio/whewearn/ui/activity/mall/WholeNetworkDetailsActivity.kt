/*
 * Shows one product's details and lets the user open it in the seller's app, collect it, read its
 * comments or share it as a WeChat mini program. initData reads goodsId and source from the intent
 * and asks the presenter for details, and the presenter answers through showDetails. showDetails
 * fills the views and stores appUrl, sourceName, type and shareImgUrl in fields. onClick and the
 * title bar's right button then read those fields. Until showDetails runs, appUrl is empty, so the
 * jump button does nothing.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.BannerAdapter
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.DiscountDetailsContract
import com.mirevio.whewearn.mvp.presenter.DiscountDetailsPresenter
import com.mirevio.whewearn.utils.SpanUtil
import com.mirevio.whewearn.utils.TextViewUtils
import com.mirevio.whewearn.wxapi.WXEntryActivity
import com.youth.banner.transformer.RotateYTransformer
import kotlinx.android.synthetic.main.activity_discount_details.*

import java.util.ArrayList

/**
 * Acts as the View of DiscountDetailsContract, so the presenter calls back showToast, showDetails
 * and collecSuccess. It also handles its own button clicks.
 */
class WholeNetworkDetailsActivity :
    BaseActivity<DiscountDetailsContract.View, DiscountDetailsPresenter>(),
    DiscountDetailsContract.View, View.OnClickListener {
    private var goodsId: String? = ""
    private var appUrl = ""
    private var sourceName = ""
    var source: String? = ""
    /**
     * Collect state: 1 means collected and anything else means not. It is only taken from the
     * server when the user is logged in; otherwise it keeps its default of 1.
     */
    var type = 1
    /**
     * Stays empty when the result has no carousel pictures.
     */
    var shareImgUrl = ""

    override fun createPresenter(): DiscountDetailsPresenter {
        return DiscountDetailsPresenter()
    }

    override fun initView() {
        // The title's right icon triggers rightOnClick, which shares the same way as the ll_share
        // button.
        setTitle("商品详情", View.VISIBLE, R.drawable.share_icon4)
        discount_details_jump.setOnClickListener(this)
        ll_collec.setOnClickListener(this)
        ll_comment.setOnClickListener(this)
        ll_share.setOnClickListener(this)
    }

    override fun rightOnClick() {
        share()
    }

    override fun initData() {
        goodsId = intent.getStringExtra("goodsId")
        source = intent.getStringExtra("source")
        // goodsId is required; discount goods come without a source.
        mPresenter?.getDetails(goodsId!!, source ?: "")
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showDetails(result: ResultData.DiscountDetailsResult) {
        // A result with no goodsId means the goods were taken down. The intent's goodsId is then
        // passed to jtkdel, and a dialog closes the screen on confirm. The code after this if/else
        // still runs for such a result.
        if(result.goodsId.isNullOrEmpty()){
            //当商品下架了
            goodsId?.let { mPresenter?.jtkdel(it) }
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm(
                    "提示",
                    "该商品已下架！",
                    "",
                    "确定",
                    {
                        finish()
                    },
                    null,
                    true
                )
                .show()
        }else{
            // Writes the name with the source as a tag, using the two given colors.
            TextViewUtils.setTagStringReturnText(
                discount_details_name,
                result.goodsName, result.source, intArrayOf(
                    Color.parseColor("#FA3E3F"),
                    Color.parseColor("#FA3E3F")
                )
            )
            // With price "12.5" this shows "￥12.5元（直降折扣）", with the currency sign at half size and
            // the suffix at 0.8.
            SpanUtil.create()
                .addSection("￥")
                .setRelSize("￥", 0.5f)
                .addSection(result.price)
                .addSection("元")
                .addSection("（直降折扣）")
                .setRelSize("（直降折扣）", 0.8f)
                .showIn(discount_details_price)
            if (result.`break`.isNullOrEmpty()) {
                discount_details_break.visibility = View.GONE
            } else {
                discount_details_break.visibility = View.VISIBLE
                discount_details_break.text = result.`break`
            }

            SpanUtil.create()
                .addSection("购买渠道       ")
                .addForeColorSection(result.source, Color.parseColor("#999999"))
                .showIn(discount_details_source)
            SpanUtil.create()
                .addSection("实付金额       ")
                .addForeColorSection(result.price, Color.parseColor("#999999"))
                .showIn(discount_details_amount)
            // The "text" label belongs to the discount info, so both are hidden or shown together.
            // text1 does the same for the recommend info below.
            if (result.discountinfo.isNullOrEmpty()) {
                text.visibility = View.GONE
                discount_details_discountinfo.visibility = View.GONE
            } else {
                text.visibility = View.VISIBLE
                discount_details_discountinfo.visibility = View.VISIBLE
                discount_details_discountinfo.text = result.discountinfo
            }
            if (result.recommendinfo.isNullOrEmpty()) {
                text1.visibility = View.GONE
                discount_details_recommendinfo.visibility = View.GONE
            } else {
                text1.visibility = View.VISIBLE
                discount_details_recommendinfo.visibility = View.VISIBLE
                discount_details_recommendinfo.text = result.recommendinfo
            }
            // Each detail picture is added as a full-width ImageView. Earlier views are never
            // removed, so a second showDetails call appends the pictures again.
            result.goodsDetailPictures.forEach {
                val imageView = ImageView(this)
                Glide.with(this).load(it).into(imageView)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                discount_details_linear.addView(imageView, layoutParams)
            }
        }

        // The carousel is built from goodsCarouselPictures in their given order.
        val list = ArrayList<String>()
        //轮播图数据
        result.goodsCarouselPictures.forEach {
            list.add(it)
        }
        // The first carousel picture, when there is one, doubles as the share thumbnail that
        // share() loads.
        if (list.isNotEmpty()) shareImgUrl=list[0]
        val adapter = BannerAdapter(list)
        // The banner follows this activity's lifecycle and turns every 5000 ms.
        discount_details_banner.addBannerLifecycleObserver(this)
            .setAdapter(adapter)
            .addPageTransformer(RotateYTransformer())
            .setLoopTime(5000)
        // When logged out, ll_collec keeps its visibility from the layout and type stays
        // unchanged.
        if (WhenEarnApplication.isLogin){
            type=result.collec
            ll_collec.visibility= View.VISIBLE
            if (result.collec==1){
                collec_img.setImageResource(R.drawable.collection_sel)
            }else{
                collec_img.setImageResource(R.drawable.collection_nor)
            }
        }
        sourceName=result.source
        // appUrl depends on the source name and on whether that seller's app is installed. If the
        // app is missing, or the source matches no case, app_url is used as given.
        when (sourceName) {
            "淘宝" -> {
                // The goods id is appended straight after app_url. For example, app_url "x?" with
                // goodsId "123" gives "x?id=123".
                appUrl = if (isAppExist("com.taobao.taobao")) {
                    result.app_url + "id=" + result.goodsId
                } else {
                    result.app_url
                }
            }

            "京东" -> {
                // Builds a deep link for that app, with the goods id inserted into the
                // percent-encoded parameters.
                appUrl = if (isAppExist("com.jingdong.app.mall")) {
                    "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:" +
                            "%22productDetail%22,%22skuId%22:%22${result.goodsId}%22,%22category%22:%22jump%22," +
                            "%22sourceType%22:%22PCUBE_CHANNEL%22%7D"
                } else {
                    result.app_url
                }
            }

            "拼多多" -> {
                // Builds a link in that app's own scheme, carrying the goods id as goods_id.
                appUrl = if (isAppExist("com.xunmeng.pinduoduo")) {
                    "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=${result.goodsId}" +
                            "&pid=YOUR_PDD_PID&t=YOUR_PDD_TOKEN"
                } else {
                    result.app_url
                }
            }

            else -> {
                appUrl = result.app_url
            }
        }
        // A count of 150 shows "99+" and 7 shows "7". At zero or below, the badge keeps its layout
        // visibility.
        if (result.comment_num > 0) {
            if (result.comment_num > 99) {
                shop_tips_num.text = "99+"
            } else {
                shop_tips_num.text = result.comment_num.toString()
            }
            shop_tips_num.visibility = View.VISIBLE
        }

    }

    /**
     * Flips type and the icon without reading the reply, so it assumes the request onClick just
     * sent has succeeded.
     */
    override fun collecSuccess() {
        if (type==1){
            type=2
            collec_img.setImageResource(R.drawable.collection_nor)
        }else{
            type=1
            collec_img.setImageResource(R.drawable.collection_sel)
        }
    }

    /**
     * Scans every installed package and compares each name to the given one, ignoring case.
     */
    private fun isAppExist(packageNmae: String): Boolean {
        val packageManager: PackageManager = packageManager
        val packageInfo = packageManager.getInstalledPackages(0)
        //逐一比对已安装应用的包名
        for (i in packageInfo.indices) {
            if (packageInfo[i].packageName.equals(packageNmae, ignoreCase = true)) return true
        }
        return false
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.discount_details_jump->{
                // Opens appUrl in a new task. For Taobao, the intent is aimed at that app's detail
                // activity instead of being resolved by the system.
                if(appUrl.isNotEmpty()){
                    val uri = Uri.parse(appUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (sourceName == "淘宝") {
                        intent.setClassName(
                            "com.taobao.taobao",
                            "com.taobao.tao.detail.activity.DetailActivity"
                        )
                    }
                    startActivity(intent)
                }
            }
            R.id.ll_collec->{
                // type 1 means collected, so tapping sends 2 to un-collect and 1 to collect. The
                // second argument always equals the state that collecSuccess switches to. Discount
                // goods, opened without a source, are goods_type 2.
                val goodsType = if (source == null) 2 else 1
                type?.let {
                    if (it==1){
                        goodsId?.let {
                            mPresenter?.collec(it,2,goodsType)
                        }
                    }else{
                        goodsId?.let {
                            mPresenter?.collec(it,1,goodsType)
                        }
                    }
                }
            }
            R.id.ll_comment->{
                // CommentActivity gets the id from the intent, which may be null if the intent
                // carried none.
                startActivity(Intent(this, CommentActivity::class.java).putExtra("goodsId",goodsId))
            }
            R.id.ll_share->{
                share()
            }
        }
    }

    private fun share() {
        // Built from the intent's values. A null goodsId or source appears as "null" in the path.
        val path = "/lifeServicePages/pages/zk_shop_detail/zk_shop_detail?goods_id=$goodsId&source=$source"
        // The mini program is shared only once the thumbnail bitmap has loaded. Its title is the
        // name text as currently shown, trimmed.
        Glide.with(this@WholeNetworkDetailsActivity)
            .asBitmap()
            .load(shareImgUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,transition: Transition<in Bitmap>?
                ) {
                    WXEntryActivity().shareMiniProgram(
                        this@WholeNetworkDetailsActivity,
                        path, discount_details_name.text.toString().trim(), resource
                    )
                }
                // Nothing to release here, because the bitmap is handed on at once and never kept.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_discount_details
    }
}
