package com.lib.core.ui.deliveries.camera

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * A copy of bitmap scaled to newWidth x newHeight pixels.
 */
fun zoomBitmap(bitmap: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
    val matrix = Matrix().apply {
        postScale((newWidth / bitmap.width).toFloat(), (newHeight / bitmap.height).toFloat())
    }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
