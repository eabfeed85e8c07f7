/*
 * Shows a user's collected local shops with load-more paging. Each row shows the shop logo, the
 * shop name tagged with a category label, and the collection time. Tapping the cancel button opens
 * a confirm dialog, and only the confirm action reports the shop_id through ShopCollecInf. That
 * callback must be set with setShopCollecInf before a button is tapped.
 */
package com.mirevio.whewearn.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData.LocalCollection
import com.mirevio.whewearn.utils.TextViewUtils

class ShopCollecAdapter : BaseQuickAdapter<LocalCollection, BaseViewHolder>(R.layout.item_shop_collec),
    LoadMoreModule {

    /**
     * The host implements this interface to handle the cancellation, for example by removing the
     * row.
     */
    interface ShopCollecInf {
        fun cancelCollec(shop_id: String)
    }

    /**
     * If cancel is confirmed before setShopCollecInf is called, this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shopCollecInf: ShopCollecInf

    fun setShopCollecInf(shopCollecInf: ShopCollecInf) {
        this.shopCollecInf = shopCollecInf
    }

    override fun convert(holder: BaseViewHolder, item: LocalCollection) {
        Glide.with(context).load(item.log_img).into(holder.getView<ImageView>(R.id.log_img))
        // The tag text is a fixed prefix followed by category_name, and both colour entries are
        // the same orange, so the tag is a single colour.
        TextViewUtils.setTagStringReturnText(holder.getView<TextView>(R.id.shopname),
            item.shop_name,
            "本地生活 ${item.category_name}",
            intArrayOf(Color.parseColor("#FE791E"), Color.parseColor("#FE791E")))
        holder.setText(R.id.updatetime, "收藏时间：${item.updatetime}")
        holder.getView<TextView>(R.id.cancel_collec).setOnClickListener {
            // isDestroyOnDismiss(true) makes XPopup release the dialog after it is dismissed, so
            // each tap builds a new dialog.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm("提示!",
                    "确认取消收藏该店铺？",
                    "",
                    "确定",
                    {
                        // Only the confirm action runs this callback; the cancel lambda is empty,
                        // so dismissing the dialog does nothing.
                        shopCollecInf.cancelCollec(item.shop_id)
                    }, {

                    }, false)
                .show()
        }
    }
}
