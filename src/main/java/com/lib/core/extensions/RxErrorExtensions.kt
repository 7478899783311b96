package com.lib.core.extensions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Same as the errorCode property: the HTTP status, or -1 timeout, -2 IO error, -999 otherwise.
 */
fun Throwable?.getErrorCode(): Int = errorCode

@JvmName("errorCodeOf")
fun getErrorCode(error: Throwable?): Int = error.errorCode

/**
 * Subscribes with both handlers; errors go to onError only.
 */
fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
    return this.subscribe(Consumer(onNext), Consumer(onError))
}
