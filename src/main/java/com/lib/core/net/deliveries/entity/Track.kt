/*
 * Holds one logged event for a route and driver, with device, app version, level, category and a
 * Long timestamp; tracking number, message and metadata may be null.
 */
package com.lib.core.net.deliveries.entity

data class Track(
    val event: String,
    val tracking_num: String?,
    val message: String?,
    val metadata: String?,
    val route_name: String,
    val route_id: String,
    val device: DeviceInfo,
    val app_version: String,
    val driver_id: String,
    val level: String,
    val logCategory: String,
    val timestamp: Long
)
