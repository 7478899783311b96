package com.lib.core.ui.parcelstopsidentifier

import android.util.Log

import com.google.android.gms.location.LocationResult

import o1.b
import o1.d

internal class ForceRefreshCallback(
    private val client: b
) : d() {
    override fun onLocationResult(result: LocationResult) {
        val loc = result.lastLocation
        // A null lastLocation logs nothing, but the callback still unregisters below.
        loc?.let { Log.i("jsmith", "Force refresh: bearing=${it.bearing}") }
        // One-shot callback: unregister after the first result
        (client as k1.c_2).d(this)
    }
}
