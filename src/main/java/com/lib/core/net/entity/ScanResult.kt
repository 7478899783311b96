/*
 * Scan outcome: message, success flag, optional sequence and parcel info.
 */
package com.lib.core.net.entity

data class ScanResult(
    val msg: String,
    val result: Boolean,
    val sequence: String?,
    val scanParcelInfo: ScanParcelInfo?
)
