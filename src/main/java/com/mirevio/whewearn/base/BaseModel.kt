/*
 * Collects a model's RxJava subscriptions so they can all be cancelled together when onDetach is
 * called. It also removes itself as an observer when its lifecycle owner is destroyed.
 */
package com.mirevio.whewearn.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseModel : IModel, LifecycleObserver {
    private var mCompositeDisposable: CompositeDisposable? = null

    override fun addDisposable(disposable: Disposable?) {
        // The container is created lazily, so adding after onDetach starts a fresh one; null
        // disposables are ignored.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        if (disposable != null && mCompositeDisposable != null) {
            mCompositeDisposable!!.add(disposable)
        }
    }

    override fun onDetach() {
        unDispose()
    }

    private fun unDispose() {
        if (mCompositeDisposable != null) {
            // clear disposes every collected subscription, and the container is then dropped.
            mCompositeDisposable!!.clear()
        }
        mCompositeDisposable = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // Only stops observing; disposing the subscriptions is left to onDetach.
        owner.lifecycle.removeObserver(this)
    }
}
