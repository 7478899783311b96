package com.lib.core.ui.pickup

import X0.C_2
import android.graphics.Color
import f1.d
import r1.j_2
import r1.r_2

/**
 * Draws the route points as a polyline and moves the camera to its bounds.
 */
internal object PolylineUpdater : Function1<PickupsActivity, Unit> {

    override fun invoke(activity: PickupsActivity) {
        val polylineOptions = r_2()
        val points = activity.llLis
        // Fails with this message before any options are built if llLis is null.
        C_2.j(points, "points must not be null.")
        for (point in points) {
            polylineOptions.b_2.add(point)
        }
        // width and color (blue)
        polylineOptions.c = 5f
        polylineOptions.e = Color.BLUE
        polylineOptions.m = true
        polylineOptions.n = true
        // Options are built on the calling thread. Adding the line and moving the camera happen on
        // the UI thread.
        activity.runOnUiThread {
            drawPolyline(activity, polylineOptions)
        }
    }

    private fun drawPolyline(activity: PickupsActivity, polylineOptions: r_2) {
        activity.worldPolyline = activity.googleMap?.b(polylineOptions)
        val builder = j_2()
        activity.worldPolyline?.let { polyline ->
            polyline.a().forEach { point ->
                builder.b(point)
            }
            // Bounds come from the points of the added line. The camera only moves when the line
            // was added.
            val bounds = builder.a()
            val cameraUpdate = d.b(bounds)
            activity.googleMap?.c(cameraUpdate)
        }
    }
}
