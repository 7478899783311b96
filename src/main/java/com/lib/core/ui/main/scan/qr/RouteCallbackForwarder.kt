/*
 * Wraps an (Int) -> Unit callback and passes every route value it receives straight through to it.
 */
package com.lib.core.ui.main.scan.qr

/**
 *转发路线选择对话框的回调
 */
internal class RouteCallbackForwarder(private val callback: (Int) -> Unit) : (Int) -> Unit{
    override fun invoke(value: Int) {
        return callback.invoke(value)
    }
}
