/*
 * Holds pickup counts per status beside each status's tracking-number list, plus an all-numbers
 * list.
 */
package com.lib.core.net.pickup

data class TotalPickupEntity(
    val total : Int,
    val toDoCount : Int,
    val completedCount : Int,
    val failedCount : Int,
    val toDoTrackingNums : List<String>,
    val completedTrackingNums :List<String>,
    val failedTrackingNums : List<String>,
    val allTrackingNums : List<String>
)
