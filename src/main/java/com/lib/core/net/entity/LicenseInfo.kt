/*
 * License state: optional warning text plus an expired flag.
 */
package com.lib.core.net.entity

data class LicenseInfo(
    val warningMsg: String?,
    val expired: Boolean
)
