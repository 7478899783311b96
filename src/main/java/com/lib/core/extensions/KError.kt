/*
 * Holds an error code together with its message text.
 */
package com.lib.core.extensions

data class KError(val code: Int, val message: String)
