/*
 * Shaped as an RxJava retryWhen handler, it turns the stream of upstream errors into a stream
 * whose emissions trigger resubscription. Each error is zipped with an attempt number from 1 to
 * maxRetryCount + 1. Connection, socket timeout, timeout and HTTP errors on attempts
 * 1..maxRetryCount emit a timer that grows with the attempt number. Any other error, or the error
 * paired with the last number, is re-emitted and ends the retries.
 */
package com.lanvibex.kotlin.baselibs.http.function

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetryWithDelay : Function<Observable<out Throwable>, Observable<*>> {
    private var maxRetryCount = 3 //最大重试次数
    private var retryDelayMillis = 3000L //重试等待的时长
    constructor()
    constructor(maxRetryCount: Int, retryDelayMillis: Long) {
        this.maxRetryCount = maxRetryCount
        this.retryDelayMillis = retryDelayMillis
    }

    /**
     * maxRetryCount keeps its default of 3 here.
     */
    constructor(retryDelayMillis: Long) {
        this.retryDelayMillis = retryDelayMillis
    }

    @Throws(Exception::class)
    override fun apply(observable: Observable<out Throwable>): Observable<*> {

        return observable
            .zipWith(
                Observable.range(1, maxRetryCount + 1)
            ) { throwable, integer -> Wrapper(integer, throwable) }
            .flatMap { wrapper ->
                // Only network and HTTP errors are retried, waiting longer on each attempt
                if (wrapper.throwable is ConnectException
                    || wrapper.throwable is SocketTimeoutException
                    || wrapper.throwable is TimeoutException
                    || wrapper.throwable is HttpException
                ) {
                    // With the defaults, attempts 1, 2 and 3 wait 3000, 6000 and 9000 ms; index 4
                    // fails the check and rethrows.
                    if (wrapper.index < maxRetryCount + 1) {
                        Observable.timer(
                            retryDelayMillis * wrapper.index,
                            TimeUnit.MILLISECONDS
                        )

                    } else Observable.error<Long>(wrapper.throwable)


                } else {
                    Observable.error<Long>(wrapper.throwable)
                }
            }

    }

    /**
     * index is the 1-based attempt number zipped with the error.
     */
    private inner class Wrapper(val index: Int, val throwable: Throwable)
}
