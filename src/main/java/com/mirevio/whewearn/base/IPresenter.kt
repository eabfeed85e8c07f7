/*
 * Declares a presenter contract that attaches to and detaches from a view.
 */
package com.mirevio.whewearn.base

/**
 * With the contravariant V, a presenter typed for a general IView is assignable where one for a
 * narrower view subtype is expected.
 */
interface IPresenter<in V : IView> {
    fun attachView(mView: V)
    fun detachView()
}
