/*
 * Sealed root for permission states, whose subclasses must share this package and module.
 */
package com.lib.core.extensions

sealed class PermissionState()
