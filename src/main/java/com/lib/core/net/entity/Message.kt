/*
 * Immutable message record: id, title, body, creation time, tracking number, read flag.
 */
package com.lib.core.net.entity

data class Message(
    val id: Int,
    val title: String,
    val body: String,
    val createAt: Long,
    val trackingNum: String,
    val read: Boolean
)
