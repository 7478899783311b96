/*
 * Groups undelivered child delivery entries under one route's id and name.
 */
package com.lib.core.net.deliveries.entity

data class UnDeliveredParcels(
    val routeId: Int,
    val routeName: String,
    val subItems: MutableList<DeliveriesChildEntity>
)
