/*
 * Lists daily sign-in rewards, labelling each day with its number and integral reward and styling
 * it by its signed status. The constructor copies the given list into the adapter's data once, so
 * later changes to that list do not reach the adapter.
 */
package com.mirevio.whewearn.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.WeekList

class WeekSignListAdapter(val list:List<WeekList>) : BaseQuickAdapter<WeekList, BaseViewHolder>(R.layout.item_weeksign) {
    init {
        // Shows every entry except the last one
        data.addAll(list)
        // The given list must hold at least one entry; for example, seven entries give six rows.
        data.removeAt(data.size - 1)
    }
    override fun convert(holder: BaseViewHolder, item: WeekList) {
        holder.setText(R.id.item_weeksign_title,"第 ${item.weeknum} 天")
            .setText(R.id.item_weeksign_intergal,"+${item.integral}")
        // Status 1 uses the ff7418 background, white text and the sign_yes image. Any other status
        // uses the f0f0f2 background and the item's own day_img. Both branches set every styled
        // view, so recycled rows reset.
        if (item.status == 1){
            holder.setBackgroundResource(R.id.item_weeksign_bg,R.drawable.shape_ff7418_corner4)
            holder.setTextColor(R.id.item_weeksign_title,context.resources.getColor(R.color.white))
            holder.setTextColor(R.id.item_weeksign_intergal,context.resources.getColor(R.color.white))
            Glide.with(context).load(R.mipmap.sign_yes).into(holder.getView(R.id.item_weeksign_image))
        }else{
            holder.setBackgroundResource(R.id.item_weeksign_bg,R.drawable.shape_f0f0f2_corner4)
            holder.setTextColor(R.id.item_weeksign_title,context.resources.getColor(R.color.color_303133))
            holder.setTextColor(R.id.item_weeksign_intergal,context.resources.getColor(R.color.color_F1692B))
            Glide.with(context).load(item.day_img).into(holder.getView(R.id.item_weeksign_image))
        }
    }
}
