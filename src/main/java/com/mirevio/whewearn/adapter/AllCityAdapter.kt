/*
 * Each row is one letter group: it shows the letter header over a nested list of that group's
 * cities, built with AllCityChildAdapter. Tapping a city reports its name, lng and lat through
 * AllCityInf.
 */
package com.mirevio.whewearn.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class AllCityAdapter(
    private val allCityInf: AllCityInf
) :
    BaseQuickAdapter<ResultData.CityBean, BaseViewHolder>(R.layout.item_all_city) {
    override fun convert(holder: BaseViewHolder, item: ResultData.CityBean) {
        holder.setText(R.id.letter, item.letter)
        val recyclerView = holder.getView<RecyclerView>(R.id.all_rv)
        // A new layout manager and child adapter are made on every bind, so a recycled row shows
        // the current group's cities.
        recyclerView.layoutManager = LinearLayoutManager(context)
        var adapter = AllCityChildAdapter(item.data)
        recyclerView.adapter = adapter

        // position counts within the nested list, so the lookup uses the child adapter's data and
        // not this adapter's groups.
        adapter.setOnItemClickListener { _, _, position ->
            allCityInf.choice(adapter.data[position].name,adapter.data[position].lng,adapter.data[position].lat)

        }
    }

    interface AllCityInf{
        fun choice(name:String,lng:String,lat:String)
    }

}
