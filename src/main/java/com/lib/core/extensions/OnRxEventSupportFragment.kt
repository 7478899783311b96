/*
 * Wraps a callback so each event runs on the support fragment's activity UI thread. It skips the
 * event when detached and prints any Throwable raised.
 */
package com.lib.core.extensions

import com.trello.rxlifecycle3.components.support.RxFragment as SupportRxFragment

internal class OnRxEventSupportFragment<T>(
    private var fragment: SupportRxFragment,
    private var callback: (T) -> Unit
) : (T) -> Unit {
    override fun invoke(event: T) {
        try {
            fragment.activity?.runOnUiThread { callback(event) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
