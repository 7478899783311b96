package com.lib.core.ui.deliveries

/**
 * Action to perform once the delivered state has been undone in the route cache.
 * Updates detail status and finishes the activity.
 */
internal class UndoDeliveryStatusAction(
    private val activity: DeliveriesDetailActivity
) : () -> Unit {
    
    companion object {
        /**
         * Finishes the undo UI cleanup and closes the activity.
         */
        fun finishUndoUi(activity: DeliveriesDetailActivity) {
            // Stop the countdown first so it posts no more ticks to a finishing activity.
            activity.stopUndoCountDown()
            activity.updateButtonVisibility()
            activity.finish()
        }
    }
    
    override fun invoke() {
        // Reset detail status to OUT_FOR_DELIVERY after the undo
        activity.detail.status = "OUT_FOR_DELIVERY"
        // The timestamp is cleared along with the status so the detail no longer reads as
        // delivered.
        activity.detail.deliveredTimestamp = null
        
        // Detail fields change on the calling thread, and view work is posted to the UI thread.
        activity.runOnUiThread(DetailActivityRunnable(activity, 2))
    }
}
