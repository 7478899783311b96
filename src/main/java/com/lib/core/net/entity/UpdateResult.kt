/*
 * Holds two independent flags; nothing requires hasNewVersion to be true when forceUpdate is.
 */
package com.lib.core.net.entity

data class UpdateResult constructor(
    val forceUpdate: Boolean,
    val hasNewVersion: Boolean,
)
