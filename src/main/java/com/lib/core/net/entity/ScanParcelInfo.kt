/*
 * Describes one scanned parcel's route and driver; only the alias and warning may be null.
 */
package com.lib.core.net.entity

data class ScanParcelInfo(
    val trackingNo: String,
    val routeName: String,
    val driverName: String,
    val routeAlias: String?,
    val warningMsg: String?,
    val seq: Int
)
