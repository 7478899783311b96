/*
 * Predicate that is true for a LocalCompleteEntity with an empty completes list.
 */
package com.lib.core.cache

import com.lib.core.net.deliveries.entity.LocalCompleteEntity

internal object RemoveItemFromCompleteSuccessCacheFilter : (LocalCompleteEntity) -> Boolean {

    override fun invoke(it: LocalCompleteEntity): Boolean {
        return it.completes.isEmpty()
    }
}
