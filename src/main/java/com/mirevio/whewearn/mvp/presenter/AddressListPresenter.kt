/*
 * Turns address-list view actions into model requests and sends each result back to the view.
 * Fetched addresses go to showAddress. A delete, or a default change, can trigger the view's
 * getData. Every failure message goes to showToast. All three calls hand the model, the view,
 * isShowLoading = true and both callbacks to bb.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.mvp.contract.AddressListContract
import com.mirevio.whewearn.mvp.model.AddressListModel

class AddressListPresenter: BasePresenter<AddressListContract.Model, AddressListContract.View>(), AddressListContract.Presenter {
    override fun createModel(): AddressListContract.Model = AddressListModel()

    override fun getAddress() {
        mModel!!.getAddress().bb(mModel, mView, isShowLoading = true,
            onSuccess = { mView!!.showAddress(it.data.list) },
            onError = { mView!!.showToast(it.message) })
    }

    /**
     * On success the list is not edited here. Instead the view's getData is asked to reload it.
     */
    override fun deleteAddress(addressId: String) {
        mModel!!.deleteAddress(addressId).bb(mModel, mView, isShowLoading = true,
            onSuccess = { mView!!.getData() },
            onError = { mView!!.showToast(it.message) })
    }

    /**
     * With isRefresh false, a successful change leaves the view untouched, and only errors reach
     * it.
     */
    override fun setDefaultAddress(addressId: String, isRefresh: Boolean) {
        mModel!!.setDefaultAddress(addressId).bb(mModel, mView, isShowLoading = true,
            onSuccess = { if (isRefresh) mView!!.getData() },
            onError = { mView!!.showToast(it.message) })
    }
}
