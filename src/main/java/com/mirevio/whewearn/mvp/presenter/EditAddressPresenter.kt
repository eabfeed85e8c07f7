/*
 * Saves an address, either as a new one or as an edit, by sending an AddAddressBean through bb
 * with a true flag. Both paths end in the view's shared success callback or in a toast with the
 * error's message field.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.bean.AddAddressBean
import com.mirevio.whewearn.ext.bb
import com.mirevio.whewearn.mvp.contract.EditAddressContract
import com.mirevio.whewearn.mvp.model.EditAddressModel

class EditAddressPresenter :BasePresenter<EditAddressContract.Model, EditAddressContract.View>()
        ,EditAddressContract.Presenter{
    override fun createModel(): EditAddressContract.Model? = EditAddressModel()

    override fun add(json: AddAddressBean) {
        mModel!!.add(json).bb(mModel
                ,mView
                ,true
                ,onSuccess = {
            mView!!.success()
        },onError = {
            mView!!.showToast(it.message)
        })
    }

    /**
     * Edit differs from add only in the model call, so the view's success callback cannot tell
     * which of the two succeeded.
     */
    override fun edit(json: AddAddressBean) {
        mModel!!.edit(json).bb(mModel
                ,mView
                ,true
                ,onSuccess = {
            mView!!.success()
        },onError = {
            mView!!.showToast(it.message)
        })
    }
}
