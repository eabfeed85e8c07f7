/*
 * Declares a model contract that takes RxJava disposables and is notified on detach.
 */
package com.mirevio.whewearn.base

import io.reactivex.rxjava3.disposables.Disposable

interface IModel {
    fun onDetach()
    /**
     * The parameter is nullable, so callers may pass null.
     */
    fun addDisposable(disposable: Disposable?)
}
