/*
 * Reports a failed undo. The error is moved to the UI thread, where showError closes the progress
 * HUD and shows the undo failure dialog.
 */
package com.lib.core.ui.deliveries

import com.lib.core.utils.SimpleHUD

class UndoErrorAction(private val activity: DeliveriesDetailActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.runOnUiThread(DeliveriesCallbackRunnable(2, activity, e))
    }

    companion object {
        fun showError(activity: DeliveriesDetailActivity, e: Throwable) {
            SimpleHUD.dismiss()
            // A throwable without a message shows "Network error occurred".
            activity.showUndoFailedDialog(e.message ?: "Network error occurred")
        }
    }
}
