package com.lib.core.utils

/**
 * Permission detail data class
 */
data class PermissionDetail(
    val permission: String,
    val friendlyName: String,
    val description: String
)
