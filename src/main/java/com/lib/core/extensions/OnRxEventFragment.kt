/*
 * Runs the callback for each event on the fragment's activity UI thread, skips it without an
 * activity, and prints anything thrown.
 */
package com.lib.core.extensions

import com.lib.core.base.fragment.RxFragment

internal class OnRxEventFragment<T>(
    private var fragment: RxFragment,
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
