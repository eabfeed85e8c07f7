/*
 * Lists hot city names, filling the text view in item_hotcity with each City's name.
 */
package com.mirevio.whewearn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class HotCityAdapter constructor(val list: List<ResultData.City>) :
    BaseQuickAdapter<ResultData.City, BaseViewHolder>(
        R.layout.item_hotcity
    ) {
    /**
     * The list given to the constructor becomes the adapter's data at construction.
     */
    init {
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.City) {
        holder.setText(R.id.text,item.name)
    }
}
