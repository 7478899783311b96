package com.lib.core.net.deliveries.entity

/**
 * One address of a route with the parcels to deliver there.
 */
data class DeliveriesEntity(
    val address: String,
    val subItems: List<DeliveriesChildEntity>
)
