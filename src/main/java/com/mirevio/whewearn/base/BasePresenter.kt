/*
 * Holds the view between attachView and detachView; attaching also builds a fresh model, and
 * detaching calls its onDetach and drops both.
 */
package com.mirevio.whewearn.base

abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V> {
    var mModel: M? = null
    var mView: V? = null

    abstract fun createModel(): M?

    override fun attachView(mView: V) {
        this.mView = mView
        mModel = createModel()
    }

    override fun detachView() {
        mModel?.onDetach()
        mModel = null
        mView = null
    }
}
