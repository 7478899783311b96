/*
 * Error callback that ends the given button's loading state; the throwable itself is ignored.
 */
package com.lib.core.extensions

import com.lib.widget.button.StateButtonView

internal class ButtonLoadingDone(
    private val button: StateButtonView
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        button.loadingDone()
    }
}
