/*
 * Loads the user's profile and handles account removal, passing each model result to
 * PersonalContract.View.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.PersonalContract
import com.mirevio.whewearn.mvp.model.PersonalModel
import com.mirevio.whewearn.network.exception.ErrorStatus

class PersonalPresenter : BasePresenter<PersonalContract.Model, PersonalContract.View>(),
    PersonalContract.Presenter {

    override fun createModel(): PersonalContract.Model? = PersonalModel()

    override fun getUserInfo() {
        mModel!!.getUserInfo().ss(mModel,mView,
            onSuccess = { mView!!.setUserInfo(it.data) })
    }

    override fun removeAccount() {
        mModel!!.removeAccount().ss(mModel,mView,
        onSuccess = { mView!!.setResultRemoveA(it.code == ErrorStatus.SUCCESS)
        })
    }
}
