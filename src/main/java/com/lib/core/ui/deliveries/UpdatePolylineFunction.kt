/*
 * Draws the route as a geodesic polyline and moves the camera to show it. invoke builds the
 * options from activity.llLis on the calling thread and hands them to the UI thread through
 * DeliveriesCallbackRunnable. applyPolyline adds the line to the map and animates the camera to
 * fit its points.
 */
package com.lib.core.ui.deliveries

import android.graphics.Color
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions

object UpdatePolylineFunction : (DeliveriesActivity) -> Unit {
    override fun invoke(activity: DeliveriesActivity) {

        val polylineOptions = PolylineOptions().apply {
            addAll(activity.llLis)
            width(5f)
            color(Color.BLUE) // 选择线的颜色
            geodesic(true)
            clickable(true)
        }

        activity.runOnUiThread(DeliveriesCallbackRunnable(1, activity, polylineOptions))
    }

    fun applyPolyline(activity: DeliveriesActivity, polylineOptions: PolylineOptions) {

        // worldPolyline becomes null when googleMap is null, and the camera step below is then
        // skipped.
        activity.worldPolyline = activity.googleMap?.addPolyline(polylineOptions)

        val boundsBuilder = LatLngBounds.builder()
        activity.worldPolyline?.takeIf { it.points.isNotEmpty() }?.let { poly ->
            for (point in poly.points) {
                boundsBuilder.include(point)
            }
            // LatLngBounds.Builder.build() throws if no point was included, so an empty
            // polyline is skipped above.
            val bounds = boundsBuilder.build()
            // Keeps the route's outermost points 160 pixels clear of the map edges.
            val padding = 160 // 单位是像素
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngBounds(
                bounds,
                padding
            )
            activity.googleMap?.animateCamera(cameraUpdate)
        }
    }
}
