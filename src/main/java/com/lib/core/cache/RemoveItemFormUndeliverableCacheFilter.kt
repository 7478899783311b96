/*
 * Predicate that is true for a LocalCompleteFailedEntity whose completes list is empty.
 */
package com.lib.core.cache

import com.lib.core.net.deliveries.entity.LocalCompleteFailedEntity

internal object RemoveItemFormUndeliverableCacheFilter : (LocalCompleteFailedEntity) -> Boolean {

    override fun invoke(it: LocalCompleteFailedEntity): Boolean {
        return it.completes.isEmpty()
    }
}
