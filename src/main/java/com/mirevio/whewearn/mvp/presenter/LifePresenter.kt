/*
 * Loads the details of one life service, picked by appid, and shows them on the view.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.LifeContract
import com.mirevio.whewearn.mvp.model.LifeModel

class LifePresenter:BasePresenter<LifeContract.Model,LifeContract.View>(),LifeContract.Presenter{
    override fun createModel(): LifeContract.Model {
        return LifeModel()
    }

    override fun lifeDetails(appid: String) {
        // The result's data goes to setLifeDetails as it is. No failure handler is given here.
        mModel!!.lifeDetails(appid).ss(mModel,mView,true,onSuccess = {
            mView!!.setLifeDetails(it.data)
        })
    }
}
