/*
 * Group summary: latest message text and time, unread count, order, color and group.
 */
package com.lib.core.net.entity

data class MessageGroup(
    val title: String,
    val lastMsg: String,
    val lastMsgTime: Long,
    val unreadCount: Int,
    val order: Int,
    val color: String,
    val group: String
)
