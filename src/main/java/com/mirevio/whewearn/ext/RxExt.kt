/*
 * Provides three Observable extensions that each run a request through SchedulerUtils.ioToMain,
 * retry through RetryWithDelay, and route every response by its status field to onSuccess, to
 * onError, or to a view message. ss and bb hand their Disposable to the model through
 * addDisposable, while sss returns it to the caller. ss and sss read code and msg from
 * BaseResponse; bb reads status and message from BasicResponse. A stream error hides the loading
 * view and shows the text that ExceptionHandle builds from the Throwable. Only ss handles
 * TOKEN_EXPIRE.
 */
package com.mirevio.whewearn.ext

import com.lanvibex.kotlin.baselibs.http.function.RetryWithDelay
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.base.IModel
import com.mirevio.whewearn.base.IView
import com.mirevio.whewearn.network.bean.BaseResponse
import com.mirevio.whewearn.network.bean.BasicResponse
import com.mirevio.whewearn.network.exception.ErrorStatus
import com.mirevio.whewearn.network.exception.ExceptionHandle
import com.mirevio.whewearn.rx.SchedulerUtils
import com.mirevio.whewearn.utils.MKUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 订阅 BaseResponse
 */
inline fun <T : BaseResponse> Observable<T>.ss(
    model: IModel?, view: IView?,
    isShowLoading: Boolean = false,
    crossinline onSuccess: (t: T) -> Unit,
    noinline onError: ((T) -> Unit)? = null
) {
    // Scheduling is composed before retryWhen, so each retry resubscribes the whole scheduled
    // chain, and RetryWithDelay's handler decides whether a retry happens and when.
    compose(SchedulerUtils.ioToMain<T>())
        .retryWhen(RetryWithDelay())
        .subscribe(object : Observer<T> {
            // This runs whatever isShowLoading says, so hideLoading can be called without an
            // earlier showLoading.
            override fun onComplete() {
                view?.hideLoading()
            }

            override fun onSubscribe(d: Disposable) {
                // 订阅 , 显示 loading 视图
                if (isShowLoading) {
                    view?.showLoading()
                }
                // The model holds the subscription; with a null model, nothing here keeps the
                // Disposable.
                model?.addDisposable(d)
            }

            override fun onNext(t: T) {
                // 隐藏 loading 视图
                if (isShowLoading) {
                    view?.hideLoading()
                }
                when (t.code) {
                    ErrorStatus.SUCCESS -> {
                        onSuccess.invoke(t)
                    }
                    // An expired token shows its msg and then drops login state; neither onSuccess
                    // nor onError runs for it.
                    ErrorStatus.TOKEN_EXPIRE -> {
                        view?.showMsg(t.msg)
                        // 退出登录，清除用户资料
                        WhenEarnApplication.isLogin = false
                        MKUtils.encode("token", "")
                    }
                    else -> {
                        // 执行其他
                        if (onError != null) {
                            // A given onError replaces the default message completely, even when
                            // msg is non-empty.
                            onError.invoke(t)
                        } else {
                            // 显示错误消息
                            if (t.msg.isNotEmpty()) {
                                view?.showDefaultMsg(t.msg)
                            }
                        }
                    }
                }
            }

            // Only an error that retryWhen stops retrying reaches this point.
            override fun onError(t: Throwable) {
                view?.hideLoading()
                view?.showError(ExceptionHandle.handleException(t))
            }
        })
}

// basicresponse
inline fun <T : BasicResponse> Observable<T>.bb(
    model: IModel?, view: IView?,
    isShowLoading: Boolean = true,
    crossinline onSuccess: (t: T) -> Unit,
    noinline onError: ((T) -> Unit)? = null
) {
    compose(SchedulerUtils.ioToMain<T>())
        .retryWhen(RetryWithDelay())
        .subscribe(object : Observer<T> {
            override fun onComplete() {
                view?.hideLoading()
            }

            override fun onSubscribe(d: Disposable) {
                if (isShowLoading) {
                    view?.showLoading()
                }
                model?.addDisposable(d)
            }

            override fun onNext(t: T) {
                // Unlike ss, loading is hidden on every response, whatever isShowLoading says.
                view?.hideLoading()
                // Success depends on status 200 alone; for example, status 401 with an empty
                // message and no onError shows nothing at all.
                if (t.status == 200) {
                    onSuccess(t)
                } else {
                    if (onError != null) {
                        onError.invoke(t)
                    } else if (t.message.isNotEmpty()) {
                        view?.showDefaultMsg(t.message)
                    }
                }

            }

            override fun onError(t: Throwable) {
                view?.hideLoading()
                view?.showError(ExceptionHandle.handleException(t))
            }
        })
}


/**
 * 订阅，返回 Disposable
 */
inline fun <T : BaseResponse> Observable<T>.sss(
    view: IView?,
    isShowLoading: Boolean = true,
    crossinline onSuccess: (t: T) -> Unit,
    noinline onError: ((T) -> Unit)? = null
): Disposable {


    // Loading is shown on the calling thread before subscribing, not in onSubscribe as in ss and
    // bb.
    if (isShowLoading) {
        view?.showLoading()
    }


    // The caller owns the returned Disposable and must dispose it, since no model tracks this
    // subscription.
    return this
        .compose(SchedulerUtils.ioToMain<T>())
        .retryWhen(RetryWithDelay())
        .subscribe(
            { t ->

                // 隐藏 loading 视图
                if (isShowLoading) {
                    view?.hideLoading()
                }

                // 请求成功
                if (t.code == ErrorStatus.SUCCESS) {
                    // Only code "1" counts as success. Any other code goes to onError when one is
                    // given, or else shows a non-empty msg.
                    onSuccess.invoke(t)
                } else if (onError != null) {
                    onError.invoke(t)
                } else if (t.msg.isNotEmpty()) {
                    view?.showDefaultMsg(t.msg)
                }

            },
            {
                // 隐藏 loading 视图
                view?.hideLoading()
                // 显示错误消息
                view?.showError(ExceptionHandle.handleException(it))
            }
        )

}
