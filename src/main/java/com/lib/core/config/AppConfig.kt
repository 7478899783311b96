/*
 * Works out the current domain on each read, using the value in domainCache and falling back to
 * Env.Prod.value, and holds the shared status and tag constants.
 */
package com.lib.core.config

import android.util.Log
import com.lib.cache.handle.domainCache

class AppConfig {
    /**
     * The getter runs on every access, so a change to domainCache shows on the next read; null or
     * empty gives Prod.
     */
    val currentDomain: String get() {
        // The domain the environment switch stored, else Prod.
        val domain = domainCache?.takeIf { it.isNotEmpty() } ?: Env.Prod.value
        Log.d(
            TAG,
            "getCurrentDomain: $domain (DEBUG=false, domainCache=${domainCache})"
        )
        return domain
    }

    companion object {
        const val ACTIVE = "ACTIVE"
        const val INACTIVE = "INACTIVE"
        private const val TAG = "AppConfig"
        const val quickScanLimitTime = 32400000
    }
}
