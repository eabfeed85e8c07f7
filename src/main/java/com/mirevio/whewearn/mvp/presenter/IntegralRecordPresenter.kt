/*
 * Fetches one page of integral records of a given type and hands the list to the view.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.IntegralRecordContract
import com.mirevio.whewearn.mvp.model.IntegralRecordModel

class IntegralRecordPresenter:BasePresenter<IntegralRecordContract.Model,IntegralRecordContract.View>(),IntegralRecordContract.Presenter{
    override fun createModel(): IntegralRecordContract.Model {
        return IntegralRecordModel()
    }

    override fun getIntegralRecord(page: String, type: Int){
        // The page number arrives as a String. The result's data goes to setRecordList, and no
        // failure handler is given.
        mModel!!.getIntegralRecord(page, type)
            .ss(mModel, mView, true, onSuccess = {
                mView!!.setRecordList(it.data)
            })
    }
}
