/*
 * Wraps one integer count as an immutable value with data-class equality.
 */
package com.lib.core.net.entity

data class MessageCount(val count: Int)
