/*
 * Error handler that drops any Throwable it receives and does nothing with it.
 */
package com.lib.core.ui.main.scan.qr

internal object IgnoreThrowableAction : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }

}
