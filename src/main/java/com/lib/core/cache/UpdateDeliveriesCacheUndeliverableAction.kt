/*
 * Action that moves child from the failed-attempt list to the front of the delivered list. It then
 * keeps the child's failed upload from the dispatch's undeliverable cache on the child, so
 * undoDeliveredCacheStep can restore it.
 */
package com.lib.core.cache

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import kotlin.jvm.internal.Ref

internal class UpdateDeliveriesCacheUndeliverableAction(
    private val failedAttemptChildren: Ref.ObjectRef<MutableList<DeliveriesChildEntity>>,
    private val child: DeliveriesChildEntity,
    private val deliveredChildren: Ref.ObjectRef<MutableList<DeliveriesChildEntity>>,
    private val dispatchId: String,
) : () -> Unit {

    override fun invoke() {
        failedAttemptChildren.element.remove(child)
        deliveredChildren.element.add(0, child)

        val cachedFailedUpload =
            getUndeliverableEntityByDispatchId(dispatchId)?.completes?.firstOrNull { uploadCompleteFailed -> uploadCompleteFailed.trackingNo == child.trackingNo }
        // Assigned even when null, which clears any earlier value.
        child.cachedFailedUpload = cachedFailedUpload
        if (cachedFailedUpload != null) {
            // Called only when a matching upload was found.
            suppressUndeliverableCacheItem(dispatchId, child.trackingNo)
        }
    }
}
