/*
 * Groups five boolean switches into one immutable value; none may be null.
 */
package com.lib.core.net.entity

data class DriverConfig(
    val enablePerformance: Boolean,
    val enablePodCache: Boolean,
    val compress: Boolean,
    val scanToNewRoute: Boolean,
    val barCodeScan: Boolean
)
