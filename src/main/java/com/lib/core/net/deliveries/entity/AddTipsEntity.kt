package com.lib.core.net.deliveries.entity

/**
 * Body of the add-note calls: a note of the given type for one stop.
 */
data class AddTipsEntity(
    val deliverId: Int,
    val trackingNo: String,
    val note: String,
    val type: String
)
