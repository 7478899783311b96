/*
 * Moves one delivery child, found by id, between a parent's out-for-delivery, delivered and
 * failed-attempt lists, then saves the parent and calls next. The children are first copied into
 * fresh mutable lists. The out-for-delivery list is searched before the failed list, and the
 * matched child's status and timestamp are changed in place. An action built over Ref-wrapped
 * target lists is passed to ifTrue, and the new lists then replace the parent's before
 * deliveriesSaveToCache runs.
 */
package com.lib.core.cache

import com.lib.core.extensions.ifTrue
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.Variables
import kotlin.jvm.internal.Ref

internal fun updateDeliveriesChildren(parent: LocalCacheDeliveriesEntity, next: () -> Unit,
                         deliverId: Int, isComplete: Boolean, deliveredTimestamp: Long?, dispatchId: String?) {

    var moveItem: DeliveriesChildEntity? = null
    var matchIdx = -1
    val newOutForDeliverChildren: MutableList<DeliveriesChildEntity> = mutableListOf()
    val newDeliveredChildren: MutableList<DeliveriesChildEntity> = mutableListOf()
    val newFailedChildren: MutableList<DeliveriesChildEntity> = mutableListOf()
    parent.outForDeliveryChildren?.let {
        newOutForDeliverChildren.addAll(it)
    }
    parent.deliveredChildren?.let {
        newDeliveredChildren.addAll(it)
    }
    parent.failedAttemptChildren?.let {
        newFailedChildren.addAll(it)
    }
    // There is no break, so if ids repeat, the last match wins.
    newOutForDeliverChildren.forEachIndexed { idx, item ->
        if (item.id == deliverId) {
            moveItem = item
            matchIdx = idx
        }
    }
    if (moveItem != null) {
        moveItem?.apply {
            status = if (isComplete) Variables.delivered else Variables.failedAttempt
            if (isComplete) {
                deliveredTimestamp?.let {
                    this.deliveredTimestamp = it
                }
            }
        }
        // The child is dropped from the out-for-delivery copy before it is handed to either
        // action.
        newOutForDeliverChildren.remove(moveItem!!)
        isComplete.ifTrue(
            UpdateDeliveriesCacheFailedAttemptAction(ref(newFailedChildren), moveItem!!),
            UpdateDeliveriesCacheDeliveredAction(ref(newDeliveredChildren), moveItem!!)
        )
    } else {
        newFailedChildren.forEachIndexed { idx, item ->
            if (item.id == deliverId) {
                moveItem = item
                matchIdx = idx
            }
        }
        // Only a complete retry of a failed child records previousStatus and gets an action; an
        // incomplete one just stays failedAttempt.
        moveItem?.apply {
            if (isComplete) previousStatus = status
            status = if (isComplete) Variables.delivered else Variables.failedAttempt
            if (isComplete) {
                deliveredTimestamp?.let {
                    this.deliveredTimestamp = it
                }
            }
            // success retry
            isComplete.ifTrue(True = UpdateDeliveriesCacheUndeliverableAction(
                    ref(newFailedChildren), this, ref(newDeliveredChildren)
                    ,dispatchId.orEmpty()))
        }
    }
    // This runs even when no child matched, so the parent is still saved and next is still
    // invoked.
    parent.outForDeliveryChildren = newOutForDeliverChildren
    parent.deliveredChildren = newDeliveredChildren
    parent.failedAttemptChildren = newFailedChildren
    deliveriesSaveToCache(parent)
    next.invoke()
}

/**
 * Wraps a value in a Ref.ObjectRef, a mutable holder whose element an action can read or reassign.
 */
private fun <T> ref(value: T) = Ref.ObjectRef<T>().also { it.element = value }
