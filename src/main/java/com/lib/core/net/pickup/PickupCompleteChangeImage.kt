package com.lib.core.net.pickup

/**
 * Body sent by the PUT pickupPop call. popUrls is nullable, so callers may leave it null.
 */
data class PickupCompleteChangeImage(
    val routeId: String,    // 路线id 必传
    val pickupNo: String,   // 取单号
    val popUrls: List<String>? // image Urls
)
