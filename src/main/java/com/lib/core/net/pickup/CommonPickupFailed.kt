package com.lib.core.net.pickup

/**
 * Body of a failed pickup with its uploaded photos and failure code.
 */
data class CommonPickupFailed(
    val trackingNo: String,
    val photos: List<String>,
    val fvwCode: String?
)
