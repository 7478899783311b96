package com.lib.core.ui.pickup

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.engine.GlideException

class ImageLoadListener : j0.e<Bitmap> {
  /**
   * Failures are only logged. Both callbacks return false and do nothing else.
   */
  override fun onLoadFailed(e: GlideException?, model: Any?, target: k0.f<Bitmap>, isFirstResource: Boolean): Boolean {
    Log.i("alexdoe", "GlideException:" + e)
    return false
  }

  override fun onResourceReady(resource: Bitmap, model: Any, target: k0.f<Bitmap>?, dataSource: R.a_2, isFirstResource: Boolean): Boolean {
    return false
  }
}
