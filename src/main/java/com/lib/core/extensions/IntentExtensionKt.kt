@file:JvmName("IntentExtensionKt")

package com.lib.core.extensions

import com.karumi.dexter.listener.DexterError

/**
 * Dexter request errors are dropped, as the empty withErrorListener in
 * requestPermissionsWithCallback does.
 */
@Suppress("UNUSED_PARAMETER")
fun handleDexterError(error: DexterError) {
}
