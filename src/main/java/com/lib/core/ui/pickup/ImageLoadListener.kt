/*
 * Acts as a Glide request listener that logs load failures and leaves all other handling to Glide.
 */
package com.lib.core.ui.pickup

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener : RequestListener<Bitmap> {
  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
    Log.i("alexdoe", "GlideException:" + e)
    // Returning false lets Glide carry on with its normal failure handling on the target, such as
    // an error placeholder.
    return false
  }

  override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
    // Returning false lets Glide set the bitmap on the target itself.
    return false
  }
}
