/*
 * Shows a bottom sheet where the user picks up to two spec values and a quantity, then reports the
 * chosen sku id and the count through ChooseSpecInf. In buy mode (type 1), each spec group gets a
 * wrapping chip list. Clicking a chip toggles its isCheck flag and records its name and id in the
 * specValue/specValueId fields. It also re-marks which values of the other group lead to an
 * out-of-stock sku, and shows the matching sku's price, stock and image. Deselecting any chip
 * calls reset, which restores the price and stock ranges and clears every choice. Other types show
 * integral and stock_total directly, and onDismiss clears all isCheck flags on the spec objects
 * passed in.
 */
package com.mirevio.whewearn.ui.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.SpecChildListAdapter
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.utils.SpanUtil

/**
 * type 1 is the buy flow with spec groups, and any other value is the redeem flow. Only the first
 * two entries of specList are read, and reset sorts skuList in place, so its order changes while
 * the sheet is open.
 */
class ChooseSpecBottomPop(
    context: Context,
    private val type: Int,//1立即购买，其他立即兑换
    private val goods_image: String,
    val integral: String,
    private val stock_total: String,
    private var specList: List<ResultData.Spec>,
    private var skuList: MutableList<ResultData.Sku>,
    private val chooseSpecInf: ChooseSpecInf
) : BottomPopupView(context) {

    /**
     * Quantity sent on confirm. It starts at 1, the reduce button never takes it below 1, and plus
     * adds one per click.
     */
    private var number = 1

    /**
     * Name and id of the chosen value for each group. An empty id means that group has no choice
     * yet, and the confirm button checks exactly that.
     */
    private var specValue1 = ""
    private var specValueId1 = ""
    private var specValue2 = ""
    private var specValueId2 = ""
    private var specValue3 = ""
    private var specValueId3 = ""
    private var specValue4 = ""
    private var specValueId4 = ""

    private var list = mutableListOf<ResultData.Sku>()
    private var listDate = mutableListOf<String>()
    /**
     * Built in onCreate only when specList has a second group and stays null otherwise, so group
     * one's click handler reaches it only through safe calls.
     */
    private var adapter2: SpecChildListAdapter? = null

    /**
     * Receives the quantity and a sku id: "a_b" for two groups, the single value id for one group,
     * "0" in buy mode with no groups, and "" in redeem mode.
     */
    interface ChooseSpecInf {
        fun choose(number: Int, goodsSkuId: String)
    }

    /**
     * Builds the whole sheet: mode label, spec lists with their click handlers, quantity buttons
     * and confirm button.
     */
    override fun onCreate() {
        super.onCreate()
        //立即购买或立即兑换
        if (type == 1) {
            findViewById<TextView>(R.id.goods_exchange).text = "立即购买"
            // adapter2 is created before group one's handler is attached, because that handler
            // refreshes group two's states whenever a group-one value is picked.
            if (specList.size > 1) {
                adapter2 = SpecChildListAdapter(specList[1].valueList)
            }
            if (specList.size > 0) {
                findViewById<TextView>(R.id.title1).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.title1).text = specList[0].spec_name
                // Flexbox wraps the chips into rows, and vertical scrolling is turned off so the
                // list is laid out at full height inside the sheet instead of scrolling on its
                // own.
                findViewById<RecyclerView>(R.id.rv1).layoutManager =
                    object : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                // Shows the unselected price and stock ranges first. When there is exactly one
                // group with one value, reset preselects that value's name and id instead.
                reset()

                //规格是否支持选中(规格值关联了sku且库存为0时，不允许选中)
                specList[0].valueList.forEach { specValue ->
                    specValue.isCheck = 0
                    // With one group a sku id equals a value id, so a value whose sku has
                    // stock_num <= 0 gets state 2 and cannot be picked. With two groups the ids
                    // are joined as "a_b", no single value id matches, and every value starts at
                    // 0.
                    skuList.forEach { sku ->
                        if (specValue.spec_value_id == sku.goods_sku_id && sku.stock_num <= 0f) {
                            specValue.isCheck = 2
                        }
                    }
                }
                val adapter1 = SpecChildListAdapter(specList[0].valueList)
                findViewById<RecyclerView>(R.id.rv1).adapter = adapter1


                // 如果需要单选，更像radiogroup
                adapter1.setOnItemClickListener { _, _, position ->
                    when (adapter1.data[position].isCheck) {
                        // Clicking the checked value deselects it, and reset then clears every
                        // choice in both groups and shows the ranges again.
                        1 -> {
                            adapter1.data[position].isCheck = 0
                            adapter1.notifyItemChanged(position)
                            reset()
                        }
                        0 -> {
                            // Unchecking any other checked value first keeps at most one value
                            // checked in this group.
                            adapter1.data.forEachIndexed { index, item ->
                                if (item.isCheck == 1) {
                                    item.isCheck = 0
                                    adapter1.notifyItemChanged(index)
                                }
                            }
                            adapter1.data[position].isCheck = 1
                            adapter1.notifyItemChanged(position)
                            specValue1 = adapter1.data[position].spec_value
                            specValueId1 = adapter1.data[position].spec_value_id
                            // With two groups, each value of the other group is selectable unless
                            // its sku with this value has no stock.
                            adapter2?.data?.forEach { specValue ->
                                if (specValue.isCheck != 1) specValue.isCheck = if (skuList.any { it.goods_sku_id == "${specValueId1}_${specValue.spec_value_id}" && it.stock_num <= 0f }) 2 else 0
                            }
                            adapter2?.notifyDataSetChanged()
                            // Finds the sku for the current choice. Example: with 12 picked here
                            // and 30 already picked in group two, only sku "12_30" updates the
                            // price, stock, image and selected text. With no group-two choice the
                            // bare id 12 is compared, which with two groups matches no "a_b" sku,
                            // so the ranges stay on screen.
                            skuList.forEach { sku ->
                                //有些商品只有1种规格，有些商品有两种
                                if (specValue2.isNotEmpty() && specValueId2.isNotEmpty()) {
                                    if (sku.goods_sku_id == "${specValueId1}_${specValueId2}") {
                                        // The currency prefix is drawn at 0.6 of the normal text
                                        // size, followed by the sku price.
                                        SpanUtil.create().addSection("￥ ")
                                            .setRelSize("￥ ", 0.6f).addSection("${sku.goods_price}")
                                            .showIn(findViewById<TextView>(R.id.goods_price))
                                        findViewById<TextView>(R.id.goods_stock).text =
                                            "库存：${sku.stock_num}"
                                        Glide.with(context).load(sku.image_url)
                                            .into(findViewById<ImageView>(R.id.goods_img))
                                        findViewById<TextView>(R.id.goods_selected).text =
                                            "已选：${adapter1.data[position].spec_value} $specValue2"
                                    }
                                } else {
                                    // Single-group path: the sku id is the value id itself, so the
                                    // match is exact.
                                    if (sku.goods_sku_id == adapter1.data[position].spec_value_id) {
                                        SpanUtil.create().addSection("￥ ")
                                            .setRelSize("￥ ", 0.6f).addSection("${sku.goods_price}")
                                            .showIn(findViewById<TextView>(R.id.goods_price))
                                        findViewById<TextView>(R.id.goods_stock).text =
                                            "库存：${sku.stock_num}"
                                        Glide.with(context).load(sku.image_url)
                                            .into(findViewById<ImageView>(R.id.goods_img))
                                        findViewById<TextView>(R.id.goods_selected).text =
                                            "已选：${adapter1.data[position].spec_value}"
                                        var isNotifyChanged = false
                                        // Marks a value of the other group as state 2 when this
                                        // sku's id contains its id and this sku has no stock.
                                        // contains is a substring test on the sku id string.
                                        adapter2?.data?.forEach { specValue ->
                                            if (sku.goods_sku_id.contains(specValue.spec_value_id)) {
                                                //规格是否支持选中(规格值关联了sku且库存为0时，不允许选中)
                                                if (sku.stock_num <= 0f) {
                                                    isNotifyChanged = true
                                                    specValue.isCheck = 2
                                                }
                                            }
                                        }
                                        // The other list is refreshed only if some value actually
                                        // changed to state 2.
                                        if (isNotifyChanged) {
                                            adapter2?.notifyDataSetChanged()
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                // Second group: same chip layout and radio-style behaviour as group one, with the
                // roles of the two groups swapped in the stock checks.
                if (specList.size > 1) {
                    //第二组规格
                    findViewById<TextView>(R.id.title2).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.title2).text = specList[1].spec_name
                    findViewById<RecyclerView>(R.id.rv2).layoutManager =
                        object : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                    // Safe to force here, because adapter2 was created under the same
                    // specList.size > 1 test.
                    findViewById<RecyclerView>(R.id.rv2).adapter = adapter2!!
                    adapter2!!.setOnItemClickListener { _, _, position ->
                        when (adapter2!!.data[position].isCheck) {
                            1 -> {
                                adapter2!!.data[position].isCheck = 0
                                adapter2!!.notifyItemChanged(position)
                                reset()
                            }
                            0 -> {
                                // Keeps at most one value checked in group two.
                                adapter2!!.data.forEachIndexed { index, item ->
                                    if (item.isCheck == 1) {
                                        item.isCheck = 0
                                        adapter2!!.notifyItemChanged(index)
                                    }
                                }
                                adapter2!!.data[position].isCheck = 1
                                adapter2!!.notifyItemChanged(position)
                                specValue2 = adapter2!!.data[position].spec_value
                                specValueId2 = adapter2!!.data[position].spec_value_id
                                // Each value of group one is selectable unless its sku with this
                                // value has no stock.
                                adapter1.data.forEach { specValue ->
                                    if (specValue.isCheck != 1) specValue.isCheck = if (skuList.any { it.goods_sku_id == "${specValue.spec_value_id}_${specValueId2}" && it.stock_num <= 0f }) 2 else 0
                                }
                                adapter1.notifyDataSetChanged()
                                // Mirrors group one's lookup, but the id is still built with group
                                // one's id first. So picking 30 here after 12 in group one looks
                                // for "12_30", the same key group one's handler uses.
                                skuList.forEach { sku ->
                                    //有些商品只有1种规格，有些商品有两种
                                    if (specValue1.isNotEmpty() && specValueId1.isNotEmpty()) {
                                        if (sku.goods_sku_id == "${specValueId1}_${specValueId2}") {
                                            SpanUtil.create().addSection("￥ ")
                                                .setRelSize("￥ ", 0.6f).addSection("${sku.goods_price}")
                                                .showIn(findViewById<TextView>(R.id.goods_price))
                                            findViewById<TextView>(R.id.goods_stock).text =
                                                "库存：${sku.stock_num}"
                                            Glide.with(context).load(sku.image_url)
                                                .into(findViewById<ImageView>(R.id.goods_img))
                                            findViewById<TextView>(R.id.goods_selected).text =
                                                "已选：$specValue1 ${adapter2!!.data[position].spec_value}"
                                        }
                                    } else {
                                        if (sku.goods_sku_id == adapter2!!.data[position].spec_value_id) {
                                            SpanUtil.create().addSection("￥ ")
                                                .setRelSize("￥ ", 0.6f).addSection("${sku.goods_price}")
                                                .showIn(findViewById<TextView>(R.id.goods_price))
                                            findViewById<TextView>(R.id.goods_stock).text =
                                                "库存：${sku.stock_num}"
                                            Glide.with(context).load(sku.image_url)
                                                .into(findViewById<ImageView>(R.id.goods_img))
                                            findViewById<TextView>(R.id.goods_selected).text =
                                                "已选：${adapter2!!.data[position].spec_value}"
                                            var isNotifyChanged = false
                                            // Disables group-one values whose id appears in this
                                            // out-of-stock sku's id, then refreshes group one only
                                            // if something changed.
                                            adapter1.data.forEach { specValue ->
                                                if (sku.goods_sku_id.contains(specValue.spec_value_id)) {
                                                    //规格是否支持选中(规格值关联了sku且库存为0时，不允许选中)
                                                    if (sku.stock_num <= 0f) {
                                                        isNotifyChanged = true
                                                        specValue.isCheck = 2
                                                    }
                                                }
                                            }
                                            if (isNotifyChanged) {
                                                adapter1.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // With no spec groups, both lists are hidden and the sheet shows integral as the
                // price with stock_total and goods_image, so confirm needs no choice.
                findViewById<TextView>(R.id.title1).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv1).visibility = View.GONE
                findViewById<TextView>(R.id.title2).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv2).visibility = View.GONE
                SpanUtil.create().addSection("￥ ")
                    .setRelSize("￥ ", 0.6f).addSection("$integral")
                    .showIn(findViewById<TextView>(R.id.goods_price))
                findViewById<TextView>(R.id.goods_stock).text =
                    "库存：${stock_total}"
                Glide.with(context).load(goods_image)
                    .into(findViewById<ImageView>(R.id.goods_img))
            }
        } else {
            // Redeem mode labels the price with the points prefix and integral. No list visibility
            // or adapter is set here, so the lists keep their layout defaults.
            findViewById<TextView>(R.id.goods_exchange).text = "立即兑换"
            SpanUtil.create().addSection("积分 ")
                .setRelSize("积分 ", 0.6f).addSection("$integral")
                .showIn(findViewById<TextView>(R.id.goods_price))
            findViewById<TextView>(R.id.goods_stock).text =
                "库存：${stock_total}"
            Glide.with(context).load(goods_image).into(findViewById<ImageView>(R.id.goods_img))
        }

        findViewById<ImageView>(R.id.goods_close).setOnClickListener {
            dismiss()
        }
        // The reduce button's color changes only on the step from 1 to 2, because that is when
        // reducing becomes possible.
        findViewById<TextView>(R.id.goods_plus).setOnClickListener {
            number++
            if (number == 2) {
                findViewById<TextView>(R.id.goods_reduce).setTextColor(Color.parseColor("#333333"))
            }
            findViewById<TextView>(R.id.goods_numbers).text = number.toString()
        }
        // number stops at 1. Reaching 1, or clicking at 1, gives the reduce button its inactive
        // color again.
        findViewById<TextView>(R.id.goods_reduce).setOnClickListener {
            if (number > 1) {
                number--
                if (number == 1) {
                    findViewById<TextView>(R.id.goods_reduce).setTextColor(
                        Color.parseColor("#999999")
                    )
                }
                findViewById<TextView>(R.id.goods_numbers).text = number.toString()
            } else {
                findViewById<TextView>(R.id.goods_reduce).setTextColor(Color.parseColor("#999999"))
            }
        }
        // In buy mode, each shown group must have a choice, and a toast names the first missing
        // group. Example: two groups, ids 12 and 30 chosen, number 3 gives choose(3, "12_30").
        // After a successful call the sheet is dismissed.
        findViewById<TextView>(R.id.goods_exchange).setOnClickListener {
            if (type == 1) {//购买
                if (specList.size == 1) {
                    if (specValueId1.isEmpty()) {
                        Toast.makeText(context, "请选择${specList[0].spec_name}", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                    chooseSpecInf.choose(number, specValueId1)
                } else if (specList.size > 1) {
                    if (specValueId1.isEmpty()) {
                        Toast.makeText(context, "请选择${specList[0].spec_name}", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                    if (specValueId2.isEmpty()) {
                        Toast.makeText(context, "请选择${specList[1].spec_name}", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                    chooseSpecInf.choose(number, "${specValueId1}_${specValueId2}")
                } else {
                    // Buy mode with no spec groups sends "0" as the sku id.
                    chooseSpecInf.choose(number, "0")
                }
            } else {//兑换（没得规格）
                // Redeem mode always sends an empty sku id and skips all spec checks.
                chooseSpecInf.choose(number, "")
            }
            dismiss()
        }

    }

    /**
     * Restores the unselected summary. skuList[0] is read without a size check, so skuList must
     * hold at least one sku whenever specList is non-empty.
     */
    private fun reset() {
        // One group with one value leaves nothing to choose, so that value and the first sku are
        // shown and the value's id is kept as chosen.
        if (specList.size == 1 && specList[0].valueList.size == 1) {
            SpanUtil.create().addSection("￥ ")
                .setRelSize("￥ ", 0.6f).addSection("${skuList[0].goods_price}")
                .showIn(findViewById<TextView>(R.id.goods_price))
            findViewById<TextView>(R.id.goods_stock).text =
                "库存：${skuList[0].stock_num}"
            Glide.with(context).load(goods_image).into(findViewById<ImageView>(R.id.goods_img))
            findViewById<TextView>(R.id.goods_selected).text =
                "已选：${specList[0].valueList[0].spec_value}"
            specValue1 = specList[0].valueList[0].spec_value
            specValueId1 = specList[0].valueList[0].spec_value_id
        } else {
            //如果有多个sku则排序-》取最小和最大
            if (skuList.size > 1)
                // Sorting by price and then by stock reorders skuList in place, leaving it in
                // stock order for later loops. Example: skus (price 5, stock 3) and (9, 0) show "5
                // ~ 9", then after the second sort "0 ~ 3".
                skuList.sortBy { it.goods_price }
            SpanUtil.create().addSection("￥ ")
                .setRelSize("￥ ", 0.6f)
                .addSection("${skuList[0].goods_price} ~ ${skuList[skuList.size - 1].goods_price}")
                .showIn(findViewById<TextView>(R.id.goods_price))
            //如果有多个sku则排序-》取最小和最大
            if (skuList.size > 1)
                skuList.sortBy { it.stock_num }
            findViewById<TextView>(R.id.goods_stock).text =
                "库存：${skuList[0].stock_num} ~ ${skuList[skuList.size - 1].stock_num}"
            Glide.with(context).load(goods_image).into(findViewById<ImageView>(R.id.goods_img))
            findViewById<TextView>(R.id.goods_selected).text = ""
            // Clearing the chosen ids makes the buy button ask for every group again after any
            // deselect, so the chosen values are unchecked on screen too. With two groups no
            // value stays disabled either, as no choice is left for a sku to rule out.
            specValue1 = ""
            specValueId1 = ""
            specValue2 = ""
            specValueId2 = ""
            // With one group only the checked value is cleared, so values already in state 2 for
            // zero stock stay disabled.
            specList.forEach { spec -> spec.valueList.forEach { if (it.isCheck == 1 || specList.size > 1) it.isCheck = 0 } }
            // Both lists are refreshed through their RecyclerViews. A list that has no adapter is
            // skipped by the safe call.
            findViewById<RecyclerView>(R.id.rv1).adapter?.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rv2).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Layout inflated by the popup library, holding every view id looked up in onCreate and reset.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_spec
    }

    /**
     * Sets every value back to 0, including disabled ones, on the spec objects that were passed
     * in. The chosen id fields and number are left unchanged.
     */
    override fun onDismiss() {
        super.onDismiss()
        specList.forEach { spec ->
            spec.valueList.forEach { specValue ->
                specValue.isCheck = 0
            }
        }
    }
}
