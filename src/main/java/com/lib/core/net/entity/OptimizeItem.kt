/*
 * Pairs a tracking number and integer sequence with longitude and latitude doubles.
 */
package com.lib.core.net.entity

data class OptimizeItem(
    val trackingNo: String,
    val sequence: Int,
    val lng: Double,
    val lat: Double
)
