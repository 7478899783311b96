/*
 * Login response envelope whose fields all default to null, allowing construction without
 * arguments.
 */
package com.lib.core.net.entity

data class LoginEntity(
    val code: String? = null,
    val message: String? = null,
    val payload: Payload? = null,
    val success: Boolean? = null,
    val traceId: String? = null,
)
