package com.lib.core.net.pickup

import com.lib.core.net.deliveries.entity.FileId

/**
 * Body of a successful pickup with its uploaded photos and signature.
 */
data class PickupSucceed(
    val pickupId: Int,
    val photos: List<FileId>,
    val signatureName: String?,
    val signatureTime: String?,
    val signatureUrl: String?
)
