/*
 * Shows each history string in its row: BaseQuickAdapter calls convert for each bound row, which
 * writes that string into the text view of item_text.
 */
package com.mirevio.whewearn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirevio.whewearn.R

/** The words searched before, one per cell. */
class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text, item)
    }
}
