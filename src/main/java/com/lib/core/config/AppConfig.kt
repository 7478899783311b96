package com.lib.core.config

import android.util.Log
import com.lib.cache.handle.getDomainCache

class AppConfig {
    fun getCurrentDomain(): String {
        // Always returns Prod; getDomainCache() is read only for this log message.
        Log.d(
            TAG,
            "getCurrentDomain: ${Env.Prod.value} (DEBUG=false, domainCache=${getDomainCache()})"
        )
        return Env.Prod.value
    }

    companion object {
        const val ACTIVE = "ACTIVE"
        const val INACTIVE = "INACTIVE"
        private const val TAG = "AppConfig"
        const val quickScanLimitTime = 32400000
    }
}
