/*
 * Undoes a delivery outcome on the shown detail. It restores the previous status and clears the
 * delivered time. If a failed attempt is undone, its cached completion is queued for upload again.
 * Finishing then runs on the UI thread. finishUndo stops the undo countdown, refreshes the
 * buttons, posts RecallCacheUpdateEvent and closes the screen.
 */
package com.lib.core.ui.deliveries

import com.lib.core.cache.undeliverableCache
import com.lib.core.event.RecallCacheUpdateEvent
import com.lib.core.net.deliveries.entity.Variables
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.upload.UploadCompleteFailedTask

class UndoDeliveryAction(private val activity: DeliveriesDetailActivity) : () -> Unit {
    override fun invoke() {
        // With no recorded previous status, the delivery returns to OUT_FOR_DELIVERY.
        val previousStatus = activity.detail.previousStatus ?: "OUT_FOR_DELIVERY"
        activity.detail.status = previousStatus
        activity.detail.deliveredTimestamp = null
        // previousStatus is cleared so that a second undo falls back to OUT_FOR_DELIVERY.
        activity.detail.previousStatus = null
        
        // Undoing a failed attempt puts its cached upload back into the upload queue
        if (previousStatus == Variables.failedAttempt) {
            val caches = undeliverableCache()
            // The record is found by dispatch id and then by tracking number. A null cache or a
            // miss at either step queues nothing.
            val currentEntity = caches?.find { it.dispatchId == activity.detail.dispatchId }
            val currentFailedOrder = currentEntity?.completes?.find { 
                it.trackingNo == activity.detail.trackingNo
            }
            
            if (currentFailedOrder != null) {
                UploadCompleteFailedTask.INSTANCE.addItem(currentFailedOrder)
            }
        }
        
        // Status has already been changed here, and the screen work is passed to the UI thread.
        activity.runOnUiThread(DetailActivityRunnable(activity, 0))
    }

    companion object {
        fun finishUndo(activity: DeliveriesDetailActivity) {
            activity.stopUndoCountDown()
            activity.updateButtonVisibility()
            RxBus.defaultBus.post(RecallCacheUpdateEvent())
            activity.finish()
        }
    }
}
