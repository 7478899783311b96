/*
 * A location callback that only logs each result's latest latitude, longitude and bearing under
 * the PickupLog tag.
 */
package com.lib.core.ui.pickup

import android.util.Log
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationLogCallback : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Results without a last location are skipped, so nothing is logged for them.
        locationResult.lastLocation?.let { loc ->
            Log.i("PickupLog", "LocationCallback: lat=${loc.latitude}, lng=${loc.longitude}, bearing=${loc.bearing}")
        }
    }
}
