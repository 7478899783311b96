/*
 * Redraws the route map: removes every old marker, adds one per entry of the copy, fans out
 * entries that share a position, then moves the camera to the first entry. The icon map needs a
 * bitmap for each tracking number, since a missing one throws.
 */
package com.lib.core.ui.parcelstopsidentifier

import android.graphics.Bitmap

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import kotlin.math.cos
import kotlin.math.sin

internal fun OptimizeRouteActivity.updateMapMarkers(
    markersCopy: List<OptimizeRouteActivity.MyMarker>,
    markerIcons: Map<String, Bitmap>
) {
    // Clearing runs under the markerList lock, so other code holding that lock never sees a
    // half-removed set.
    synchronized(markerList) { markerList.forEach { it.marker?.remove(); it.marker = null } }
    // Group markers whose positions match to 4 decimal places
    val groups = markersCopy.groupBy { "${"%.4f".format(it.latLng.latitude)},${"%.4f".format(it.latLng.longitude)}" }
    groups.forEach { (_, sameLocationMarkers) ->
        if (sameLocationMarkers.size == 1) {
            val m = sameLocationMarkers[0]
            val opt = MarkerOptions()
            opt.position(m.latLng)
            opt.icon(BitmapDescriptorFactory.fromBitmap(markerIcons[m.trackingNo]!!))
            m.marker = googleMap?.addMarker(opt)
            m.marker?.tag = m.trackingNo
        } else {
            // Spread overlapping markers evenly on a small circle around their shared position
            val radius = 0.0001; val angle = 360.0 / sameLocationMarkers.size
            sameLocationMarkers.forEachIndexed { i, m ->
                val rad = Math.toRadians(angle * i); val offsetLat = radius * cos(rad); val offsetLng = radius * sin(rad)
                val newLatLng = LatLng(m.latLng.latitude + offsetLat, m.latLng.longitude + offsetLng)
                val opt = MarkerOptions()
                opt.position(newLatLng); opt.icon(BitmapDescriptorFactory.fromBitmap(markerIcons[m.trackingNo]!!))
                m.marker = googleMap?.addMarker(opt)
                m.marker?.tag = m.trackingNo
            }
        }
    }
    // An empty list leaves the camera alone; otherwise it zooms to the first entry's unshifted
    // position.
    markersCopy.firstOrNull()?.let { googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(it.latLng, currentMapZoom)) }
}
