/*
 * Shows one points-mall goods item and starts an order from it. initData reads goodsId and asks
 * the presenter for the details and the comments. The presenter answers through showData and
 * showComment, and later through collecSuccess and buySuccess. The exchange and buy buttons work
 * only once showData has stored the detail: confirming a spec in the popup records buyType and
 * asks the presenter to buy, and buySuccess passes the pay result and that type to
 * OrderSettlementActivity. collecType holds the collect state, and the collect icon mirrors it.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.BannerAdapter
import com.mirevio.whewearn.adapter.ProductDetailsCommentAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.mvp.contract.ProductDetailsContract
import com.mirevio.whewearn.mvp.presenter.ProductDetailsPresenter
import com.mirevio.whewearn.ui.activity.CommentListActivity
import com.mirevio.whewearn.ui.pop.ChooseSpecBottomPop
import com.youth.banner.Banner

/**
 * A points-mall goods item ("goodsId"): pictures, price, comments and details. Exchange (points)
 * or buy (WeChat) picks the spec and count, then opens the settlement of that order.
 */
class ProductDetailsActivity : BaseActivity<ProductDetailsContract.View, ProductDetailsPresenter>(),
    ProductDetailsContract.View, View.OnClickListener {
    /**
     * Read from the intent in initData and sent with every presenter call made by this screen.
     */
    private var goodsId = ""
    /**
     * Null until showData runs; until then chooseSpec returns at once, so taps on exchange or buy
     * do nothing.
     */
    private var detail: ResultData.Detail? = null

    /** 1 while the goods is collected, 2 while it is not. */
    private var collecType = 2

    /** 1 buys with WeChat, 2 exchanges for points, as OrderSettlementActivity reads it. */
    private var buyType = 2

    override fun createPresenter(): ProductDetailsPresenter {
        return ProductDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_details
    }

    override fun initView() {
        setTitle("商品详情", View.VISIBLE)
        // The layout manager is set here so that the adapter built later in showComment can be
        // attached directly.
        findViewById<RecyclerView>(R.id.product_comment_rv).layoutManager = LinearLayoutManager(this)
        listOf(R.id.product_collec, R.id.product_exchange, R.id.product_buy, R.id.product_comment_more)
            .forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    override fun initData() {
        goodsId = intent.getStringExtra("goodsId").toString()
        // The two requests are independent: showData and showComment fill separate views.
        mPresenter!!.getData(goodsId)
        mPresenter!!.getComment(goodsId)
    }

    override fun showData(detail: ResultData.Detail) {
        this.detail = detail
        // Each banner page is the preview_url of one entry of goods_images, in list order.
        findViewById<Banner<String, BannerAdapter>>(R.id.product_banner).addBannerLifecycleObserver(this)
            .setAdapter(BannerAdapter(detail.goods_images.map { it.preview_url }))
        findViewById<TextView>(R.id.product_name).text = detail.goods_name
        // For example, integral 300 and goods_price_min 9.9 read "300积分  ￥9.9".
        findViewById<TextView>(R.id.product_price).text = "${detail.integral}积分  ￥${detail.goods_price_min}"
        findViewById<TextView>(R.id.product_sales).text = "销量：${detail.goods_sales}"
        findViewById<TextView>(R.id.product_stock).text = "库存：${detail.stock_total}"
        // The detail content is HTML loaded without a base URL.
        findViewById<WebView>(R.id.product_content).loadDataWithBaseURL(null, detail.content, "text/html", "utf-8", null)
        // Any collec value other than 1 counts as not collected.
        collecType = if (detail.collec == 1) 1 else 2
        showCollec()
    }

    override fun showComment(result: ResultData.CommentListRows) {
        findViewById<TextView>(R.id.product_comment_total).text = "商品评价（${result.total}）"
        findViewById<RecyclerView>(R.id.product_comment_rv).adapter = ProductDetailsCommentAdapter(result.list.toMutableList())
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun collecSuccess() {
        // The state flips only when the presenter reports success, so a failed request leaves the
        // icon as it was.
        collecType = if (collecType == 1) 2 else 1
        showCollec()
    }

    private fun showCollec() {
        findViewById<ImageView>(R.id.product_collec)
            .setImageResource(if (collecType == 1) R.drawable.collection_sel else R.drawable.collection_nor)
    }

    override fun buySuccess(payResult: ResultData.PayResult) {
        startActivity(Intent(this, OrderSettlementActivity::class.java)
            .putExtra("PayResult", payResult).putExtra("type", buyType))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Sends the opposite of the current state: 1 to collect while collecType is 2, and 2
            // to remove while it is 1.
            R.id.product_collec -> mPresenter!!.collec(goodsId, if (collecType == 1) 2 else 1, 3)
            R.id.product_comment_more -> startActivity(Intent(this, CommentListActivity::class.java).putExtra("goodsId", goodsId))
            R.id.product_exchange -> chooseSpec(2)
            R.id.product_buy -> chooseSpec(1)
        }
    }

    /**
     * type is 2 for exchange and 1 for buy, matching the values buyType keeps.
     */
    private fun chooseSpec(type: Int) {
        val item = detail ?: return
        val pop = ChooseSpecBottomPop(this, type, item.goods_image, item.integral, item.stock_total,
            item.specList, item.skuList.toMutableList(), object : ChooseSpecBottomPop.ChooseSpecInf {
                override fun choose(number: Int, goodsSkuId: String) {
                    // buyType is set only when a spec is confirmed, so buySuccess reads the type
                    // of the last confirmed choice rather than the last button pressed.
                    buyType = type
                    mPresenter!!.buy(goodsId, goodsSkuId, number)
                }
            })
        XPopup.Builder(this).asCustom(pop).show()
    }
}
