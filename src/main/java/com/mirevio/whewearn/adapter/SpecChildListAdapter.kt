/*
 * Shows one spec's values as tappable text chips in a BaseQuickAdapter list, styled by each
 * value's isCheck code. The constructor loads the given values, and convert sets each chip's text,
 * background drawable and text color. Taps are handled by whoever sets the item click listener; in
 * this document that is SpecListAdapter.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class SpecChildListAdapter(val list: List<ResultData.ValueX>) :
    BaseQuickAdapter<ResultData.ValueX, BaseViewHolder>(R.layout.item_spec_child) {

    init {
        // Loading the data in init means callers only construct the adapter and attach it; no
        // separate setList call is needed.
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.ValueX) {
        val textView = holder.getView<TextView>(R.id.text)
        // The chip shows spec_value, while the id used for selection (spec_value_id) is read by
        // the click handler in SpecListAdapter.
        textView.text = item.spec_value

        // isCheck codes: 1 is selected, 2 is out of stock, anything else is unselected. Every
        // branch sets both background and text color, so a recycled view never keeps the previous
        // chip's styling.
        when (item.isCheck) {
            1 -> {
                textView.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.spec_5dp_sel,
                    null
                )
                textView.setTextColor(Color.parseColor("#FFFC5724"))
            }
            2 -> {
                textView.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.spec_5dp_noinventory,
                    null
                )
                textView.setTextColor(Color.parseColor("#999999"))
            }
            else -> {
                textView.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.spec_5dp_nor, null
                )
                textView.setTextColor(Color.parseColor("#FF333333"))
            }
        }
    }

}
