/*
 * Logs the latitude, longitude and bearing of each location result while registered, and never
 * unregisters itself.
 */
package com.lib.core.ui.parcelstopsidentifier

import android.util.Log

import com.google.android.gms.location.LocationResult

import com.google.android.gms.location.LocationCallback

internal class LocationLogCallback : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // Results with a null lastLocation are ignored.
        val loc = result.lastLocation
        loc?.let {
            Log.i("jsmith",
                "LocationCallback: lat=${it.latitude}, lng=${it.longitude}, bearing=${it.bearing}")
        }
    }
}
