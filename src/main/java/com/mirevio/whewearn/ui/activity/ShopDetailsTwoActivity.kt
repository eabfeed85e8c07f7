/*
 * Drives one shop page through the presenter in a fixed order: initData asks for the cart, and the
 * first cart answer asks for the shop info, whose goods list takes its counts from that cart. A
 * count change sends insertCart, and its answer asks for the cart again. That new cart answer
 * updates only the stored cart and the total. The fields shopId, cart and collec hold the state
 * the handlers share.
 */
package com.mirevio.whewearn.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.PopShopAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ShopDate
import com.mirevio.whewearn.bean.ShopDateList
import com.mirevio.whewearn.bean.ShopDetailsBean
import com.mirevio.whewearn.bean.ShopGwcBean
import com.mirevio.whewearn.mvp.contract.ShopDetailsContract
import com.mirevio.whewearn.mvp.presenter.ShopDetailsPresenter
import com.mirevio.whewearn.ui.pop.ShopPop

/**
 * A local shop ("shop_id"): its goods with the counts in the cart, the cart itself and its total.
 * The cart is read first, so the goods list shows what is already in it; settling opens
 * LocalOrderSettlementActivity.
 */
class ShopDetailsTwoActivity : BaseActivity<ShopDetailsContract.View, ShopDetailsPresenter>(),
    ShopDetailsContract.View, View.OnClickListener, PopShopAdapter.ItemClickListener {
    private var shopId = ""
    /**
     * Null until the first cart answer, which setGWCDate checks.
     */
    private var cart: ShopDate? = null
    /**
     * 1 shows as collected and any other value as not; 2 holds until the shop info answers.
     */
    private var collec = 2

    override fun createPresenter(): ShopDetailsPresenter {
        return ShopDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_details_two
    }

    override fun initView() {
        setTitle("店铺详情", View.VISIBLE)
        findViewById<RecyclerView>(R.id.shop_goods_rv).layoutManager = LinearLayoutManager(this)
        listOf(R.id.shop_collec, R.id.shop_cart, R.id.shop_settle).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    override fun initData() {
        // toString makes an id string of whatever type the extra holds, and that string goes with
        // every request.
        shopId = intent.extras?.get("shop_id").toString()
        mPresenter!!.cartsettlement(shopId)
    }

    override fun setGWCDate(shopDate: ShopDate) {
        val first = cart == null
        cart = shopDate
        findViewById<TextView>(R.id.shop_all_price).text = "￥" + shopDate.all_price
        // Later cart answers, after each insertCart, skip this, so the shop and the goods list are
        // not rebuilt.
        if (first) {
            mPresenter!!.shopinfoapp(shopId, shopDate)
        }
    }

    override fun setShopFoApp(shopDetailsBean: ShopDetailsBean, shopDate: ShopDate) {
        Glide.with(this).load(shopDetailsBean.banner_img).into(findViewById(R.id.shop_banner))
        findViewById<TextView>(R.id.shop_name).text = shopDetailsBean.shopname
        findViewById<TextView>(R.id.shop_score).text = "${shopDetailsBean.score}分  月售${shopDetailsBean.month_sales}"
        findViewById<TextView>(R.id.shop_notice).text = shopDetailsBean.notice
        findViewById<TextView>(R.id.shop_address).text = shopDetailsBean.address
        collec = shopDetailsBean.collec
        showCollec()
        // Flattens all categories' goods into one list; each row's count is the cart's number for
        // the same goods_id, or 0. Example: with goods 7 at number 2 in the cart, that row shows 2
        // and the others 0.
        val goods = shopDetailsBean.shoplist.flatMap { it.good_list }.map { good ->
            ShopDateList("", good.cover, good.goods_id, shopDate.list.find { it.goods_id == good.goods_id }?.number ?: 0,
                good.origin_price, good.sell_price, good.goods_name)
        }
        val adapter = PopShopAdapter(this, goods)
        adapter.setListener(this)
        findViewById<RecyclerView>(R.id.shop_goods_rv).adapter = adapter
    }

    override fun onProductChangeClickListener(position: Int, goodsId: String, num: String) {
        // The answer arrives in setTabDetails, which rereads the cart and so refreshes the total.
        mPresenter!!.insertCart(shopId, goodsId, num, "")
    }

    override fun setTabDetails(shopGwcBean: ShopGwcBean) {
        mPresenter!!.cartsettlement(shopId)
    }

    override fun collecSuccess() {
        // Flipped here, in the presenter's answer, not on the tap.
        collec = if (collec == 1) 2 else 1
        showCollec()
    }

    private fun showCollec() {
        findViewById<ImageView>(R.id.shop_collec)
            .setImageResource(if (collec == 1) R.drawable.collection_sel else R.drawable.collection_nor)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Asks for the opposite state: with collec 1 it sends 2, and the icon changes when
            // collecSuccess runs.
            R.id.shop_collec -> mPresenter!!.collec(shopId, if (collec == 1) 2 else 1)
            // Does nothing until the first cart answer has set cart.
            R.id.shop_cart -> cart?.let { XPopup.Builder(this).asCustom(ShopPop(this, it, this)).show() }
            R.id.shop_settle -> startActivity(Intent(this, LocalOrderSettlementActivity::class.java).putExtra("shop_id", shopId))
        }
    }
}
