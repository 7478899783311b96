/*
 * Only dispatchId is required; route and optimize status may be null.
 */
package com.lib.core.net.entity

data class LastOptimizeStatus(
    val dispatchId: String,
    val routeId: String?,
    val optimizeStatus: String?
)
