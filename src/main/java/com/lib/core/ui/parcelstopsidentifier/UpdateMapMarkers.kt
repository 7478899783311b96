package com.lib.core.ui.parcelstopsidentifier

import android.graphics.Bitmap

import com.google.android.gms.maps.model.LatLng

import E.d

import kotlin.math.cos
import kotlin.math.sin

import r1.l_2

internal fun OptimizeRouteActivity.updateMapMarkers(
    markersCopy: List<OptimizeRouteActivity.MyMarker>,
    markerIcons: Map<String, Bitmap>
) {
    synchronized(markerList) { markerList.forEach { it.marker?.c(); it.marker = null } }
    // Group markers whose positions match to 4 decimal places
    val groups = markersCopy.groupBy { "${"%.4f".format(it.latLng.latitude)},${"%.4f".format(it.latLng.longitude)}" }
    groups.forEach { (_, sameLocationMarkers) ->
        if (sameLocationMarkers.size == 1) {
            val m = sameLocationMarkers[0]
            val opt = l_2()
            opt.f(m.latLng)
            // The !! throws if a tracking number has no entry in markerIcons.
            opt.f = d.c(markerIcons[m.trackingNo]!!)
            m.marker = googleMap?.a(opt)
            m.marker?.e(m.trackingNo)
        } else {
            // Spread overlapping markers evenly on a small circle around their shared position
            val radius = 0.0001; val angle = 360.0 / sameLocationMarkers.size
            sameLocationMarkers.forEachIndexed { i, m ->
                val rad = Math.toRadians(angle * i); val offsetLat = radius * cos(rad); val offsetLng = radius * sin(rad)
                val newLatLng = LatLng(m.latLng.latitude + offsetLat, m.latLng.longitude + offsetLng)
                val opt = l_2()
                opt.b_2 = newLatLng; opt.f = d.c(markerIcons[m.trackingNo]!!)
                m.marker = googleMap?.a(opt)
                m.marker?.e(m.trackingNo)
            }
        }
    }
    // Uses the first marker's unspread position; an empty list skips this step.
    markersCopy.firstOrNull()?.let { googleMap?.c(f1.d.c(it.latLng, currentMapZoom)) }
}
