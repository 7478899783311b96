package com.lib.core.net.deliveries.entity

/**
 * An uploaded file as the completion calls list it.
 */
data class FileId(
    val fileId: String
)
