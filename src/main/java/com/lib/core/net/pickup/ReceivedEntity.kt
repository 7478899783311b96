/*
 * Wraps a single received flag, with no other fields or defaults.
 */
package com.lib.core.net.pickup

data class ReceivedEntity(
    val received: Boolean
)
