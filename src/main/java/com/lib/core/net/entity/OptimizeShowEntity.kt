/*
 * Holds one parcel's display data, with every field a nullable String, including both sequence
 * values.
 */
package com.lib.core.net.entity

data class OptimizeShowEntity(
    val address: String?,
    val unit: String?,
    val recipientName: String?,
    val recipientPhone: String?,
    val trackingNo: String?,
    val sequence: String?,
    val prevSequence: String?
)
