package com.lib.core.net.pickup

/**
 * Carries summary information about the total pickup execution status
 *
 * @property routeName Name of the pickup route.
 * @property total Total number of pickups on this route.
 * @property toDoCount Number of pickups still to do.
 * @property completedCount Number of completed pickups.
 * @property failedCount Number of failed pickups.
 * @property toDoPickupNos List of pickup numbers that are still to do.
 * @property completedPickupNos List of completed pickup numbers.
 * @property failedPickupNos List of failed pickup numbers.
 * @property allPickupNos List of all pickup numbers.
 * @property qrCodeUrl URL of the summary's QR code.
 * @property queryTime Time at which the summary was queried.
 */
data class TotalPickupSummaryEntity(
    val routeName: String,
    val total: Int,
    val toDoCount: Int,
    val completedCount: Int,
    val failedCount: Int,
    val toDoPickupNos: List<String>,
    val completedPickupNos: List<String>,
    val failedPickupNos: List<String>,
    val allPickupNos: List<String>,
    val qrCodeUrl: String,
    val queryTime: String
)
