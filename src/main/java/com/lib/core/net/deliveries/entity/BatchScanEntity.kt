/*
 * Holds one batch scan's data: dispatch id, coordinates, proof-of-delivery URLs, tracking numbers
 * and device details; podUrls is the only reassignable field.
 */
package com.lib.core.net.deliveries.entity

/**
 * Only uploadCacheDate has a default; driverNote is nullable but must still be passed.
 */
data class BatchScanEntity(
    val dispatchId: String,
    val lat: String,
    val lon: String,
    var podUrls: List<String>,
    val dropoffLocation: String,
    val allTrackingNums: List<String>,
    val fakeLocation: Boolean,
    val optLat: String,
    val optLon: String,
    val accuracy: String,
    val version: String,
    val phoneModel: String,
    val uploadCacheDate: String? = "",
    val driverNote: String?,
)
