/*
 * Holds one parcel stop: address, recipient, tracking number, sequence and status.
 */
package com.lib.core.net.entity

/**
 * Every field defaults to null, so any subset may be given; lat and lng stay strings.
 */
data class SubItem(
    val address: String? =null,
    val duration:String ?=null,
    val id: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val recipientName: String? = null,
    val recipientPhone: String? = null,
    val sequence: String? = null,
    val prevSequence: String? = null,
    val status: String? = null,
    val trackingNo: String? = null,
    val unit: String? = null,
    val misSortInfo: MisSortInfo? = null,
    val routeId: String ?=null,
)
