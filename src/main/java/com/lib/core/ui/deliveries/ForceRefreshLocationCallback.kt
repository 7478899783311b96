/*
 * One-shot location callback: on its first result it logs the bearing of the last location, if
 * there is one, and then unregisters itself from the client passed to its constructor.
 */
package com.lib.core.ui.deliveries

import android.util.Log
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

/**
 * 一次性强制刷新方向回调，拿到结果后立即移除。
 */
class ForceRefreshLocationCallback(
    private val client: FusedLocationProviderClient
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { loc ->
            Log.i("devtag", "Force refresh: bearing=${loc.bearing}")
        }
        // Removal runs even when lastLocation is null, so the first delivered result always ends
        // the subscription.
        client.removeLocationUpdates(this)
    }
}
