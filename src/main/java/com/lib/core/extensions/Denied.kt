/*
 * Reported when some permission is refused, but none permanently.
 */
package com.lib.core.extensions

object Denied : PermissionState()
