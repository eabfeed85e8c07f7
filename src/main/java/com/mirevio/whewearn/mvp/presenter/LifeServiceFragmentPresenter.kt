/*
 * Loads the life service list and shows the first group's entries, or a short toast when no data
 * comes back.
 */
package com.mirevio.whewearn.mvp.presenter

import android.widget.Toast
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.BasePresenter
import com.mirevio.whewearn.ext.ss
import com.mirevio.whewearn.mvp.contract.LifeServiceFragmentContract
import com.mirevio.whewearn.mvp.model.LifeServiceFragmentModel

/**
 * Description: 生活服务
 */
class LifeServiceFragmentPresenter:BasePresenter<LifeServiceFragmentContract.Model,LifeServiceFragmentContract.View>(),LifeServiceFragmentContract.Presenter{
    override fun createModel(): LifeServiceFragmentContract.Model {
        return LifeServiceFragmentModel()
    }

    override fun getLifeServiceList() {
        // Because of the safe calls, nothing happens when mModel is null.
        mModel?.getLifeServiceList()?.ss(mModel,mView,onSuccess = {
            if (it.data.size==0){
                // An empty data list shows a toast through the application context, not through
                // the view.
                Toast.makeText(WhenEarnApplication.context,"暂无数据",Toast.LENGTH_SHORT).show()
            }else{
                // Only the first data element's list is shown. Any later elements are ignored.
                mView!!.setLifeServiceList(it.data[0].list)
            }
        })
    }

}
