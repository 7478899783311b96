/*
 * Passes a dialog's integer choice unchanged to the wrapped callback.
 */
package com.lib.core.ui.main.scan.qr

internal class RouteDialogCallback(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        callback.invoke(p1)
    }

}
