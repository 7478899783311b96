/*
 * Logs the bearing from the first location result, then removes itself from the given fused client
 * so it fires only once.
 */
package com.lib.core.ui.parcelstopsidentifier

import android.util.Log

import com.google.android.gms.location.LocationResult

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

internal class ForceRefreshCallback(
    private val client: FusedLocationProviderClient
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // A null lastLocation skips the log but still unregisters.
        val loc = result.lastLocation
        loc?.let { Log.i("jsmith", "Force refresh: bearing=${it.bearing}") }
        // One-shot callback: unregister after the first result
        client.removeLocationUpdates(this)
    }
}
