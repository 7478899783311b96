/*
 * Subscription callback that switches the given button into its loading state; the Disposable
 * passed in is not used.
 */
package com.lib.core.extensions

import com.lib.widget.button.StateButtonView
import io.reactivex.disposables.Disposable

internal class ButtonLoadingStart(
    private val button: StateButtonView
) : (Disposable) -> Unit {
    override fun invoke(subscription: Disposable) {
        button.loading()
    }
}
