/*
 * Holds five read-only strings, such as createdAt and location; data class supplies equals,
 * hashCode and copy.
 */
package com.lib.core.net.entity

data class BadWeatherReportEntity (
    val createdAt: String,
    val location:String,
    val weatherType: String,
    val zipCode: String,
    val evidenceImg: String
)
