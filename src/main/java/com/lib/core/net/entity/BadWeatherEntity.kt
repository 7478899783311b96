/*
 * Holds five read-only strings, including note and evidenceImg; being a data class gives it value
 * equality and copy.
 */
package com.lib.core.net.entity

data class BadWeatherEntity (
    val address: String,
    val zipCode: String,
    val weatherType: String,
    val note: String,
    val evidenceImg: String
)
