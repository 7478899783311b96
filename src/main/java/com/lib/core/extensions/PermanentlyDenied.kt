/*
 * A single stateless permission state, shared as one object instance.
 */
package com.lib.core.extensions

object PermanentlyDenied: PermissionState()
