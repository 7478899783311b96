package com.lib.core.extensions

import io.reactivex.disposables.Disposable

/** Ignores the disposable handed over on subscribe. */
internal object BindDisposableNoOp : (Disposable) -> Unit {
    /**
     * Keeps no reference, so the subscription is never disposed from here.
     */
    override fun invoke(v: Disposable) {}
}
