package com.lib.core.ui.deliveries

import android.util.Log
import com.google.android.gms.location.LocationResult
import k1.c
import o1.b
import o1.d

/**
 * 一次性强制刷新方向回调，拿到结果后立即移除。
 */
class ForceRefreshLocationCallback(
    private val client: b
) : d() {
    override fun onLocationResult(result: LocationResult) {
        // A null lastLocation skips only the log; the client call below still runs.
        result.lastLocation?.let { loc ->
            Log.i("devtag", "Force refresh: bearing=${loc.bearing}")
        }
        (client as c).d(this)
    }
}
