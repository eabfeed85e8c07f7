/*
 * Loads the full city data and runs a city search through ChoiceCityModel, handing each model
 * result to ss with the model, the view and a true flag, then routing success data or the error's
 * msg back to the view.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.ChoiceCityContract
import com.mirevio.whewearn.mvp.model.ChoiceCityModel

class ChoiceCityPresenter : BasePresenter<ChoiceCityContract.Model, ChoiceCityContract.View>()
    , ChoiceCityContract.Presenter {
    override fun createModel(): ChoiceCityContract.Model? = ChoiceCityModel()

    override fun getCity() {
        // mModel!! throws if no model exists yet, and mView!! in each callback throws if the view
        // is gone when the result arrives.
        mModel!!.getCity().ss(
            mModel,
            mView,
            true,
            onSuccess = {
                mView!!.showCity(it.data)
            },
            onError = {
                mView!!.showMsg(it.msg)
            }
        )
    }

    override fun searchCity(title: String) {
        // Unlike getCity, only the list field of the search result reaches the view.
        mModel!!.searchCity(title)
            .ss(
                mModel,
                mView,
                true,
                onSuccess = {
                    mView!!.showSearchCity(it.data.list)
                },
                onError = {
                    mView!!.showMsg(it.msg)
                }
            )
    }
}
