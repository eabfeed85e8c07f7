/*
 * Shows selectable product options with name, purchase price, integral reward and a struck-out
 * face value, and registers the buy view for the adapter's child-click handling. The item's
 * isCheck flag alone decides whether a row uses the highlighted look or the plain one.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.utils.SpanUtil

class VideoVIPDetailsAdapter : BaseQuickAdapter<ResultData.VideoAudioBeanItem,BaseViewHolder>(R.layout.item_video_details){
    override fun convert(holder: BaseViewHolder, item: ResultData.VideoAudioBeanItem) {
        addChildClickViewIds(R.id.buy)
        holder.setText(R.id.product_name,item.product_name)
            .setText(R.id.purchase_price,"￥"+item.purchase_price)
            .setText(R.id.integral,"返"+item.integral+"积分")
        SpanUtil.create().addStrickoutSection(item.face_value).showIn(holder.getView(R.id.face_value))
        val layout = holder.getView<ConstraintLayout>(R.id.layout)
        // Each branch sets the background and both text colors, so a recycled row drops the look
        // of the item bound before it. isCheck true uses the spec1 stroke background with #FD7A50
        // text, and false uses the gray stroke background.
        if (item.isCheck){
            layout.background = context.resources.getDrawable(R.drawable.spec1_stroke10dp_bg,null)
            holder.setTextColor(R.id.product_name, Color.parseColor("#FD7A50"))
                .setTextColor(R.id.face_value, Color.parseColor("#FD7A50"))
        } else {
            layout.background = context.resources.getDrawable(R.drawable.gray_stroke10dp_bg,null)
            holder.setTextColor(R.id.product_name, Color.parseColor("#333333"))
                .setTextColor(R.id.face_value, Color.parseColor("#999999"))
        }
    }
}
