/*
 * Location callback that only logs the latitude, longitude and bearing of the newest fix in each
 * result; a result without a last location logs nothing, and the callback never unregisters
 * itself.
 */
package com.lib.core.ui.deliveries

import android.util.Log
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback

/**
 * 仅打印日志的定位回调（原 DeliveriesActivity.onMapReady 内的 locationCallback）
 */
class LocationLogCallback : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { loc ->
            Log.i("devtag", "LocationCallback: lat=${loc.latitude}, lng=${loc.longitude}, bearing=${loc.bearing}")
        }
    }
}
