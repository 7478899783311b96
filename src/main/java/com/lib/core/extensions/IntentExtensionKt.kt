@file:JvmName("IntentExtensionKt")

package com.lib.core.extensions

import com.karumi.dexter.listener.DexterError

/**
 * Dexter request errors are dropped; requestPermissionsWithCallback's error listener
 * (PermissionAdapterInjector) calls this.
 */
@Suppress("UNUSED_PARAMETER")
fun handleDexterError(error: DexterError) {
}
