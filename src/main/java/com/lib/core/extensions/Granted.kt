/*
 * Reported when every requested permission is held or granted.
 */
package com.lib.core.extensions

object Granted : PermissionState()
