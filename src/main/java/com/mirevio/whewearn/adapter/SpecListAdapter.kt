/*
 * Lists product spec groups, each with a name and a wrapping grid of value chips drawn by
 * SpecChildListAdapter. Every bind creates a new flex layout manager and child adapter for the
 * row. The child's click listener maps the tapped chip's isCheck state to a SpecListInf call:
 * unCheck for a selected chip, check for an unselected one, nothing for out of stock. This adapter
 * changes no isCheck value itself, so chips only restyle after the SpecListInf implementer updates
 * the data and refreshes the list.
 */
package com.mirevio.whewearn.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.mirevio.whewearn.R
import com.mirevio.whewearn.bean.ResultData

class SpecListAdapter(val list: List<ResultData.Spec>,private  val specListInf:SpecListInf) :
    BaseQuickAdapter<ResultData.Spec, BaseViewHolder>(R.layout.item_spec) {
    private var checkId: List<String> = ArrayList()
    private var isCheck = false
    init {
       setList(list)
    }
    override fun convert(holder: BaseViewHolder, item: ResultData.Spec) {
        holder.setText(R.id.calsss, item.spec_name)
        // Vertical scrolling is turned off so the inner grid lays out at full height and the outer
        // list does all the scrolling.
        val layoutManager = object :
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val recyclerView=holder.getView<RecyclerView>(R.id.child_rv)
        recyclerView.layoutManager = layoutManager
        val adapter = SpecChildListAdapter(item.valueList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.data[position].isCheck) {
                1 -> {
                    // The group index is looked up with data.indexOf(item) at tap time instead of
                    // using a captured bind position; position here is the chip's index within
                    // item.valueList.
                    specListInf.unCheck(data.indexOf(item),
                        position)
                }
                2 -> {
                    // out of stock: not selectable
                }
                else -> {
                    specListInf.check(data.indexOf(item),
                        adapter.data[position].spec_value_id,
                        adapter.data[position].spec_value,
                        data.get(data.indexOf(item)).spec_id,
                        position,
                        false)
                }
            }
        }
    }

    interface SpecListInf{
        /**
         * position is the group index and valuePosition the chip index within that group; the
         * click handler always passes isCheck as false.
         */
        fun check(position: Int,id:String,value:String,spec_id:Int,valuePosition:Int,isCheck:Boolean=false)
        fun unCheck(position:Int,valuePosition:Int)
    }

}
