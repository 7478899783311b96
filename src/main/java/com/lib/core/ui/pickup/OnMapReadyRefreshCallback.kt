/*
 * A one-shot location callback that logs the bearing of the first result and then unregisters
 * itself from the client it was given.
 */
package com.lib.core.ui.pickup

import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class OnMapReadyRefreshCallback(private val client: FusedLocationProviderClient) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.lastLocation?.let { loc ->
            Log.i("PickupLog", "Force refresh: bearing=${loc.bearing}")
        }
        // Removal runs even when lastLocation is null, so updates stop after the first delivered
        // result either way.
        client.removeLocationUpdates(this)
    }
}
