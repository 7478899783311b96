/*
 * Subscription callback that calls onLoading on the OnCallback only when enableState is true; the
 * Disposable is unused.
 */
package com.lib.core.extensions

import io.reactivex.disposables.Disposable

internal class NotifyLoading(
    private val enableState: Boolean,
    private val callback: OnCallback
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        if (enableState) {
            callback.onLoading()
        }
    }
}
