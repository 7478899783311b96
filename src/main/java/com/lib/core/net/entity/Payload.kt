/*
 * Wraps a single non-null auth token String in a data class.
 */
package com.lib.core.net.entity

data class Payload(val authToken: String)
