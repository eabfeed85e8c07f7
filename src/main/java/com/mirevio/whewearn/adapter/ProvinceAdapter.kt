/*
 * Lists provinces by name, colouring checked ones blue and the rest grey.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.Province

class ProvinceAdapter : BaseQuickAdapter<Province, BaseViewHolder>(R.layout.item_text) {

    override fun convert(holder: BaseViewHolder, item: Province) {
        holder.setText(R.id.text, item.name)
        // Both branches set a colour so a recycled row never keeps an earlier highlight.
        if(item.isCheck){
            holder.setTextColor(R.id.text,  Color.parseColor("#1886F7"))
        }else{
            holder.setTextColor(R.id.text,  Color.parseColor("#999999"))
        }
    }
}
