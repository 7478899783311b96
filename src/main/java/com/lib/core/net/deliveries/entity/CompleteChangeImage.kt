package com.lib.core.net.deliveries.entity

/**
 * Body of the PUT pods call: the new proof-of-delivery images of a stop.
 */
data class CompleteChangeImage(
    val deliverId: String,
    val podUrls: List<String>,
    val signatureUrl: String?
)
