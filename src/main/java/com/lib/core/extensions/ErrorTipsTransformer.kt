/*
 * Moves downstream delivery onto the Android main thread and shows each error's friendly message
 * as an error tip there, then passes the error on.
 */
package com.lib.core.extensions

import com.lib.core.widget.toast.errorTips
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

internal object ErrorTipsTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    it.friendlyErrorMessage.errorTips()
                }
    }
}
