/*
 * Requests the userDeviceOrder page from the model and gives the response data to the view through
 * setDeviceOrder; the page number is passed through unchanged, and mModel and mView must be set,
 * because both are dereferenced with !!.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ReceiveDeviceContract
import com.mirevio.whewearn.mvp.model.ReceiveDeviceModel

class ReceiveDevicePresenter :
    BasePresenter<ReceiveDeviceContract.Model, ReceiveDeviceContract.View>(),
    ReceiveDeviceContract.Presenter {

    override fun createModel(): ReceiveDeviceContract.Model = ReceiveDeviceModel()

    override fun userDeviceOrder(page: Int) {
        mModel!!.userDeviceOrder(page).ss(mModel, mView, onSuccess = {
            mView!!.setDeviceOrder(it.data)

        })
    }

}
