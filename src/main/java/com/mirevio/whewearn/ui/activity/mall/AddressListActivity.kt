/*
 * Lists the user's shipping addresses and lets them add, edit, delete or mark one as the default,
 * handing each action to the presenter. When the screen is opened with the "from" extra set to 1,
 * tapping a row sends that address back to the caller as a result. initData reads the mode and
 * then asks the presenter for the list, and showAddress binds whatever arrives to the adapter. An
 * event bus message with code "1" triggers the same load again, so the list is refetched whenever
 * that event is posted.
 */
package com.mirevio.whewearn.ui.activity.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirevio.whewearn.R
import com.mirevio.whewearn.adapter.AddressListAdapter
import com.mirevio.whewearn.base.BaseActivity
import com.mirevio.whewearn.bean.ResultData
import com.mirevio.whewearn.eventbus.EventMessage
import com.mirevio.whewearn.mvp.contract.AddressListContract
import com.mirevio.whewearn.mvp.presenter.AddressListPresenter
import com.lxj.xpopup.XPopup

class AddressListActivity : BaseActivity<AddressListContract.View,AddressListPresenter>(),AddressListContract.View  {

    override fun createPresenter()= AddressListPresenter()
    override fun getLayoutId(): Int =R.layout.activity_address_list

    /**
     * Screen mode, 0 unless the "from" extra says otherwise; only the value 1 gives row taps any
     * effect.
     */
    var from=0
    var adapter:AddressListAdapter?=AddressListAdapter()

    override fun initView() {
        setTitle("收货地址", View.VISIBLE)

        findViewById<TextView>(R.id.add_address).setOnClickListener {
            startActivity(Intent(this,EditAddressActivity::class.java))
        }

        // In selection mode a tap first calls setDefaultAddress with false, while the row's own
        // set-default button passes true. It then returns the chosen row under RESULT_OK and
        // closes the screen, so the caller receives it in its activity result.
        adapter!!.setOnItemClickListener{_, _, position ->
            if(from==1){//将选择的收货地址传回上一页
                mPresenter!!.setDefaultAddress(adapter!!.data[position].address_id,false)
                val intent= Intent()
                // Name and phone are joined by one space, so "Li" with phone "138" becomes "Li
                // 138"; the address line below joins province, city, region and detail with no
                // separator.
                intent.putExtra("name",adapter!!.data[position].name+" "+adapter!!.data[position].phone)
                intent.putExtra("address",adapter!!.data[position].region.province+adapter!!.data[position].region.city+adapter!!.data[position].region.region+adapter!!.data[position].detail)
                intent.putExtra("addressId",adapter!!.data[position].address_id)
                // putExtra only accepts this bean if ResultData.Address is Parcelable or
                // Serializable.
                intent.putExtra("addressBean",adapter!!.data[position])
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
        adapter!!.setAddressListInf(object :AddressListAdapter.AddressListInf{
            override fun edit(data: ResultData.Address) {
                // Editing passes every field and region id to EditAddressActivity, while the add
                // button opens the same screen with no extras.
                startActivity(Intent(this@AddressListActivity,EditAddressActivity::class.java)
                        .putExtra("addressId",data.address_id)
                        .putExtra("name",data.name)
                        .putExtra("phone",data.phone)
                        .putExtra("province",data.region.province)
                        .putExtra("provinceId",data.province_id)
                        .putExtra("city",data.region.city)
                        .putExtra("cityId",data.city_id)
                        .putExtra("area",data.region.region)
                        .putExtra("areaId",data.region_id)
                        .putExtra("detail",data.detail)
                )
            }

            override fun delete(address_id: String) {
                XPopup.Builder(this@AddressListActivity)
                    .isDestroyOnDismiss(true)
                    .asConfirm("提示","您确定要删除当前收货地址吗？","取消","确定",{
                        // Deletion runs only from the confirm button's callback; cancelling leaves
                        // the address untouched.
                        mPresenter!!.deleteAddress(address_id)
                    },null,false)
                    .show()
            }

            override fun setDefault(address_id: String) {
                mPresenter!!.setDefaultAddress(address_id,true)
            }

        })
    }

    override fun onReceiveEvent(event: EventMessage) {
        super.onReceiveEvent(event)
        if (event.code=="1"){
            getData()
        }
    }

    override fun isRegisteredEventBus()=true

    override fun initData() {
        from=intent.getIntExtra("from",0)
        getData()
    }


    override fun getData() {
        mPresenter!!.getAddress()
    }

    override fun showToast(msg: String) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun showAddress(list: List<ResultData.Address>) {
        // Layout manager and adapter are reattached on every callback, so a reload rebinds the
        // same adapter instance.
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter=adapter
        // An empty result installs an empty-state view and clears any rows left from an earlier
        // load.
        if (list.isEmpty()){
            val emptyView= layoutInflater.inflate(R.layout.emptyview,findViewById(R.id.rv),false)
            emptyView.findViewById<TextView>(R.id.text).text="亲，暂无收货地址"
            adapter!!.setEmptyView(emptyView)
            adapter!!.setList(null)
        }else{
            // The cast assumes the list is mutable at runtime, because the adapter's data is typed
            // as MutableList.
            adapter!!.data=list as MutableList<ResultData.Address>
        }
    }

}
