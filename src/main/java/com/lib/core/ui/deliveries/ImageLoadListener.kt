/*
 * Glide listener for the bitmap loads in the image grid. It only logs failures. Both callbacks
 * return false, so Glide still handles failure and success itself.
 */
package com.lib.core.ui.deliveries

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener : RequestListener<Bitmap> {
    
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        Log.i("tester", "GlideException:$e")
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false
    }
    
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide set the bitmap on the target.
        return false
    }
}
