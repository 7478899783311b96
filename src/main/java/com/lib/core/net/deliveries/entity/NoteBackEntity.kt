package com.lib.core.net.deliveries.entity

/**
 * Answer to an added note: the id the server gave it.
 */
data class NoteBackEntity(
    val id: Int
)
