/*
 * Holds a batch of Message entries alongside a Boolean last flag.
 */
package com.lib.core.net.entity

data class MessageList(
    val content: List<Message>,
    val last: Boolean
)
