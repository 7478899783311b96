/*
 * Delivery status strings kept as shared constants, one per status.
 */
package com.lib.core.net.deliveries.entity

object Variables {
    val outForDelivery: String = "OUT_FOR_DELIVERY"
    val delivered: String = "DELIVERED"
    val failedAttempt: String = "FAILED_ATTEMPT"
    val returnedSortCenter: String = "RETURNED_SORT_CENTER"
}
