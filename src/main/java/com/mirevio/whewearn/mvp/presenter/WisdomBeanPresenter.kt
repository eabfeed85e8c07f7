/*
 * Handles the wisdom-bean exchange screen by sending each request through a WisdomBeanModel,
 * wrapping it with ss, and updating the view in the onSuccess callback.
 */
package com.mirevio.whewearn.mvp.presenter

import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.WisdomBeanContract
import com.mirevio.whewearn.mvp.model.WisdomBeanModel

class WisdomBeanPresenter : BasePresenter<WisdomBeanContract.Model, WisdomBeanContract.View>() ,
    WisdomBeanContract.Presenter {
    override fun createModel(): WisdomBeanContract.Model {
        return WisdomBeanModel()
    }

    /**
     * On success, it shows the server's msg first and then finishes the view.
     */
    override fun getExchange(money: String) {
        mModel!!.getExchange(money).ss(mModel,mView,true, onSuccess = {
            mView!!.showMsg(it.msg)
            mView!!.finish()
        })
    }
    override fun exchangeList() {
        mModel!!.exchangeList().ss(mModel,mView,true, onSuccess = {
            mView!!.setProportion(it.data.moenytoin)
        })
    }


}
