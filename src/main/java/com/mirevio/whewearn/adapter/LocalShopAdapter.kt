/*
 * Binds ResultData.LocalShopBean items into item_local_shop rows of a load-more list. Each row
 * gets the rating bar, name, score, delivery costs, notice and distance, plus optional subsidy and
 * coupon notices and a logo loaded through Glide.
 */
package com.mirevio.whewearn.adapter

import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.widget.MyRatingBar

class LocalShopAdapter : BaseQuickAdapter<ResultData.LocalShopBean, BaseViewHolder>(R.layout.item_local_shop),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ResultData.LocalShopBean) {
        // The same score drives both the MyRatingBar stars and the score text, e.g. 4.5 shows as
        // 4.5分.
        holder.getView<MyRatingBar>(R.id.score_rating).setStar(item.score)
        // Delivery cost and minimum order share one text. For example, send_cost "3" and
        // floor_send_cost "20" give 配送￥3  起送￥20.
        holder.setText(R.id.shopname, item.shopname).setText(R.id.score, "${item.score}分")
            .setText(R.id.cost, "配送￥" + item.send_cost + "  起送￥" + item.floor_send_cost)
            .setText(R.id.order_notice, item.order_notice).setText(R.id.distance, item.juli)
        val subsidy_notice = holder.getView<TextView>(R.id.subsidy_notice)
        // Both branches set visibility because holders are recycled. A null or empty notice hides
        // the view, and any other text shows it with that text.
        if (item.subsidy_notice.isNullOrEmpty()) {
            subsidy_notice.visibility = View.GONE
        } else {
            subsidy_notice.visibility = View.VISIBLE
            subsidy_notice.text = item.subsidy_notice
        }
        val coupon_notice = holder.getView<TextView>(R.id.coupon_notice)
        // Follows the same null-or-empty rule as the subsidy notice, so a row reused from a shop
        // with a coupon hides the view again.
        if (item.coupon_notice.isNullOrEmpty()) {
            coupon_notice.visibility = View.GONE
        } else {
            coupon_notice.visibility = View.VISIBLE
            coupon_notice.text = item.coupon_notice
        }

        Glide.with(context).load(item.logo_img).into(holder.getView(R.id.logo_img))
    }
}
