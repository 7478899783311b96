package com.lib.core.ui.pickup

import android.graphics.Color
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import java.util.Objects

/**
 * Draws the route points as a polyline and moves the camera to its bounds.
 */
internal object PolylineUpdater : Function1<PickupsActivity, Unit> {

    override fun invoke(activity: PickupsActivity) {
        val polylineOptions = PolylineOptions()
        val points = activity.llLis
        // Fails with this message before any options are built if llLis is null.
        Objects.requireNonNull(points, "points must not be null.")
        for (point in points) {
            polylineOptions.add(point)
        }
        // width and color (blue)
        polylineOptions.width(5f)
        polylineOptions.color(Color.BLUE)
        polylineOptions.geodesic(true)
        polylineOptions.clickable(true)
        // Options are built on the calling thread. Adding the line and moving the camera happen on
        // the UI thread.
        activity.runOnUiThread(PickupUpdateTask(1, activity, polylineOptions))
    }

    fun drawPolyline(activity: PickupsActivity, polylineOptions: PolylineOptions) {
        activity.worldPolyline = activity.googleMap?.addPolyline(polylineOptions)
        val builder = LatLngBounds.Builder()
        activity.worldPolyline?.takeIf { it.points.isNotEmpty() }?.let { polyline ->
            polyline.points.forEach { point ->
                builder.include(point)
            }
            // Bounds come from the points of the added line. The camera only moves when the line
            // was added and has points.
            val bounds = builder.build()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 160)
            activity.googleMap?.animateCamera(cameraUpdate)
        }
    }
}
