/*
 * Value pair of an address string and its zip code.
 */
package com.lib.core.net.entity

data class GeoAddress(
    val address: String,
    val zipCode: String
)
