/*
 * Shows collected goods with image, collection time, a typed name tag and current and original
 * price. Each row can also cancel its collection after a confirm dialog. The host registers a
 * GoodsCollecInf through setGoodsCollecInf, and confirming passes the row's goodsId to it.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.utils.SpanUtil
import com.mirevio.whewearn.utils.TextViewUtils

class GoodsCollecAdapter :
    BaseQuickAdapter<ResultData.GoodsCollecBean, BaseViewHolder>(R.layout.item_goods_collec),
    LoadMoreModule {
    interface GoodsCollecInf {
        fun cancelCollec(goodsId: String)
    }
    /**
     * setGoodsCollecInf must run before any confirm is tapped; otherwise reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var goodsCollecInf: GoodsCollecInf

    fun setGoodsCollecInf(goodsCollecInf: GoodsCollecInf) {
        this.goodsCollecInf = goodsCollecInf
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.GoodsCollecBean) {
        Glide.with(context).load(item.goodsThumbUrl).into(holder.getView(R.id.goods_thumb_url))
        holder.setText(R.id.update_time, "收藏时间" + item.updatetime)
        // goods_type 2 maps to 折扣商品, 3 to 兑换商品, and any other value to 全网商品. Every tag uses the
        // same color twice.
        val goods_type = if (item.goods_type == 2) "折扣商品"
        else if (item.goods_type == 3) "兑换商品" else "全网商品"
        TextViewUtils.setTagStringReturnText(
            holder.getView(R.id.goods_name), item.goodsName,
            goods_type, intArrayOf(Color.parseColor("#fe791e"), Color.parseColor("#fe791e"))
        )
        // The original price goes into a strike-out section. setRelSize finds that section by the
        // same "原价：" text, so the 0.8f factor applies only to it.
        SpanUtil.create()
            .addSection("现价："+item.price)
            .addStrickoutSection("原价："+item.marketPrice)
            .setRelSize("原价："+item.marketPrice,0.8f)
            .showIn(holder.getView(R.id.goods_money))
        // A new listener is set on every bind, so a recycled row's button always refers to the
        // current item's goodsId.
        holder.getView<TextView>(R.id.cancel_collec).setOnClickListener {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm("提示!", "确认取消收藏该商品？", "",
                    "确定", {
                        goodsCollecInf.cancelCollec(item.goodsId)
                    }, {
                    }, false)
                .show()
        }
    }
}
