/*
 * Shows a list of strings as chips, one text view per string, with a fixed background drawable
 * applied on every bind; ExchangeOrderAdapter fills it with spec value names.
 */
package com.mirevio.whewearn.adapter

import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R

class FlexboxAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_spec_child) {
    val list: MutableList<String>

    init {
        // The constructor list becomes both the public list field and the adapter's data.
        this.list = list
        // the data setter is internal to the adapter library
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
        this.data = list
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text, item)
        holder.getView<TextView>(R.id.text).setBackground(ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.spec_5dp_noinventory,
            null))
    }
}
