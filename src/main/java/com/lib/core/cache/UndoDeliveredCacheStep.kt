/*
 * Undoes a delivered mark on one child of a cached deliveries parent. The child is the last
 * delivered child with deliverId, and it goes back to failed-attempt or out-for-delivery according
 * to its previousStatus. The tracking-number lists are changed to match. When it returns to
 * failed-attempt, a failed upload held on the child is put back into the undeliverable cache for
 * dispatchId. The parent is saved through deliveriesSaveToCache, and next runs whether or not a
 * child matched.
 */
package com.lib.core.cache

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.LocalCompleteFailedEntity
import com.lib.core.net.deliveries.entity.UploadCompleteFailed
import com.lib.core.net.deliveries.entity.Variables

/**
 * 撤销已送达本地缓存操作。
 *
 * 如果当前运单有CompleteFailed缓存，把缓存数据转移到UndeliverableCache。
 */
internal fun undoDeliveredCacheStep(
    parent: LocalCacheDeliveriesEntity,
    next: () -> Unit,
    deliverId: Int,
    trackingNo: String,
    dispatchId: String,
) {
    val outForDeliveryChildren = arrayListOf<DeliveriesChildEntity>()
    val deliveredChildren = arrayListOf<DeliveriesChildEntity>()
    val failedAttemptChildren = arrayListOf<DeliveriesChildEntity>()
    val toDoTrackingNums = arrayListOf<String>()
    val completedTrackingList = arrayListOf<String>()
    val failedTrackingNums = arrayListOf<String>()

    // A null parent list becomes an empty local, so the adds below work; only lists that changed
    // are written back.
    parent.outForDeliveryChildren?.let { outForDeliveryChildren.addAll(it) }
    parent.deliveredChildren?.let { deliveredChildren.addAll(it) }
    parent.failedAttemptChildren?.let { failedAttemptChildren.addAll(it) }
    parent.toDoTrackingNums?.let { toDoTrackingNums.addAll(it) }
    parent.completedTrackingNums?.let { completedTrackingList.addAll(it) }
    parent.failedTrackingNums?.let { failedTrackingNums.addAll(it) }

    // If no delivered child has deliverId, nothing is changed or saved.
    deliveredChildren.findLast { it.id == deliverId }?.let { child ->
        val isFailedAttemptCache = child.previousStatus == Variables.failedAttempt
        // 恢复为 OutForDelivery 或 FailedAttempt
        child.deliveredTimestamp = null
        // Cleared only after isFailedAttemptCache was read from it, so the branch below still
        // knows the earlier state.
        child.previousStatus = null

        deliveredChildren.remove(child)
        // removeIf drops every entry equal to trackingNo, not just the first.
        completedTrackingList.removeIf(UndoDeliveredCacheTrackingNoFilter(trackingNo))

        if (isFailedAttemptCache) {
            child.status = Variables.failedAttempt
            failedAttemptChildren.add(0, child)
            // The guard keeps trackingNo from being added twice if this undo runs again.
            if (failedTrackingNums.contains(trackingNo).not()) {
                failedTrackingNums.add(trackingNo)
            }

            parent.failedAttemptChildren = failedAttemptChildren
            parent.failedTrackingNums = failedTrackingNums

            child.cachedFailedUpload?.let { uploadCompleteFailed ->
                val undeliverableEntity = getUndeliverableEntityByDispatchId(dispatchId)
                if (undeliverableEntity == null) {
                    addUndeliverableCache(
                        LocalCompleteFailedEntity(
                            dispatchId,
                            uploadCompleteFailed.routeId,
                            mutableListOf<UploadCompleteFailed>(uploadCompleteFailed),
                        )
                    )
                } else {
                    // Edits a copy of completes and writes it back only when the tracking number
                    // is new, so a repeated undo adds no duplicate.
                    undeliverableEntity.completes.toMutableList().also {
                        if (it.all { entity -> entity.trackingNo != uploadCompleteFailed.trackingNo }) {
                            it.add(uploadCompleteFailed)
                            undeliverableEntity.completes = it
                            addUndeliverableCache(undeliverableEntity)
                        }
                    }
                }

                // Cleared in both cases, even when the cache already held this tracking number.
                child.cachedFailedUpload = null
            }
        } else {
            child.status = Variables.outForDelivery
            outForDeliveryChildren.add(0, child)
            if (toDoTrackingNums.contains(trackingNo).not()) {
                toDoTrackingNums.add(trackingNo)
            }

            parent.outForDeliveryChildren = outForDeliveryChildren
            parent.toDoTrackingNums = toDoTrackingNums
        }

        // The delivered and completed lists are written back in both branches.
        parent.deliveredChildren = deliveredChildren
        parent.completedTrackingNums = completedTrackingList
        deliveriesSaveToCache(parent)
    }

    next()
}
