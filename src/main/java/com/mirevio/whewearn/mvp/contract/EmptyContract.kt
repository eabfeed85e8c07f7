/*
 * Sets model, view and presenter roles with no members, leaving only what IModel, IView and
 * IPresenter declare.
 */
package com.mirevio.whewearn.mvp.contract

import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IPresenter
import com.mirevio.whewearn.base.IView

interface EmptyContract {
    interface Model : IModel {

    }

    interface View : IView {

    }

    interface Presenter : IPresenter<View> {

    }
}
