/*
 * Binds EmptyContract's view to a new EmptyModel and adds no requests beyond what BasePresenter
 * provides.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.mvp.contract.EmptyContract
import com.mirevio.whewearn.mvp.model.EmptyModel

class EmptyPresenter
    : BasePresenter<EmptyContract.Model, EmptyContract.View>()
    , EmptyContract.Presenter {

    override fun createModel(): EmptyContract.Model? = EmptyModel()
}
