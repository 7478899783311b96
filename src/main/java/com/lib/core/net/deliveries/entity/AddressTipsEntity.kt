package com.lib.core.net.deliveries.entity

import java.io.Serializable

/**
 * Serializable, so every field added must also be serializable; id defaults to 0 when omitted.
 */
data class AddressTipsEntity(
    val id: Int = 0,
    val note: String,// Notes
    val type: String,// Record type
    val editable: Boolean,// Whether it can be edited
    val driverName: String,// Driver name
    val createdAt: String,// Create time
    var deliverId: Int,// Delivery list ID
    val trackingNo: String,// Tracking number
    var time: Long,
    var controlType: String// Control type
) : Serializable
