/*
 * Shows city names. A city whose isCheck is true is drawn in #1886F7 and any other in #999999.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.City

class CityAdapter : BaseQuickAdapter<City, BaseViewHolder>(R.layout.item_text) {
    override fun convert(holder: BaseViewHolder, item: City) {
        holder.setText(R.id.text,item.name)

        // Both branches set a colour, so a recycled row never keeps the previous city's highlight.
        if(item.isCheck){
            holder.setTextColor(R.id.text,Color.parseColor("#1886F7"))
        }else{
            holder.setTextColor(R.id.text,Color.parseColor("#999999"))
        }
    }

}
