/*
 * Wraps a callback so each event it receives runs on the activity's UI thread.
 */
package com.lib.core.extensions

import com.lib.core.base.activity.RxActivity

internal class OnRxEventActivity<T>(
    private var activity: RxActivity,
    private var callback: (T) -> Unit
) : (T) -> Unit {
    override fun invoke(event: T) = activity.runOnUiThread { callback(event) }
}
