package com.lib.core.ui.deliveries

/**
 * Callback for undo failed dialog.
 * 
 * Handles the user's choice to retry or cancel.
 */
internal class UndoFailedDialogCallback(
    private val canRetry: Boolean,
    private val remainingTime: Long,
    private val activity: DeliveriesDetailActivity
) : (Int) -> Unit {
    
    /**
     * Any choice other than 1, or a choice made when retry is unavailable, does nothing.
     */
    override fun invoke(which: Int) {
        if (which == 1 && canRetry) {
            // User chose Retry (which == 1) and retry was available
            if (remainingTime <= 0) {
                // Time was already up, mark that retry was used after timeout
                activity.hasUndoRetryAfterTimeout = true
            }
            // Otherwise, user retried while still having time, so no flag needed
            
            activity.performUndoDelivery()
        }
    }
}
