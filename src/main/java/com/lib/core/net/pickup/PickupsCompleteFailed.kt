/*
 * Holds one pickup's failed completion: route and pickup number, location strings, popUrls, client
 * time and a required failedReason.
 */
package com.lib.core.net.pickup

data class PickupsCompleteFailed(
    val routeId: String,
    val pickupNo: String,
    val lat: String,
    val lng: String,
    val accuracy: String,
    var popUrls: List<String>,
    val clientTime: String?,
    val note: String? = null,
    val failedReason: String,
    val fakeLocation : Boolean = false,

)
