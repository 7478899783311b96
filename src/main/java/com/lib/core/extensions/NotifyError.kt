/*
 * Error callback that passes the friendly error message to the OnCallback when state reporting is
 * enabled, and also toasts it if a pull-to-refresh is in progress.
 */
package com.lib.core.extensions

import com.lib.core.utils.toast.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal class NotifyError(
    private val enableState: Boolean,
    private val callback: OnCallback,
    private val refreshLayout: SmartRefreshLayout?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (enableState) {
            callback.onError(throwable.friendlyErrorMessage)
        }

        // Refresh
        refreshLayout?.let {
            if (it.isRefreshing) {
                throwable.friendlyErrorMessage.toast()
            }
        }
    }
}
