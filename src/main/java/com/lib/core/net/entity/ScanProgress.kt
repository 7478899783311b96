/*
 * Holds scan progress counts as nullable Strings that default to null, so any can be omitted.
 */
package com.lib.core.net.entity

data class ScanProgress(
    val toScanCount: String? = null,
    val totalCount: String? = null,
    val scannedCount: String? = null,
    val misSortCount: String? = null,
)
