/*
 * Shows the names of one letter group's cities. The constructor list is loaded as the adapter's
 * data in init.
 */
package com.mirevio.whewearn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class AllCityChildAdapter(val list:List<ResultData.City>) : BaseQuickAdapter<ResultData.City, BaseViewHolder>(R.layout.item_child_city) {
    init {
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.City) {
        holder.setText(R.id.text,item.name)
    }
}
