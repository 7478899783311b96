/*
 * Summarizes one route's deliveries: a total, counts split into to-do, completed and failed, and
 * the tracking numbers for each of those groups plus one list of all of them.
 */
package com.lib.core.net.deliveries.entity

data class TotalDeliveriesEntity(
    val routeId: Int,
    val routeName: String,
    val commercialAddress: String,
    val routeStatus: String,
    val total: Int,
    val toDoCount: Int,
    val completedCount: Int,
    val failedCount: Int,
    val toDoTrackingNums: List<String>,
    val completedTrackingNums: List<String>,
    val failedTrackingNums: List<String>,
    val allTrackingNums: List<String>
)
