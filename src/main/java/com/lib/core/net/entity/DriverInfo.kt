/*
 * Immutable value record tying a driver id to its fleet, leader flag, status text, optional
 * disabled message, settings and license state.
 */
package com.lib.core.net.entity

data class DriverInfo(
    val id: Int,
    val fleetId: Int,
    val leader: Boolean,
    val status: String,
    val disabledMessage: String?,
    val fullName: String,
    val config: DriverConfig,
    val licenseInfo: LicenseInfo
)
