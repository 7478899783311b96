/*
 * Predicate that is true for strings equal to trackingNo, used with removeIf.
 */
package com.lib.core.cache

internal class UndoDeliveredCacheTrackingNoFilter(private val trackingNo: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == trackingNo
    }
}
