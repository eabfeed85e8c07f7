/*
 * Shows a bottom sheet, capped at half the display height, with a vertical list of the entries in
 * shopdate.list drawn by PopShopAdapter. The optional item click listener is handed to the adapter
 * when the list is built in onCreate; if it is left null, null is passed on.
 */
package com.mirevio.whewearn.ui.pop

import android.content.Context
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.PopShopAdapter
import com.mirevio.whewearn.bean.ShopDate

class ShopPop(context: Context, val shopdate:ShopDate, val listener: PopShopAdapter.ItemClickListener? = null):BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_shop
    }

    override fun getMaxHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        return (defaultDisplay.height * 0.5).toInt()
    }
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.pop_shop_rv).layoutManager= LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.pop_shop_rv).adapter= PopShopAdapter(context,shopdate.list).apply { setListener(listener) }
    }
}
