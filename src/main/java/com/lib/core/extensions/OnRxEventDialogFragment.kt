/*
 * Wraps a callback so each event runs on the host activity's UI thread. It skips the event when
 * the dialog fragment has no activity and prints anything thrown.
 */
package com.lib.core.extensions

import com.trello.rxlifecycle3.components.support.RxDialogFragment as SupportRxDialogFragment

internal class OnRxEventDialogFragment<T>(
    private var fragment: SupportRxDialogFragment,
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
