/*
 * Fills each address row with name and phone, the joined province, city, region and detail, and a
 * default-address icon. Taps on edit, delete and the default area go to an AddressListInf
 * callback. setAddressListInf must be called before any row is tapped. A status of "1" marks the
 * default address. Tapping the default area of that address only opens a confirm popup saying it
 * is already the default.
 */
package com.mirevio.whewearn.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class AddressListAdapter : BaseQuickAdapter<ResultData.Address, BaseViewHolder>(R.layout.item_address) {
    /**
     * lateinit: a tap before setAddressListInf throws UninitializedPropertyAccessException.
     */
    private lateinit var addressListInf: AddressListInf

    fun setAddressListInf(addressListInf: AddressListInf) {
        this.addressListInf = addressListInf
    }

    override fun convert(holder: BaseViewHolder, item: ResultData.Address) {

        // Registers these ids for the base adapter's child-click handling. The same views also get
        // direct listeners below.
        addChildClickViewIds(R.id.item_address_delete, R.id.item_address_isdefault, R.id.item_address_edit)
        holder.setText(R.id.item_address_name, item.name + " " + item.phone)
            .setText(
                R.id.item_address_tv, item.region.province + " " + item.region.city + " " +
                        item.region.region + " " + item.detail
            )

        val imageView = holder.getView<ImageView>(R.id.item_address_isdefault_img)

        // Any status other than "1" shows the unselected icon. Both branches set an image, so a
        // recycled row never keeps a stale icon.
        if (item.status == "1") {
            imageView.setImageResource(R.drawable.rb_sel)
        } else {
            imageView.setImageResource(R.drawable.rb_nor)
        }

        // Listeners are reset on every bind, so a recycled row acts on the item it shows now.
        holder.getView<TextView>(R.id.item_address_edit).setOnClickListener {
            addressListInf.edit(item)
        }

        holder.getView<TextView>(R.id.item_address_delete).setOnClickListener {
            addressListInf.delete(item.address_id)
        }
        holder.getView<LinearLayout>(R.id.item_address_isdefault).setOnClickListener {
            var is_default = item.status
            if (is_default == "1") {
                //弹框
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asConfirm("提示","当前地址已是默认！","","确定",
                        { }, null, true).show()

            } else {
                addressListInf.setDefault(item.address_id)
            }
        }

    }

    /**
     * Receives the row actions: edit gets the whole address, delete and setDefault get only its
     * address_id.
     */
    interface AddressListInf{
        fun edit(data: ResultData.Address)
        fun delete(address_id:String)
        fun setDefault(address_id:String)
    }
}
