/*
 * Same fields as the failed payload minus failedReason; note defaults to null and fakeLocation to
 * false.
 */
package com.lib.core.net.pickup

data class PickupsCompleteSuccess(
    val routeId: String,
    val pickupNo: String,
    val lat: String,
    val lng: String,
    val accuracy: String,
    var popUrls: List<String>,
    val clientTime: String?,
    val note: String? = null,
    val fakeLocation : Boolean = false
)
