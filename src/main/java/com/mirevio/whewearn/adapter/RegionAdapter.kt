/*
 * Shows each Region's name in a single text row, coloured blue when the region is checked and grey
 * otherwise.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.Region

class RegionAdapter : BaseQuickAdapter<Region, BaseViewHolder>(R.layout.item_text) {
    override fun convert(holder: BaseViewHolder, item: Region) {
        holder.setText(R.id.text, item.name)
        // The colour is set in both branches, so a recycled row always gets the right colour.
        if (item.isCheck) {
            holder.setTextColor(R.id.text, Color.parseColor("#1886F7"))
        } else {
            holder.setTextColor(R.id.text, Color.parseColor("#999999"))
        }
    }
}
