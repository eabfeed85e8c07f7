/*
 * Lists the products a machine offers in a three-column grid: initData sends the intent's dt and
 * macno to the presenter, and setProductList builds the grid from the returned list. A missing
 * extra reaches the presenter and the adapter as the text "null".
 */
package com.mirevio.whewearn.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.ProductRangesAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ProductRangesBean
import com.mirevio.whewearn.mvp.contract.ProductRangesContract
import com.mirevio.whewearn.mvp.presenter.ProductRangesPresenter
import com.mirevio.whewearn.widget.SpacesItemDecoration

class ProductRangesActivity : BaseActivity<ProductRangesContract.View, ProductRangesContract.Presenter>(), ProductRangesContract.View {
    override fun createPresenter(): ProductRangesPresenter {
        return ProductRangesPresenter()
    }

    override fun initView() {
        setTitle("商品选择", View.VISIBLE)
    }

    override fun initData() {
        // dt is passed before macno here, while the adapter below takes macno before dt.
        mPresenter!!.springInfo("${intent.getStringExtra("dt")}", "${intent.getStringExtra("macno")}")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_ranges
    }

    override fun setProductList(productRangesBean: ProductRangesBean) {
        findViewById<RecyclerView>(R.id.product_rv).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.product_rv).addItemDecoration(SpacesItemDecoration(this, 15))
        // The adapter receives macno and dt again, read from the intent rather than from the bean.
        findViewById<RecyclerView>(R.id.product_rv).adapter = ProductRangesAdapter(this, productRangesBean.list, "${intent.getStringExtra("macno")}", "${intent.getStringExtra("dt")}")
    }
}
