/*
 * Switches downstream delivery to the Android main thread and toasts each error's friendly message
 * there, then lets the error pass on to subscribers.
 */
package com.lib.core.extensions

import com.lib.core.utils.toast.toast
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

internal object ToastOnErrorTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.friendlyErrorMessage.toast() }
    }
}
