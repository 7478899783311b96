/*
 * Pairs a parcel's tracking number and address with a Long delivery time, all non-null.
 */
package com.lib.core.net.entity

data class ParcelEntity(val trackingNo: String, val address: String, val deliveryTime: Long)
